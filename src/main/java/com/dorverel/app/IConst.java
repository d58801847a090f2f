/*
 * Holds the game's fixed settings: the 800×480 view size, screen coordinates and sizes for each
 * panel and menu, timings, starting attribute values and limits, and small integer ids for states,
 * effects, map places and tutorial steps. A class reads them by name, or by implementing the
 * interface, which brings the constants into scope without qualification. Some id groups are
 * chained by adding 1 to the previous id and are followed by a count. Some constants take the
 * value of another constant, and ids in separate groups share values, so a bare number cannot tell
 * which group it came from. There are no methods, and every field is final, so nothing here
 * changes at run time.
 */
package com.dorverel.app;

/**
 * Fields of an interface are implicitly public, static and final. Those set from constant
 * expressions are compile-time constants, so their values are copied into each class that reads
 * them, and every user must be recompiled after a change. The interface is package-private, so
 * only classes in com.dorverel.app can name or implement it.
 */
interface IConst {
	public static final String RMS_NAME = "JYLove2";
	public static final String SND_SPLASH = "/title.mid"; // sound of
																	// splash
																	// screen
	
	public static final int VIEW_WIDTH = 800; // game view width
	/**
	 * The view is 800 by 480, so its centre is at x 400 and y 240, and many positions below use
	 * those numbers. They are separate literals rather than expressions on VIEW_WIDTH or
	 * VIEW_HEIGHT, so changing the view size does not move them.
	 */
	public static final int VIEW_HEIGHT = 480; // game view height
	
    //! parent/danno param
    public static final int PARENT_PARAM_LAST_X         = 4;
    /**
     * The six parameter indices cover 0 through 5, each used once, though they are declared out of
     * numeric order. PARENT_PARAM_NUM is 6, one past the highest index, which fits a six-slot
     * array indexed by these values.
     */
    public static final int PARENT_PARAM_LAST_Y         = 5;
    public static final int PARENT_PARAM_RECT_H         = 3;
    public static final int PARENT_PARAM_RECT_W         = 2;
    public static final int PARENT_PARAM_RECT_OFFX      = 0;
    public static final int PARENT_PARAM_RECT_OFFY      = 1;
    
    public static final int PARENT_PARAM_NUM            = 6;	
    /**
     * The retry price of 1500 is three times the starting money MCATTRIB_MONEY of 500, so a new
     * character cannot cover it from starting funds alone.
     */
    public static final int EXAM_RETRY_PRICE			= 1500; //补考费
    
    public static final int MSG_SEL_NUM_TIME_OUT		= 1500;
    
    /**
     * This is a constant false, so a branch guarded by it is known false at compile time.
     */
    public static final boolean LEVEL_DRAW_DARK			= false;
    //-----------------------------------------------------
    //! Define for Text
    public static final int SCROLL_TEXT_WIDTH           = 5;
    
    //-----------------------------------------------------
    //! Define for default font data.
    
    /** The font width/height */
    public static final int FONT_SIZE            = 7;
    
    
    //-----------------------------------------------------
    //! Define for Bezzier Animation.
    public static final int _TEMP_SPLITED_COUNT         = 32;
    
    //-----------------------------------------------------
    //! Define for snow.
    public static final int SNOW_PIXEL_NUMBER           = 50;
    /**
     * This holds the same 50 as SNOW_PIXEL_NUMBER above, but as its own literal, so changing one
     * does not change the other.
     */
    public static final int SNOWPIXELNUMBER             = 50;
    
    //-----------------------------------------------------
    //! Define for rain.
    public static final int RAIN_PIXEL_NUMBER           = 20;
    /**
     * This is the same 20 as RAIN_PIXEL_NUMBER, as an independent literal, so the two can drift
     * apart if only one is edited.
     */
    public static final int RAINPIXELNUMBER             = 20;
    
    
    //-----------------------------------------------------
    //! Initial MC attribute values.
    public static final int MCATTRIB_DRESS              = 0;
    /**
     * HP starts at 100, equal to MAX_ATTRIB_VALUE, so it begins at the cap. IQ, EQ and charm start
     * at 30, which is below the BETTER threshold of 60 defined further down.
     */
    public static final int MCATTRIB_HP                 = 100;
    public static final int MCATTRIB_EQ                 = 30;
    public static final int MCATTRIB_CHARM              = 30;
    public static final int MCATTRIB_IQ                 = 30;
    /**
     * The starting money of 500 is in the same units as the prices EXAM_RETRY_PRICE (1500) and
     * DIY_PRICE (10).
     */
    public static final int MCATTRIB_MONEY              = 500;
    public static final int MCATTRIB_HANMEIMEI          = 0;
    public static final int MCATTRIB_LUCY               = 0;
    public static final int MCATTRIB_KATE               = 0;
    /**
     * The character starts with zero items, and the three girl values above also start at zero
     * against a ceiling of MAX_GIRL_LOVE_VALUE.
     */
    public static final int MCITEMS_NUM			        = 0;
    
    //-----------------------------------------------------
    //! Define for PC/MC Aaccording value
    public static final int MAX_ATTRIB_VALUE            = 100;
    /**
     * Girl love values share the 100 ceiling with the other attributes but are capped separately.
     * They start at 0, so the whole range from 0 to 100 is available to them.
     */
    public static final int MAX_GIRL_LOVE_VALUE         = 100;
    public static final int DIALOG_MAX_NUM			    = 15;  //最大对话数
    
    //-------------------------------------------------------
    // Define for DIALOG
    public static final int DIALOG_HEIGHT = 85;//对话框高度
    
    /**
     * These are small padding values, 3 horizontal and 5 vertical, for text inside the
     * 85-pixel-high dialog box.
     */
    public static final int DIALOG_TEXT_OFF_X = 3;
    public static final int DIALOG_TEXT_OFF_Y = 5;
    
    public static final int DIALOG_TEXT_PRESS_W = 50;//-- 走向下一行的ANIM数值。
    
    /**
     * As a compile-time true, code that tests this flag keeps the close-button path enabled.
     * Changing it takes a recompile of every reader.
     */
    public static final boolean CLOSE_BUTTON_IN_DIALOG = true;
    
    public static final int ANIM_BAR = 8;

    /**
     * At 50 ms per frame the loop runs at 20 frames per second. A count given in frames, such as
     * MINIGAME_COUNT_DOWN_FRAME = 30, becomes 1500 ms only if each frame lasts this long.
     */
    public static final int FRAME_TIME = 50; //-- 每帧50毫秒
    //------------------------------------------------------
    
    public static final int FADE_FRAME = 30;
    
    //----------------------------------------------------------
    // Define for Loading
    public static final int LOADING_HINT_WIDTH = 780;	// Loading提示语的宽度
	/**
	 * There are seven loading hints, each laid out within the 780-pixel LOADING_HINT_WIDTH, which
	 * leaves 20 pixels of the 800-wide view.
	 */
	public static final int LOADING_HINT_NUM   = 7;
		
    //----------------------------------------------------------
    // Define for Curtain
    //! theme number
    public static final int CURTAIN_EFF_LOUVER       = 0;
    /**
     * The curtain effect ids run without gaps from 0 to 6, so they can index a seven-entry table.
     */
    public static final int CURTAIN_EFF_FADE         = 1;
    public static final int CURTAIN_EFF_ROUND        = 2;
    public static final int CURTAIN_EFF_BLUR         = 3;
    public static final int CURTAIN_EFF_HIGH_LIGHT   = 4;
    public static final int CURTAIN_EFF_OPEN_CLOSE   = 5;
    public static final int CURTAIN_EFF_ROTATE_TILE  = 6;
    /**
     * CURTAIN_EFF_NUM is 7, one past the last id. CURTAIN_EFF_ANY is -1, which lies outside 0..6
     * and so can never equal a real effect id.
     */
    public static final int CURTAIN_EFF_NUM          = 7;
    //! current theme
    public static final int CURTAIN_EFF_ANY          = -1;
    //! state
    public static final int CURTAIN_CLOSE            = 0;
    /**
     * By value the states order as close (0), keep (1) and open (2), which is not their
     * declaration order. Any code that compares them numerically follows the values, not the
     * layout here.
     */
    public static final int CURTAIN_OPEN             = 2;
    public static final int CURTAIN_KEEP             = 1;
    //! frame
    public static final int CURTAIN_FRAME_NUM        = 9;
    /**
     * The keep phase lasts 5 frames, fewer than the 9 frames in CURTAIN_FRAME_NUM.
     */
    public static final int CURTAIN_KEEP_FRAME       = 5;
    
    //! keep curtain event
    public static final int CURTAIN_KEEP_EVENT_HIDE_NPC     = 0;
    /**
     * The two keep events are 0 and 1, and CURTAIN_KEEP_EVENT_NUM is 2, matching the number of
     * events.
     */
    public static final int CURTAIN_KEEP_EVENT_NEXT_MONTH   = 1;
    public static final int CURTAIN_KEEP_EVENT_NUM          = 2;
    
    // louver

    public static final int LOUVER_H                = 24;               // 百叶窗高
    /**
     * Twenty slats of 24 pixels give 20 × 24 = 480, exactly VIEW_HEIGHT. Changing either value
     * without the other leaves the slats short of, or past, the bottom edge.
     */
    public static final int LOUVER_NUM              = 20;               // 百叶窗个数
    
				
    //----------------------------------------------------------
    // Define for MISC
		
    public static final int WINDOW_RGB_DATA_BOX_SIZE    = 64;
		
    //----------------------------------------------------------
    // Average attrib value
    public static final int IQ_BEST  					= 85;
    /**
     * Each attribute has three descending thresholds: 85, 60 and 0. For example, a value of 70
     * reaches BETTER but not BEST. Because BAD is 0, any non-negative value reaches at least BAD.
     */
    public static final int IQ_BETTER         = 60;
    public static final int IQ_BAD  						= 0;
    public static final int EQ_BEST           = 85;
    public static final int EQ_BETTER         = 60;
    public static final int EQ_BAD            = 0;
    public static final int CHARM_BEST        = 85;
    public static final int CHARM_BETTER      = 60;
    public static final int CHARM_BAD         = 0;
    
    //----------------------------------------------------------
    public static final int PROLOGUE_CG_GRAY_TIME 	    = 2000; // CG停留
    /**
     * The prologue timings are plain numbers (2000, 4500, 4500, 3000, 4000) with no unit stated
     * beyond the neighbouring comment.
     */
    public static final int PROLOGUE_OPENING_TIME 	    = 4500;
    public static final int PROLOGUE_ANIM_TIME 		    = 4500;
    public static final int PROLOGUE_TALK_TIME 	        = 3000;
    public static final int PROLOGUE_FLASH_TIME         = 4000;
    /**
     * In 0xRRGGBB form this value has all three channels zero, which is black. The same holds for
     * DIY_BG_COLOR.
     */
    public static final int PROLOGUE_BG_COLOR         	= 0x000000;
	
    public static final int PROLOGUE_EFF_NONE			    = 0;
    public static final int PROLOGUE_EFF_MOSAIC			= 1;

    public static final int PROLOGUE_TYPE_OPEN			= 0;
    /**
     * The prologue types are chained by adding one each time: OPEN 0, TALK 1, ANIM 2, FLASH 3,
     * PROMPT 4. Inserting a type in the middle shifts every later value.
     */
    public static final int PROLOGUE_TYPE_TALK		 	= PROLOGUE_TYPE_OPEN + 1;
    public static final int PROLOGUE_TYPE_ANIM			= PROLOGUE_TYPE_TALK + 1;
    public static final int PROLOGUE_TYPE_FLASH	        = PROLOGUE_TYPE_ANIM + 1;
    public static final int PROLOGUE_TYPE_PROMPT        = PROLOGUE_TYPE_FLASH + 1;
    //------------------------------------------------------

    // -音量设置对话框
    public static final int SOUND_QUESTION_FORM_X			= 0;
    /**
     * The dialog form sits at the origin. SOUND_QUESTION_X of 400 is the horizontal centre of the
     * 800-wide view.
     */
    public static final int SOUND_QUESTION_FORM_Y 	   	    = 0;
      
    public static final int SOUND_QUESTION_X 				= 400;
    public static final int SOUND_QUESTION_Y 		        = 96;
    /**
     * The yes and no buttons share y 146 and sit 45 pixels apart horizontally (105 and 150).
     */
    public static final int SOUND_QUESTION_YES_X 			= 105;
    public static final int SOUND_QUESTION_YES_Y 			= 146;
    public static final int SOUND_QUESTION_NO_X 			= 150;
    public static final int SOUND_QUESTION_NO_Y 			= 146;
    //------------------------------------------------------
    
    // 引导定义
    public static final int TUTORIAL_MAP_MAIN              = 0;
    /**
     * The tutorial ids run from 0 through 11 with no gaps.
     */
    public static final int TUTORIAL_MINIGAME              = 1;    
    public static final int TUTORIAL_MONEY                 = 2;
    public static final int TUTORIAL_SAVE   	 = 3;
    public static final int TUTORIAL_TO_PACKAGE            = 4;
    public static final int TUTORIAL_TO_TASK               = 5;
    public static final int TUTORIAL_PACKAGE_ATTRIB        = 6;
    public static final int TUTORIAL_PACKAGE_ITEM          = 7;
    public static final int TUTORIAL_PACKAGE_COLLECT       = 8;
	public static final int TUTORIAL_TASK                  = 9;
	public static final int TUTORIAL_SHOP             	   = 10;
	public static final int TUTORIAL_EXAM                  = 11;
	/**
	 * TUTORIAL_COUNT is a literal 12, equal to the number of tutorial ids above. It is not
	 * computed from TUTORIAL_EXAM.
	 */
	public static final int TUTORIAL_COUNT                 = 12;
	
    public static final int TUTOR_LOCK_CHECK_TASK          = 0;
    /**
     * The lock ids are chained from TUTOR_LOCK_CHECK_TASK = 0 and reach 5 at TUTOR_LOCK_LUCY.
     */
    public static final int TUTOR_LOCK_CHECK_IGM           = TUTOR_LOCK_CHECK_TASK + 1;
    public static final int TUTOR_LOCK_BACK_TO_MM          = TUTOR_LOCK_CHECK_IGM + 1;
    public static final int TUTOR_LOCK_CHECK_COLLECT       = TUTOR_LOCK_BACK_TO_MM + 1;
    public static final int TUTOR_LOCK_EXIT_PACKAGE        = TUTOR_LOCK_CHECK_COLLECT + 1;
    public static final int TUTOR_LOCK_LUCY                = TUTOR_LOCK_EXIT_PACKAGE + 1;
    /**
     * TUTOR_LOCK_NUM is a literal 10, not derived from the chain, which ends at 5. Slots 6 through
     * 9 are counted but have no named id here.
     */
    public static final int TUTOR_LOCK_NUM                 = 10;
 	
//  -----------------------------------------------------	//# Define for splash.
    public static final int SPLASH_FORM_W             = 800;
    /**
     * The splash form is 800 by 480 at the origin, the same size as the view.
     */
    public static final int SPLASH_FORM_H             = 480;
    public static final int SPLASH_FORM_X             = 0;
    public static final int SPLASH_FORM_Y             = 0;
    /**
     * SPLASH_HINT_X equals SPLASH_HINT_W (105) and SPLASH_HINT_Y equals SPLASH_HINT_H (150), as
     * four separate literals.
     */
    public static final int SPLASH_HINT_X                = 105;
    public static final int SPLASH_HINT_Y                = 150;
    public static final int SPLASH_HINT_W                = 105;
    public static final int SPLASH_HINT_H                = 150;

    /**
     * The point (400, 240) is the centre of the 800×480 view.
     */
    public static final int SPLASH_HINT_POS_X                = 400;
    public static final int SPLASH_HINT_POS_Y                = 240;
	
    
    //-----------------------------------------------------	// Define for menu -主页面
    public static final int MAIN_MENU_FORM_X  		   =  0;
    public static final int MAIN_MENU_FORM_Y  		   =  0;
    public static final int MAIN_MENU_TITLE_Y 		   =  26;  
    /**
     * MAIN_MENU_X is 262 while the title has only a y value. x and y are set independently here.
     */
    public static final int MAIN_MENU_X       		   =  262;   
   
    /**
     * The box spans x 310 to 490 and y 155 to 325, so its centre is (400, 240), the middle of the
     * view. The same four numbers appear again for IMENU_OPTIONS_BG and MINI_GAME_MENU_BG.
     */
    public static final int MAIN_MENU_BG_X		    	= 310;
	public static final int MAIN_MENU_BG_Y		    	= 155;
	public static final int MAIN_MENU_BG_W		    	= 180;
	public static final int MAIN_MENU_BG_H		    	= 170;
    
    /**
     * The menu entries lie between y 175 and 365, a band 190 pixels tall.
     */
    public static final int MAIN_MENU_UP              = 175; 
    public static final int MAIN_MENU_DOWN            = 365; 
    /**
     * These three take their values from the main-menu constants (262, 175, 365). Both sets are
     * compile-time constants, so a change to MAIN_MENU_* carries over after a recompile.
     */
    public static final int MAIN_IMENU_X            = MAIN_MENU_X;
    public static final int MAIN_IMENU_UP           = MAIN_MENU_UP;            
    public static final int MAIN_IMENU_DOWN         = MAIN_MENU_DOWN; 
    
    //-----------------------------------------------------	// Define for in-game menu
    public static final int IMENU_FORM_X            = 0;
    public static final int IMENU_FORM_Y            = 0;
    
    /**
     * The in-game menu background runs from x 189 to 610 and from y 31 to 448.
     */
    public static final int IMENU_BG_X              = 189;
    public static final int IMENU_BG_Y              = 31;
    public static final int IMENU_BG_W              = 421;
    public static final int IMENU_BG_H              = 417;
    
    /**
     * These are the same numbers as MAIN_MENU_BG_*, written as separate literals.
     */
    public static final int IMENU_OPTIONS_BG_X      = 310;
    public static final int IMENU_OPTIONS_BG_Y      = 155;
    public static final int IMENU_OPTIONS_BG_W      = 180;
    public static final int IMENU_OPTIONS_BG_H      = 170;
    
    
    //-----------------------------------------------------	// Define for menu_especcially for mini game
    public static final int MINI_GAME_MENU_FORM_X  		   =  0;
    public static final int MINI_GAME_MENU_FORM_Y  		   =  0;
    public static final int MINI_GAME_MENU_TITLE_Y 		   =  26;
    public static final int MINI_GAME_MENU_X       		   =  262;   
   
    public static final int MINI_GAME_MENU_BG_X		    	= 310;
	public static final int MINI_GAME_MENU_BG_Y		    	= 155;
	public static final int MINI_GAME_MENU_BG_W		    	= 180;
	public static final int MINI_GAME_MENU_BG_H		    	= 170;
    
    public static final int MINI_GAME_MENU_UP              = 175; 
    public static final int MINI_GAME_MENU_DOWN            = 365; 
       
    //-----------------------------------------------------	// Define for menu -界面
	public static final int MENU_INGAME_OPTIONS_FORM_X = 0;
	public static final int MENU_INGAME_OPTIONS_FORM_Y = 0;

	/**
	 * Both the options title and the colon are placed at x 400, the horizontal centre of the view.
	 */
	public static final int MENU_INGAME_OPTIONS_TITLE_X = 400;
	public static final int MENU_INGAME_OPTIONS_TITLE_Y = 26;
	
	public static final int MENU_INGAME_OPTIONS_COLON_X  = 400;
	
	public static final int MENU_INGAME_OPTIONS_SOUND_X  = 260;
	public static final int MENU_INGAME_OPTIONS_SOUND_Y  = 200;
	
	/**
	 * The sound-on and sound-off entries share x 400 and sit 40 pixels apart vertically (136 and
	 * 176).
	 */
	public static final int MENU_OPTION_SOUNDON_X = 400;
	public static final int MENU_OPTION_SOUNDON_Y = 136;
	public static final int MENU_OPTION_SOUNDOFF_X = 400;
	public static final int MENU_OPTION_SOUNDOFF_Y = 176;

	public static final int MENU_INGAME_OPTIONS_HINT_X = 400;
	public static final int MENU_INGAME_OPTIONS_HINT_Y = 246;
	
//  -----------------------------------------------------	//Define for HUD
    public static final int HUD_MONEY_X            = -56;
    public static final int HUD_MONEY_Y            = 15;
    	
    //--------------------半路上地图-------------------
    public static final int MAP_HANHOME		= 1;		//汉妹妹家的位置
    /**
     * MAP_HANHOME is 1 and MAP_KATEHOME is 2. These values are also used by MAP_PARK/MAP_SCHOOL
     * and MAP_BOOK/MAP_CINEMA, and one switch cannot list two constants of equal value as case
     * labels.
     */
    public static final int MAP_KATEHOME	= 2;		//凯特家的位置
	//--------------------地图选择项定义-----------------
	public static final int MAP_STORE					= 0;
	/**
	 * The place ids STORE, PARK, SCHOOL and HOME run from 0 to 3.
	 */
	public static final int MAP_PARK					= 1;
	public static final int MAP_SCHOOL					= 2;
	public static final int MAP_HOME 		            = 3;
	/**
	 * MAP_MCHOME is 0, the same as MAP_STORE, and MAP_STREET takes its value, so all three compare
	 * equal.
	 */
	public static final int MAP_MCHOME 		            = 0;
	public static final int MAP_STREET 		            = MAP_MCHOME;

    /**
     * This is negative, as is HUD_MONEY_X above. Used as an absolute x, it would fall left of the
     * view.
     */
    public static final int HUD_MONTH_X                 = -35;
    public static final int HUD_MONTH_Y                 = 23;
    
    public static final int HUD_HP_X                = 202;
    public static final int HUD_HP_Y                = 70;
    /**
     * The expression reduces to HUD_HP_X, so the width evaluates to 202, the same as the x
     * position.
     */
    public static final int HUD_HP_W                = HUD_HP_X + HUD_HP_X - HUD_HP_X;
    public static final int HUD_HP_H                = 14;

    public static final int HUD_HP_NUM_X                = 200;
    public static final int HUD_HP_NUM_Y                = 71;

    /**
     * Both colours are 24-bit 0xRRGGBB values with no alpha byte.
     */
    public static final int HUD_HP_COLOR_SAFE           = 0xFFFF00; // 黄色
    public static final int HUD_HP_COLOR_DANGER         = 0xFF0000; // 红色
    public static final int HUD_PATH_X                  = 170;
    public static final int HUD_PATH_Y                  = 15;
    public static final int HUD_PATH_W                   = 180;
    
//  -----------------------------------------------------	//#
//  定义各个属性显示的坐标XY
    public static final int IQ_X                    = 480;
    /**
     * The four attribute readouts share x 480. Their y values are 51, 102, 154 and 206, which are
     * 51, 52 and 52 apart.
     */
    public static final int IQ_Y                    = 102;
    
    public static final int EQ_Y                    = 154;
    public static final int EQ_X                    = 480;
    
    public static final int CHARM_Y                 = 206;
    public static final int CHARM_X                 = 480;
        
    public static final int HEALTH_Y                            = 51;
    public static final int HEALTH_X                            = 480;
    
    public static final int MC_MONEY_X          = 235;
    public static final int MC_MONEY_Y          = 439;
    /**
     * MC_TIMER is 500 and PC_TIMER, further down, is 700, so the second is 200 larger.
     */
    public static final int MC_TIMER = 500;
    
    /**
     * RESULT_BETTER is 55 and PASS_VALUE is 100, which equals MAX_ATTRIB_VALUE.
     */
    public static final int RESULT_BETTER 	= 55;
    public static final int PASS_VALUE 		= 100;
    
    public static final int PC_TIMER = 700;
    
    //----------------------------------------------------------
	// Define for shop
    public static final int SHOP_H = 418;
    /**
     * The shop panel spans x 130 to 670 and y 21 to 439, so its horizontal centre is 400.
     */
    public static final int SHOP_W = 540;

    public static final int SHOP_X = 130;
    public static final int SHOP_Y = 21;
    	
    public static final int SHOP_HINT_W             = 480;
    public static final int SHOP_HINT_X             = 187;
    public static final int SHOP_HINT_Y             = 266;
    
    public static final int SHOP_LIST_X                 = 180;
    public static final int SHOP_LIST_Y                 = 67; 
    public static final int SHOP_LIST_COL_SPACE         = 18;       
    public static final int SHOP_LIST_ROW_SPACE         = 52;

    // 购买/学习的坐标
    public static final int SHOP_LIST_PRICE_COL_SPACE   = 78;
    
    public static final int SHOP_LIST_MAX_ROW           = 4;
    public static final int SHOP_LIST_FLIP_TYPE         = 2;
    /**
     * The flip row is 4 / 2 = 2. Integer division rounds down, so a max of 5 rows would also give
     * 2.
     */
    public static final int SHOP_LIST_FLIP_ROW          = SHOP_LIST_MAX_ROW / 2;
    public static final int SHOP_LIST_FLIP_PAGE         = 1;
    
    public static final int SHOP_MONEY_X                = 235;
    /**
     * y 439 is the bottom edge of the shop panel (21 + 418). MC_MONEY_X and MC_MONEY_Y hold the
     * same pair, 235 and 439.
     */
    public static final int SHOP_MONEY_Y                = 439;
    
    public static final int SHOP_SEL_ITEM_NUM_OFF       = 30;
    public static final int SHOP_SEL_ITEM_ARROW_OFF     = 30;
    
    public static final int SHOP_SEL_ITEM_FRAME_W       = 240;
    public static final int SHOP_SEL_ITEM_FRAME_H       = 160;
    
    public static final int SHOP_SEL_ITEM_TIP_OFF  = 40;
    /**
     * A single purchase is capped at 20 items.
     */
    public static final int SHOP_CAN_BUY_ITEM_NUM_MAX   = 20;
    
    //----------------------------------------------------------
    // Define for package
    public static final int PACKAGE_H = 418;
    /**
     * The package panel uses the same rectangle as the shop (130, 21, 540, 418), as its own
     * literals.
     */
    public static final int PACKAGE_W = 540;

    public static final int PACKAGE_X = 130;
    public static final int PACKAGE_Y = 21;
    	
    public static final int PACKAGE_HINT_W          = 480;
    
//  ----------------------------------------------------------
    // Define for MessageCenter
    // 在键盘中的格子个数（行，列）
    public static final int MSG_VKEY_CELL_V_NUM			= 4;
    /**
     * Four rows by three columns give 12 keypad cells.
     */
    public static final int MSG_VKEY_CELL_H_NUM			= 3;

    // 键盘的位置/大小定义
    public static final int MSG_VKEY_X	    				= 400;
    /**
     * Three 53-wide cells take 159 of the 160-pixel keypad width, and four 32-high cells take 128
     * of its 130-pixel height. The cells fit, with 1 and 2 pixels to spare.
     */
    public static final int MSG_VKEY_Y						= 330;
    public static final int MSG_VKEY_W 					= 160;
    public static final int MSG_VKEY_H 					= 130;

    // 格子的范围
    public static final int MSG_VKEY_CELL_W				= 53;
    public static final int MSG_VKEY_CELL_H				= 32;
    
    // "请输入电话号码："的位置定义
    public static final int MSG_TIP_TEXT_Y	  				= 30;

    // 电话号码INPUT的起始位置
    public static final int MSG_PHONENUM_Y	  			= 95;
    
    // 电话号码长度
    public static final int MSG_PHONE_NUM_LEN	      	= 11;

    //--------------------水果机地位宽带---------------------
    public static final int TIME_BAR_X        		=       89;
    /**
     * The bar spans x 89 to 711, which centres it on x 400.
     */
    public static final int TIME_BAR_Y        		=       30;
    public static final int TIME_BAR_W        		=       622;
    public static final int TIME_BAR_H        		=       10;
    
    //----------------------------------------------------------
    // Define for Package ATTRIB
    // 属性页面中的ATTRIB描述的行间距
    public static final int ATTRIB_ROW_SPACE		= 52;

  //----------------------------------------------------------
    // Define for exam	
  
  // Define for rapid fire
  public static final int MINIGAME_STATE_BEGIN						= 0;
  /**
   * The mini-game states run from 0 to 2, in the order begin, in-game, end.
   */
  public static final int MINIGAME_STATE_INGAME						= 1;
  public static final int MINIGAME_STATE_END							= 2;

  public static final int MINIGAME_HP_LIMIT                 			= 40;
  public static final int MINIGAME_COUNT_DOWN_FRAME                  	= 30;
  
  //地方激活对话地点的时间间隔
  public static final int MINIGAME_TALKS_INTERVAL 		= 3000;
  
  public static final int MINIGAME_VIEW_X                   			= 0;
  /**
   * The mini-game view is the full 800 width and covers y 130 to 350, a band centred on y 240.
   */
  public static final int MINIGAME_VIEW_Y                   			= 130;
  public static final int MINIGAME_VIEW_W                   			= 800;
  public static final int MINIGAME_VIEW_H                   			= 220;

  public static final int MINIGAME_USE_HP_MIN                       	= 5;
  /**
   * Each use costs between 5 and 10 HP. MINIGAME_HP_LIMIT of 40 is four times the maximum cost.
   */
  public static final int MINIGAME_USE_HP_MAX                       	= 10;


  //----------------------------------------------------------
  // Define for MINI GAME SLING SHOT

  //时间限制
  public static final int MINIGAME_SLINGSHOT_TIME_LIMIT    		= 20000;

  //限制打瓶子的个数
  public static final int MINIGAME_SLINGSHOT_BREAK_BOTTLE 		= 5;

  
  //----------------------------------------------------------
  // Define for MINI GAME SHOOTING (Main)
  
  //时间限制
  public static final int MINIGAME_SHOOT_TIME_LIMIT    				= 40000;
  
  //飞碟的个数与排列
  public static final int MINIGAME_SHOOT_BALLON_NUM		 			= 18;
  /**
   * MINIGAME_SHOOT_BALLON_NUM (18) equals COL_NUM × ROW_NUM (6 × 3). It is a separate literal, not
   * derived from the grid size.
   */
  public static final int MINIGAME_SHOOT_BALLON_W		 			= 47;
  public static final int MINIGAME_SHOOT_BALLON_H		 			= 71;
  public static final int MINIGAME_SHOOT_BALLON_SPACE_X		 		= 17;
  public static final int MINIGAME_SHOOT_BALLON_SPACE_Y		 		= 17;
  public static final int MINIGAME_SHOOT_BALLON_COL_NUM		 		= 6;
  public static final int MINIGAME_SHOOT_BALLON_ROW_NUM		 		= 3;
  public static final int MINIGAME_SHOOT_BALLON_X		 			= 208;
  
  // Aim
  public static final int MINIGAME_SHOOT_AIM_RAD            		= 28;
  /**
   * The aim speed is 3 and the aim range is 10, while the general move speed is 7.
   */
  public static final int MINIGAME_SHOOT_MOVE_SPEED                 = 7;
  public static final int AIM_MOVE_RANGE                            = 10;
  public static final int AIM_MOVE_SPEED                            = 3;
  
  
  
  //----------------------------------------------------------
  // Define for stage select
  
  public static final int STATE_X		    		= 150;
  /**
   * The stage hint at (187, 266) matches the shop, prop and mission hint positions.
   */
  public static final int STATE_Y               = 205;
  	
  public static final int STATE_HINT_X          = 187;
  public static final int STATE_HINT_Y          = 266;
  
  public static final int CURRENT_STATE_Y       = 291;
  
  //----------------------------------------------------------
  // Define for collect
  public static final int COLLECT_X    = 260;
  /**
   * Collect and prop share y 205 with the stage list but use different x values (260 and 205).
   */
  public static final int COLLECT_Y    = 205;
  
  //----------------------------------------------------------
  // Define for prop
  public static final int PROP_X    = 205;
  public static final int PROP_Y    = 205;
  
  public static final int PROP_HINT_X    = 187;
  public static final int PROP_HINT_Y    = 266;
  
  //----------------------------------------------------------
  // 气球定义
  public static final int MINIGAME_TALKS_W = 300;   

  //对话框第一个白点的x坐标（以气球左右边为基准
  public static final int MINIGAME_TALKS_X = 400;   
  //对话框第一个白点的Y坐标（以气球顶边为基准
  public static final int MINIGAME_TALKS_Y = 10;   
  /**
   * Six talk balloons are defined, and MINIGAME_TALKS_X of 400 is the view's horizontal centre.
   */
  public static final int MINIGAME_TALKS_NUM = 6;              
  
  //----------------------------------------------------------
  //最后的显示结果界面
  //update定义结尾的状态
  public static final int FINALE_STATE_RESULT = 0;     		
  /**
   * The finale states are 0, 1 and 2, in the order result, ending, suggestion.
   */
  public static final int FINALE_STATE_ENDING = 1;     		
  public static final int FINALE_STATE_SUGGESTION = 2;     	
  
  //!结尾时的“回主页面”提示的停留时间
  public static final int FINALE_END_HINT = 3;     		
  
  //用于碾压静态图片的特效
  public static final int SUGGESTION_CURTAIN_TOTAL_TIME = 30000;
	
  //userbook的内容位置定义
  public static final int SUGGESTION_TEXT_X = 10;
  /**
   * The text area runs from x 10 to 790, which leaves 10 pixels on each side of the 800-wide view.
   */
  public static final int SUGGESTION_TEXT_Y = 95;
  public static final int SUGGESTION_TEXT_W = 780;
  
  //用户形象
  public static final int SUGGESTION_HEAD_X = 35;
  public static final int SUGGESTION_HEAD_Y = 90;
  
  
  //----------------------------------------------------------
  // Define for list
  public static final int LIST_X                 =  180; 
  /**
   * The generic list starts at the same (180, 67) as the shop list, but its column spacing is 25
   * instead of 18 and its row spacing is 51 instead of 52.
   */
  public static final int LIST_Y                 =  67; 
  public static final int LIST_COL_SPACE         =  25;       
  public static final int LIST_ROW_SPACE         =  51;
  
  public static final int LIST_MAX_ROW           =  4;
  public static final int LIST_STATE_MAX_ROW     =  4;
  public static final int LIST_FLIP_TYPE         =  2;
  /**
   * LIST_FLIP_ROW evaluates to 4 / 2 = 2, like SHOP_LIST_FLIP_ROW.
   */
  public static final int LIST_FLIP_ROW          =  LIST_MAX_ROW / 2;
  public static final int LIST_FLIP_PAGE         =  1;
  public static final int LIST_COUNT_X           =  272;
  
  //----------------------------------------------------------
  // Define for task
  public static final int MISSION_X = 130;
  /**
   * The mission panel reuses the shop rectangle (130, 21, 540, 418), as separate literals.
   */
  public static final int MISSION_Y = 21;  
  
  public static final int MISSION_W = 540;
  public static final int MISSION_H = 418; 
	
  public static final int MISSION_PAGE_ID_MAX = 3;
  public static final int MISSION_LIST_MAX_ROW  = 4;
  
  public static final int MISSION_LIST_X = 170;
  public static final int MISSION_LIST_Y = 59;
  
  public static final int MISSION_LIST_COL_SPACE = 26;  
  public static final int MISSION_LIST_ROW_SPACE = 51;
  
  public static final int MISSION_LIST_FLIP_TYPE  = 2;
  /**
   * This is the only flip row that divides by its FLIP_TYPE constant rather than a literal 2. With
   * the current values it evaluates to 4 / 2 = 2.
   */
  public static final int MISSION_LIST_FLIP_ROW   = MISSION_LIST_MAX_ROW / MISSION_LIST_FLIP_TYPE;
  public static final int MISSION_LIST_FLIP_PAGE  = 1;

  public static final int MISSION_LOCK_TEXT_Y = 330;
  public static final int MISSION_LOCK_TEXT_W = 130;
  
  public static final int MISSION_HINT_X = 187;
  public static final int MISSION_HINT_Y = 266;
  
  public static final int MISSION_HINT_W = 480;

  public static final int MISSION_COLOR_DEFAULT = 0;
  /**
   * The mission colours are the index-like values 0 (default) and 4 (selected).
   */
  public static final int MISSION_COLOR_SELECT = 4;

  //----------------------------------------------------------
  public static final int ABOUT_FRAME_W = 60 * 9;
	
  /**
   * 130 + 540 = 670, which leaves 130 pixels on each side, so the title is centred on the 800-wide
   * view. ABOUT_FRAME_W and ABOUT_TITLE_W both evaluate to 540.
   */
  public static final int ABOUT_TITLE_X = 130;
  public static final int ABOUT_TITLE_Y = 51;
  public static final int ABOUT_TITLE_W = 60 * 9;
  public static final int ABOUT_TITLE_H = 21;
  public static final int ABOUT_TITLE_ANCHOR = 3;
  
  /**
   * 333 − 6 evaluates to 327, which is also used for ABOUT_TEXT_X and ABOUT_TEXT_POS_X.
   */
  public static final int ABOUT_TITLE_POS_X = 333 - 6;
  public static final int ABOUT_TITLE_POS_Y = 137;
  
  public static final int ABOUT_TEXT_X = 333 - 6;
  public static final int ABOUT_TEXT_Y = 72;
  /**
   * 60 × 7 + 40 = 460, so text starting at x 327 reaches x 787.
   */
  public static final int ABOUT_TEXT_W = 60 * 7 + 40;
  public static final int ABOUT_TEXT_H = 200;
	
  public static final int ABOUT_TEXT_ANCHOR = 3;
  public static final int ABOUT_TEXT_POS_X = 333 - 6;
  public static final int ABOUT_TEXT_POS_Y = 237;
  
  public static final int ABOUT_HINT_X = 530;
  public static final int ABOUT_HINT_Y = 52;
  
  public static final int ABOUT_HINT_ANCHOR = 1;
  public static final int ABOUT_HINT_POS_X = 400;
  public static final int ABOUT_HINT_POS_Y = 397;
  
  public static final int ABOUT_PAGE_X = 130;
  public static final int ABOUT_PAGE_Y = 31; 
  /**
   * ABOUT_PAGE_W is the full view width, and ABOUT_PAGE_COUNT is 1.
   */
  public static final int ABOUT_PAGE_W = 800;
  
  public static final int ABOUT_PAGE_ANCHOR = 1;
  public static final int ABOUT_PAGE_POS_X = 400;
  public static final int ABOUT_PAGE_POS_Y = 57;
  
  public static final int ABOUT_PAGE_COUNT = 1;
  //----------------------------------------------------------
  // item
  
  public static final int ITEM_ICON_SIZE = 8;  
  
  //----------------------------------------------------------
  // 定义1. 收藏 2. 抽屉 3. 地点 4. 商店 5. 帮助  对应的地图情况
  public static final int MAP_BOOK						= 1;
  /**
   * These ids reuse 1 to 3, overlapping MAP_PARK, MAP_SCHOOL, MAP_HOME and the home ids. MAP_HOTEL
   * is 4, outside the 0..3 place range.
   */
  public static final int MAP_CINEMA					= 2;
  public static final int MAP_GAME						= 3;
  public static final int MAP_HOTEL						= 4;
  /**
   * This takes the value of MAP_HOME, so it compares equal to 3.
   */
  public static final int MAP_LLHOME 		            = MAP_HOME;

  public static final int SLING_STATE_IDLE                    = 0;
  /**
   * The sling states run from 0 to 2, and each hit is worth SLING_SINGLE_SCORE of 100.
   */
  public static final int SLING_STATE_READY                   = 1;
  public static final int SLING_STATE_SHOOT                   = 2;
  public static final int SLING_SINGLE_SCORE                = 100;

  //----------------------------------------------------------
  // Define for tank
  public static final int TANK_MAP_VIEW_X        = 10;
  /**
   * The tank view spans x 10 to 450 and y 10 to 288.
   */
  public static final int TANK_MAP_VIEW_Y        = 10;
  public static final int TANK_MAP_VIEW_W        = 440;
  public static final int TANK_MAP_VIEW_H        = 278;
  
  public static final int TANK_MAP_TILE_SIZE = 8;
  /**
   * This evaluates left to right: 8 × 7 = 56, then 56 / 4 = 14. Writing 7 / 4 first would truncate
   * to 1 and give 8.
   */
  public static final int TANK_SIZE          = TANK_MAP_TILE_SIZE*7/4;
  public static final int TANK_PLAYER_NUM_X = 470;      			 // 怪物个数位置
  /**
   * The tile kinds run from 0 to 6. The base has two tile values, 5 for alive and 6 for destroyed.
   */
  public static final int TANK_MAP_TILE_NONE = 0;           		 // 无
  public static final int TANK_MAP_TILE_BRICK = 1;          		 // 砖块
  public static final int TANK_MAP_TILE_STEEL = 2;          		 // 钢
  public static final int TANK_MAP_TILE_WOODS = 3;          		 // 树丛
  public static final int TANK_MAP_TILE_RIVER = 4;          		 // 河流
  public static final int TANK_MAP_TILE_BOSS_ALIVE = 5;     		 // 大本营(活)
  public static final int TANK_MAP_TILE_BOSS_DIE = 6;       		 // 大本营(死)
  public static final int TANK_BOSS_X = 26;
  /**
   * This evaluates to 10 + 24 = 34.
   */
  public static final int TANK_BOSS_Y = TANK_MAP_VIEW_Y + 24;
  public static final int TANK_BOSS_W = 2;
  public static final int TANK_BOSS_H = 2;
  public static final int TANK_CURTAIN_SPEED = 10; // 落幕速度
  public static final int TANK_ENEMY_SCORE   = 100;         		// 单位分数
  public static final int TANK_INIT_PLAYER_LIFE = 3;        		// 初始生命
  /**
   * The player starts with 3 lives. The bonus threshold of 20000 equals 200 enemies at
   * TANK_ENEMY_SCORE of 100 each.
   */
  public static final int TANK_LIFE_BONUS_SCORE = 20000;    		// 生命加分
  public static final int TANK_ENEMY_INIT_X  = 0;	 // 怪物产生地点
  public static final int TANK_ENEMY_INIT_Y  = 0; // 怪物产生地点
  public static final int TANK_PLAYER_INIT_X = 176;
  public static final int TANK_PLAYER_INIT_Y = 260;
  public static final int TANK_END_TIME = 5000;				  	 	 // 5s	
  /**
   * At most 6 of the ENEMY_NUM (20) enemies are on screen at once.
   */
  public static final int TANK_MAX_ENEMY_IN_SCREEN = 6; 		  	 // 屏幕上最多怪物
  /**
   * 110 + 345 = 455. This, like ENEMY_ICON_X (458) and TANK_PLAYER_NUM_X (470), lies right of the
   * view's edge at 450.
   */
  public static final int TANK_ICON_X = 110+345;
  public static final int TANK_ICON_Y = 200;
  public static final int TANK_MAP_H = 40;
  public static final int TANK_MAP_W = 80;
  
  public static final int PLAYER_MOVE_SPEED = 3;
  /**
   * AISpeed (5) is larger than PLAYER_MOVE_SPEED (3).
   */
  public static final int AISpeed = 5;
  
  //----------------------------------------------------------
  // Define for slingshot 
  public static final int SLINGSHOT_POWER_BAR_X        	= 720;
  /**
   * The power bar covers x 720 to 740 and y 245 to 345.
   */
  public static final int SLINGSHOT_POWER_BAR_Y        	= 245;
  public static final int SLINGSHOT_POWER_BAR_W        	= 20;
  public static final int SLINGSHOT_POWER_BAR_H        	= 100;
    
  public static final int POWER_HINT_X							= 400;
  public static final int POWER_HINT_Y							= 180;
  
  public static final int POWER_HINT_W							= 400;
  public static final int POWER_HINT_TIME					= 500; 
  
  /**
   * POWER_MID is 4, which falls between POWER_LEFT (2) and POWER_RIGHT (6) defined further down.
   */
  public static final int POWER_MID						 		= 4; 
  
  public static final int SLINGSHOT_WIN_TAG_X         	= 7;
  public static final int SLINGSHOT_WIN_TAG_Y         	= 450;
  public static final int SLINGSHOT_WIN_TAG_SPACE     	= 2;
  
  public static final int SLINGSHOT_SCORE_X            	= 5;
  public static final int SLINGSHOT_SCORE_Y            	= 470;  
  
  public static final int ENEMY_NUM                    	= 20;   //敌人个数
  public static final int ENEMY_ICON_SIZE 				= 7;
  public static final int ENEMY_ICON_SPACE 				= 2;
  public static final int ENEMY_ICON_X 					= 458;
  /**
   * Enemy icons are 7 pixels with a 2-pixel gap, so each takes a 9-pixel step.
   */
  public static final int ENEMY_ICON_Y                  = 15;   //敌人相对显示位置 

  public static final int ENEMY_MOVE_SPEED              = 1;
  
  //----------------------------------------------------------
  // Define for DIY
  public static final int DIY_FUNC_BUTTON_WIDTH   = 50;
  /**
   * Function buttons are 50 by 20, and item buttons are 40 by 16.
   */
  public static final int DIY_FUNC_BUTTON_HEIGHT  = 20;
  public static final int DIY_FUNC_BUTTON_SPACE_X = 1;
  public static final int DIY_FUNC_BUTTON_SPACE_Y = 3;
  public static final int DIY_FUNC_BUTTON_X       = 10;
  public static final int DIY_FUNC_BUTTON_Y       = 165;

  public static final int DIY_ITEM_BUTTON_WIDTH   = 40;
  public static final int DIY_ITEM_BUTTON_HEIGHT  = 16;
  public static final int DIY_ITEM_BUTTON_SPACE_X = 10;
  public static final int DIY_ITEM_BUTTON_SPACE_Y = 10;
  public static final int DIY_ITEM_BUTTON_X       = 80;
  public static final int DIY_ITEM_BUTTON_Y       = 200;

  public static final int DIY_MC_X				  = 5;
  public static final int DIY_MC_Y				  = 160;
  
  /**
   * DIY_GIRL_X equals VIEW_WIDTH, so this x is the view's right edge.
   */
  public static final int DIY_GIRL_X              = 800;
  public static final int DIY_GIRL_Y              = 200;
  public static final int DIY_TAKE_TIP_X			  = 400;
  public static final int DIY_TAKE_TIP_Y 		  = 280;
  
  public static final int DIY_SHUTTER_BUTTON_X = 110;
  public static final int DIY_SHUTTER_BUTTON_Y = 240;
  
  public static final int DIY_BG_COLOR = 0x000000;
  /**
   * In 0xRRGGBB form all three channels are 0xDD.
   */
  public static final int DIY_PHOTO_BG_COLOR = 0xDDDDDD;

  public static final int DIY_PRICE            = 10;

  public static final int DIY_ITEM_COL_MAX  = 3;
 
  //DIY功能操作列表：
  public static final int DIY_FUNC_SEL_FRAME     	= 0;
  /**
   * The DIY functions are chained from DIY_FUNC_SEL_FRAME = 0 up to DIY_FUNC_SEL_EFFECT = 5.
   */
  public static final int DIY_FUNC_SEL_DRESS     	= DIY_FUNC_SEL_FRAME + 1;
  public static final int DIY_FUNC_SEL_GIRL      	= DIY_FUNC_SEL_DRESS + 1;
  public static final int DIY_FUNC_SEL_MC_FACE      = DIY_FUNC_SEL_GIRL  + 1;
  public static final int DIY_FUNC_SEL_GIRL_FACE    = DIY_FUNC_SEL_MC_FACE  + 1;
  public static final int DIY_FUNC_SEL_EFFECT       = DIY_FUNC_SEL_GIRL_FACE  + 1;
  /**
   * DIY_FUNC_SEL_FUNC_NUM evaluates to 6, one past the last function id, and follows automatically
   * if the chain grows.
   */
  public static final int DIY_FUNC_SEL_FUNC_NUM     = DIY_FUNC_SEL_EFFECT + 1;
  
  //DIY功能操作类别
  public static final int DIY_STATE_SEL_FUNC     	= 1;
  /**
   * The DIY states start at 1 and run 1, 2, 3, so 0 matches none of them.
   */
  public static final int DIY_STATE_SEL_ITEM 		= DIY_STATE_SEL_FUNC + 1;
  public static final int DIY_STATE_SHUTTER      	= DIY_STATE_SEL_ITEM + 1;
  
  public static final int DIY_EFFECT_NONE = 0;
  /**
   * The effect ids run from 0 (none) to 4, with no gaps.
   */
  public static final int DIY_EFFECT_OLD = 1;
  public static final int DIY_EFFECT_GRAY = 2;
  public static final int DIY_EFFECT_CRAYON = 3;
  public static final int DIY_EFFECT_TERR = 4;
  
  public static final int DIY_FRAME_HEIGHT_MAX   = 160;

  public static final int DIY_CURTAIN_FRAME = 3; 
  
  //----------------------------------------------------------
  public static final int SCROLL_TIP_SPEED = 2;
  public static final int SCROLL_TIP_WAIT_TIME = 12000;
  /**
   * 480 − 35 = 445, which is 35 pixels above the bottom of a 480-high view. This uses a literal
   * 480, not VIEW_HEIGHT.
   */
  public static final int SCROLL_TIP_Y = 480 - 35;
  public static final int BEGIN_SCROLLING_Y = 25;
  
 //----------------------------------------------------------
  public static final int SCROLL_TIP_DEFAULT_TIMEOUT  = 20 * 1000; // 20 seconds
  /**
   * 20 × 1000 evaluates to 20000. SCROLL_TIP_DEFAULT_LOOPCOUNT of 2 sits alongside it.
   */
  public static final int OVERLAY_MESSAGE_QUEUE_SIZE  = 30;
  public static final int SCROLL_TIP_DEFAULT_LOOPCOUNT = 2;
  
  //----------------------------------------------------------
  // Define for quotiety of user behavior
  public static final int FRAME_FULL = 14;
  /**
   * FRAME_BEST is 8, below FRAME_FULL at 14.
   */
  public static final int FRAME_BEST = 8;
  
  public static final int LUSTER_ALPHA_MAX = 0x55; // 85

  //----------------------------------------------------------
  //helpPage 属性页界面---- 
  
  public static final int HELP_FRAME_W = 480 + 98;
	
  /**
   * 130 − 19 = 111. The title spans from 111 to 689 (480 + 98 = 578 wide), leaving 111 pixels on
   * each side.
   */
  public static final int HELP_TITLE_X = 130 - 19;
  public static final int HELP_TITLE_Y = 20;
  public static final int HELP_TITLE_W = 480 + 98;
  public static final int HELP_TITLE_H = 21;
  public static final int HELP_TITLE_ANCHOR = 1;
  
  public static final int HELP_TITLE_POS_X = 400;
  public static final int HELP_TITLE_POS_Y = 146;
  
  public static final int HELP_TEXT_X = 400;
  public static final int HELP_TEXT_Y = 41;
  public static final int HELP_TEXT_W = 480;
  public static final int HELP_TEXT_H = 200;
	
  public static final int HELP_TEXT_ANCHOR = 3;
  public static final int HELP_TEXT_POS_X = 400;
  public static final int HELP_TEXT_POS_Y = 316;
  
  /**
   * 530 − 19 = 511. The same 19-pixel shift from the About layout is applied to HELP_TITLE_X and
   * HELP_PAGE_X.
   */
  public static final int HELP_HINT_X = 530 - 19;
  public static final int HELP_HINT_Y = 21;
  
  public static final int HELP_HINT_ANCHOR = 1;
  public static final int HELP_HINT_POS_X = 400;
  public static final int HELP_HINT_POS_Y = 326;
  
  public static final int HELP_PAGE_X = 130 - 19;
  public static final int HELP_PAGE_Y = 0; 
  public static final int HELP_PAGE_W = 800;
  
  public static final int HELP_PAGE_ANCHOR = 1;
  public static final int HELP_PAGE_POS_X = 400;
  public static final int HELP_PAGE_POS_Y = 26;
  
  /**
   * The help screen counts 4 pages, compared with ABOUT_PAGE_COUNT of 1.
   */
  public static final int HELP_PAGE_COUNT = 4;
  
  //----------------------------------------------------------
  // for save in home 存储界面定义
  // x,y相对于背景图的位置
  public static final int SAVE_IN_HOME_PANEL_X	= 9;
  /**
   * The panel spans x 9 to 792 and y 11 to 469.
   */
  public static final int SAVE_IN_HOME_PANEL_Y	= 11;
  
  public static final int SAVE_IN_HOME_PANEL_W	= 783;
  public static final int SAVE_IN_HOME_PANEL_H	= 458;
  
  public static final int SAVE_IN_HOME_MONTH_Y  = 21;

  //特效优先级等级
  public static final int POWER_LEFT = 2;
  /**
   * The three levels rise as 2, 6 and 9.
   */
  public static final int POWER_RIGHT = 6;
  public static final int POWER_LESS = 9;

  //镜头动态效果
  public static final int HINT_BAR_X = 20;
  /**
   * The bar spans x 20 to 780, centred on x 400, and y 460 to 465 near the bottom of the view.
   */
  public static final int HINT_BAR_Y = 460;
  public static final int HINT_BAR_W = 760;
  public static final int HINT_BAR_H = 5;
  public static final int HINT_TIMER = 200;
}
