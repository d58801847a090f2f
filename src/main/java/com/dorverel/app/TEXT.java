/*
 * Integer ids for text entries, in two separate numbering spaces: MENU_* ids run from 0 to 178 and
 * COMMON_* ids from 0 to 374, each space closing with a *_STRING_COUNT entry one past its highest
 * id. Several runs are bracketed by BEGIN/END or START/END markers, so code can walk the ids
 * strictly between them. Month runs always start at September and end at August. Fields in an
 * interface are implicitly public, static and final, so every value here is a compile-time
 * constant. Java copies those values into the classes that read them, so a renumbered id needs
 * those classes recompiled too.
 */
package com.dorverel.app;

/**
 * The interface is package-private, so only types in com.dorverel.app can implement it or name its
 * constants. The two groups reuse the same numbers: MENU_SK_SELECT and COMMON_MC_NAME are both 0.
 * An id from one group must never be used where the other group is expected.
 */
interface TEXT {

	//menu
	final int MENU_SK_SELECT					=0;		
	/**
	 * Soft-key labels take ids 0 to 11 in a single run, so no label needs a lookup beyond its own
	 * constant.
	 */
	final int MENU_SK_OK						=1;
	final int MENU_SK_BACK						=2;
	final int MENU_SK_CANCEL					=3;
	final int MENU_SK_NEXT						=4;
	final int MENU_SK_SKIP						=5;
	final int MENU_SK_YES						=6;
	final int MENU_SK_NO						=7;
	final int MENU_SK_MENU						=8;
	final int MENU_SK_TALENT					=9;
	final int MENU_SK_COMBINE					=10;
	final int MENU_SK_USE						=11;
    /**
     * This entry is declared ahead of MENU_SOUND_TEST but takes the value 13, one above it. Only
     * the assigned value counts, so keep the numbers unique and gap-free rather than following
     * line order.
     */
    final int MENU_ENABLE_SOUND_QUESTION		=13;

    /**
     * Sound settings run from 12 to 22. The three volume levels LOW, MEDIUM and LOUD sit at 16, 17
     * and 18, so a level index 0 to 2 added to 16 lands on the matching label.
     */
    final int MENU_SOUND_TEST				    =12;
    final int MENU_SOUND						=14;
	final int MENU_MUSIC						=15;
	final int MENU_SND_LOW						=16;
	final int MENU_SND_MEDIUM					=17;
	final int MENU_SND_LOUD						=18;
	final int MENU_ON							=19;
	final int MENU_OFF							=20;
	final int MENU_SND_ONOFF_HINT				=21;
	final int MENU_SND_HINT						=22;
	final int MENU_LOADING						=23;
	final int MENU_PRESS_ANY_KEY				=24;
    /**
     * Prompts and dialog questions continue the run without a gap, up to MENU_TOUCH_HERE_TO_SKIP
     * at 56.
     */
    final int MENU_PRESS_5						=25;
    final int MENU_EXIT_GAME_QUESTION			=26;
	final int MENU_GAME_OVER					=27;
    final int MENU_ARE_YOU_SURE					=28;
    final int MENU_NEW_GAME_WARNING         	=29;
	final int MENU_COPYRIGHT					=30;
    final int MENU_MISSION_COMPLETE         	=31;
    final int MENU_CHAPTER_COMPLETE         	=32;
	final int MENU_MAIN_MENU					=33;
	final int MENU_SAMPLES				    	=34;
	final int MENU_NEW_GAME				        =35;
	final int MENU_OPTIONS				        =36;
    final int MENU_HELP                         =37;
	final int MENU_CONTROLS						=38;
	final int MENU_ABOUT						=39;
	final int MENU_EXIT							=40;
    final int MENU_RESET_QUESTION				=41;
	final int MENU_RESET_MESSAGE				=42;
    final int MENU_INGAME                       =43;
    final int MENU_PAUSE                        =44;
    final int MENU_CONTINUE                     =45;
    final int MENU_RESUME                     	=46;
    final int MENU_RESTART_LEVEL                =47;
    final int MENU_BACK_MAIN_MENU               =48;
    final int MENU_BACK_MAINMENU_QUESTION       =49;
    final int MENU_TRY_AGAIN_QUESTION           =50;
    final int MENU_VIEW_PACKAGE                 =51;
    final int MENU_XPLAYER_PLEASE_WAIT          =52;
    final int MENU_XPLAYER_NEW_RANK             =53;
    final int MENU_XPLAYER_YOU                  =54;
    final int MENU_XPLAYER_NO_SCORE_SENT        =55;
    final int MENU_TOUCH_HERE_TO_SKIP           =56;

    /**
     * The BEGIN and END markers hold no page themselves. The eight ids strictly between them, 58
     * to 65, alternate title and text. END − BEGIN − 1 = 66 − 57 − 1 = 8, which gives four pages,
     * and page n's title is BEGIN + 2n − 1 (page 3: 57 + 5 = 62).
     */
    final int MENU_HELP_BEGIN                   =57;
    final int MENU_HELP_PAGE1_TITLE             =58;
    final int MENU_HELP_PAGE1_TEXT              =59;
    final int MENU_HELP_PAGE2_TITLE             =60;
    final int MENU_HELP_PAGE2_TEXT              =61;
    final int MENU_HELP_PAGE3_TITLE             =62;
    final int MENU_HELP_PAGE3_TEXT              =63;
    final int MENU_HELP_PAGE4_TITLE             =64;
    final int MENU_HELP_PAGE4_TEXT              =65;
    final int MENU_HELP_END                     =66;

    /**
     * This help run has the same shape as the one above but five pages. END − BEGIN − 1 = 78 − 67
     * − 1 = 10 ids, so page 5's text is 67 + 10 = 77, one below END.
     */
    final int MENU_QQ_HELP_BEGIN                =67;
    final int MENU_QQ_HELP_PAGE1_TITLE          =68;
    final int MENU_QQ_HELP_PAGE1_TEXT           =69;
    final int MENU_QQ_HELP_PAGE2_TITLE          =70;
    final int MENU_QQ_HELP_PAGE2_TEXT           =71;
    final int MENU_QQ_HELP_PAGE3_TITLE          =72;
    final int MENU_QQ_HELP_PAGE3_TEXT           =73;
    final int MENU_QQ_HELP_PAGE4_TITLE          =74;
    final int MENU_QQ_HELP_PAGE4_TEXT           =75;
    final int MENU_QQ_HELP_PAGE5_TITLE          =76;
    final int MENU_QQ_HELP_PAGE5_TEXT           =77;
    final int MENU_QQ_HELP_END                  =78;
    final int MENU_TUTORIAL_MAP_MAIN			=79;

    /**
     * The continue prompts and the minigame entry point sit between the help runs and the minigame
     * names.
     */
    final int MENU_PRESS_TO_CONTINUE			=80;
    final int MENU_PRESS_RSK_CONTINUE			=81;
    final int MENU_MINIGAME						=82;

	/**
	 * Minigame names in this group run from 83 to 90. COMMON_* has its own names at 96 to 103, so
	 * MENU_MG_TABLECLEAN (83) and COMMON_MG_TABLECLEAN (96) are different ids despite the shared
	 * suffix.
	 */
	final int MENU_MG_TABLECLEAN				=83;
	final int MENU_MG_CLEAN						=84;
	final int MENU_MG_SLINGSHOT					=85;
	final int MENU_MG_ICECREAM					=86;
	final int MENU_MG_SHOOT						=87;
	final int MENU_MG_FAN						=88;
	final int MENU_MG_POWER						=89;
	final int MENU_MG_TANK						=90;

	/**
	 * These two hints come just ahead of the prologue run.
	 */
	final int MENU_PROLOGUE_HINT1				=91;
	final int MENU_PROLOGUE_HINT2				=92;

	/**
	 * Prologue entries fill 93 to 119 with no gaps. Any entry inserted here shifts every later
	 * MENU id and MENU_STRING_COUNT as well.
	 */
	final int MENU_PRO_OPENING_TIME				=93;
	final int MENU_PRO_OPENING_TALK_1			=94;
	final int MENU_PRO_OPENING_TALK_2			=95;
	final int MENU_PRO_START1					=96;
	final int MENU_PRO_1						=97;
	final int MENU_PRO_2						=98;
	final int MENU_PRO_3						=99;
	final int MENU_PRO_4						=100;
	final int MENU_PRO_5						=101;
	final int MENU_PRO_6						=102;
	final int MENU_PRO_7						=103;
	final int MENU_PRO_8						=104;
	final int MENU_PRO_START2					=105;
	final int MENU_PRO_11						=106;
	final int MENU_PRO_CG_HMM					=107;
	final int MENU_PRO_CG_LUCY					=108;
	final int MENU_PRO_CG_KATE					=109;
	final int MENU_PRO_CG_MISSGAO				=110;
	final int MENU_PRO_FLASH1					=111;
	final int MENU_PRO_START3					=112;
	final int MENU_PRO_14						=113;
	final int MENU_PRO_LILEI_SELF_INTRO			=114;
	final int MENU_PRO_HMM_SELF_INTRO			=115;
	final int MENU_PRO_LUCY_SELF_INTRO			=116;
	final int MENU_PRO_KATE_SELF_INTRO			=117;
	final int MENU_PRO_FLASH2					=118;
	final int MENU_PRO_END						=119;

	/**
	 * The finale outcome entries start here at 120.
	 */
	final int MENU_FINALE_WIN					=120;
	final int MENU_FINALE_LOSE					=121;
	final int MENU_FINALE_ENDING_START			=122;
	final int MENU_FINALE_ENDING_END			=123;
	final int MENU_FINALE_END_HINT				=124;
	/**
	 * Each finale rating comes in three tiers, BEST, BETTER and BAD, on consecutive ids. A tier
	 * index 0 to 2 added to the BEST id picks the wording: CHARM_BEST is 125, so tier 2 gives 127,
	 * CHARM_BAD.
	 */
	final int MENU_FINALE_CHARM_BEST			=125;
	final int MENU_FINALE_CHARM_BETTER			=126;
	final int MENU_FINALE_CHARM_BAD				=127;

	final int MENU_FINALE_IQ_BEST				=128;
	final int MENU_FINALE_IQ_BETTER				=129;
	final int MENU_FINALE_IQ_BAD				=130;

	final int MENU_FINALE_EQ_BEST				=131;
	final int MENU_FINALE_EQ_BETTER				=132;
	final int MENU_FINALE_EQ_BAD				=133;

	/**
	 * HOPE sits between the EQ tiers and the RES tiers, so the RES tiers start at 135 rather than
	 * 134.
	 */
	final int MENU_FINALE_HOPE					=134;
	final int MENU_FINALE_RES_BEST				=135;
	final int MENU_FINALE_RES_BETTER			=136;
	final int MENU_FINALE_RES_BAD				=137;

	/**
	 * The loading hints are the seven ids strictly between START (138) and END (146), 139 to 145.
	 * A hint chosen as START + 1 + k with k from 0 to 6 stays inside the run; k = 7 would land on
	 * END itself.
	 */
	final int MENU_LOADING_HINT_START			=138;
	final int MENU_LOADING_HINT_1				=139;
	final int MENU_LOADING_HINT_2				=140;
	final int MENU_LOADING_HINT_3				=141;
	final int MENU_LOADING_HINT_4				=142;
	final int MENU_LOADING_HINT_5				=143;
	final int MENU_LOADING_HINT_6				=144;
	final int MENU_LOADING_HINT_7				=145;
	final int MENU_LOADING_HINT_END				=146;

	/**
	 * MENU_SHOP_DISCOUNT_MSG_START opens a run with no matching END. The shop entries after it
	 * reach 153, and the about run follows at 154.
	 */
	final int MENU_SHOP_DISCOUNT_MSG_START		=147;
	final int MENU_SHOP_DISCOUNT_REASON			=148;
	final int MENU_SHOP_DISCOUNT_UNIT			=149;
	final int MENU_SHOP_DISCOUNT_SUGGEST		=150;
	final int MENU_SHOP_ADDR_HOTEL				=151;
	final int MENU_SHOP_ADDR_STORE				=152;
	final int MENU_SHOP_ADDR_BOOK				=153;

	/**
	 * This about run has a single page: one title and one text between BEGIN 154 and END 157.
	 */
	final int MENU_ABOUT_BEGIN					=154;
	final int MENU_ABOUT_PAGE1_TITLE			=155;
	final int MENU_ABOUT_PAGE1_TEXT				=156;
	final int MENU_ABOUT_END					=157;

	/**
	 * This about run has the same one-page shape, one title and one text, between 158 and 161.
	 */
	final int MENU_XY_ABOUT_BEGIN				=158;
	final int MENU_XY_ABOUT_PAGE1_TITLE			=159;
	final int MENU_XY_ABOUT_PAGE1_TEXT			=160;
	final int MENU_XY_ABOUT_END					=161;

	/**
	 * The two finale suggestion entries fill 162 and 163, just ahead of the month run.
	 */
	final int MENU_FINALE_SUGGESTION_REMARK		=162;
	final int MENU_FINALE_SUGGESTION_SIGN		=163;




	/**
	 * Twelve month prompts from 164 (SEP) to 175 (AUG), in school-year order. A month offset from
	 * September maps to SEP + offset, so January is offset 4: 164 + 4 = 168,
	 * MENU_PLEASE_TRY_MINIGAME_JAN.
	 */
	final int MENU_PLEASE_TRY_MINIGAME_SEP		=164;
	final int MENU_PLEASE_TRY_MINIGAME_OCT		=165;
	final int MENU_PLEASE_TRY_MINIGAME_NOV		=166;
	final int MENU_PLEASE_TRY_MINIGAME_DEC		=167;
	final int MENU_PLEASE_TRY_MINIGAME_JAN		=168;
	final int MENU_PLEASE_TRY_MINIGAME_FEB		=169;
	final int MENU_PLEASE_TRY_MINIGAME_MAR		=170;
	final int MENU_PLEASE_TRY_MINIGAME_APR		=171;
	final int MENU_PLEASE_TRY_MINIGAME_MAY		=172;
	final int MENU_PLEASE_TRY_MINIGAME_JUN		=173;
	final int MENU_PLEASE_TRY_MINIGAME_JUL		=174;
	final int MENU_PLEASE_TRY_MINIGAME_AUG		=175;

	/**
	 * The last three MENU entries take 176 to 178.
	 */
	final int MENU_TANK_NOT_ACTIVE				=176;
	final int MENU_MORE_GAME					=177;
	final int MENU_QQ_GAME_CENTER				=178;

	/**
	 * The count is one past the highest MENU id (178). An array of this length has exactly one
	 * slot for each id from 0 to 178, so any added MENU id must take 179 and this count must rise
	 * with it.
	 */
	final int MENU_STRING_COUNT					=179;

	//common
	final int COMMON_MC_NAME					=0;

	/**
	 * This group restarts at 0 with COMMON_MC_NAME, followed by character names at 1 to 10 and a
	 * colon at 11.
	 */
	final int COMMON_HANMEIMEI					=1;
	final int COMMON_LUCY						=2;
	final int COMMON_KATE						=3;
	final int COMMON_MISS_GAO					=4;
	final int COMMON_UNCLE_WANG					=5;
	final int COMMON_JIM						=6;
	final int COMMON_LINFENG					=7;
	final int COMMON_MALILI						=8;
	final int COMMON_POLY						=9;
	final int COMMON_LILY						=10;
	final int COMMON_COLON						=11;

	/**
	 * Places run from 12 to 29. The sixteen from CLASSROOM to SCHOOL each have a twin in the PATH
	 * run below.
	 */
	final int COMMON_CLASSROOM					=12;
	final int COMMON_PLAYGROUND					=13;
	final int COMMON_CLINIC						=14;
	final int COMMON_LIBRARY					=15;
	final int COMMON_HOBBYGROUP					=16;
	final int COMMON_BOOK						=17;
	final int COMMON_HOTEL						=18;
	final int COMMON_CINEMA						=19;
	final int COMMON_STORE						=20;
	final int COMMON_GAME						=21;
	final int COMMON_HOME						=22;
	final int COMMON_HANHOME					=23;
	final int COMMON_LLHOME						=24;
	final int COMMON_KATEHOME					=25;
	final int COMMON_PARK						=26;
	final int COMMON_SCHOOL						=27;
	final int COMMON_MAP_MAIN					=28;
	final int COMMON_TO_STAIR					=29;

	/**
	 * Each PATH id is its place id plus 18: CLASSROOM 12 maps to 30 and SCHOOL 27 maps to 45.
	 * MAP_MAIN (28) and TO_STAIR (29) have no PATH twin, so the offset only holds for 12 to 27.
	 */
	final int COMMON_PATH_CLASSROOM				=30;
	final int COMMON_PATH_PLAYGROUND			=31;
	final int COMMON_PATH_CLINIC				=32;
	final int COMMON_PATH_LIBRARY				=33;
	final int COMMON_PATH_HOBBYGROUP			=34;
	final int COMMON_PATH_BOOK					=35;
	final int COMMON_PATH_HOTEL					=36;
	final int COMMON_PATH_CINEMA				=37;
	final int COMMON_PATH_STORE					=38;
	final int COMMON_PATH_GAME					=39;
	final int COMMON_PATH_HOME					=40;
	final int COMMON_PATH_HANHOME				=41;
	final int COMMON_PATH_LLHOME				=42;
	final int COMMON_PATH_KATEHOME				=43;
	final int COMMON_PATH_PARK					=44;
	final int COMMON_PATH_SCHOOL				=45;

	final int COMMON_MISSION_DESC				=46;

	/**
	 * The interaction prompts for entering, minigames and shops fill 47 to 49, with resting at 50.
	 */
	final int COMMON_PRESS_TO_ENTER				=47;
	final int COMMON_PRESS_TO_MINIGAME			=48;
	final int COMMON_PRESS_TO_SHOP				=49;

	final int COMMON_PRESS_TO_REST				=50;

	final int COMMON_PRESS_TO_NOTE_BOOK			=51;
	/**
	 * The notebook prompt and the two refusal entries take 51 to 53.
	 */
	final int COMMON_CANNOT_ENTER				=52;
	final int COMMON_CANNOT_ENTER_TILL_SEPT		=53;

	/**
	 * HP recovery messages take 54 to 56.
	 */
	final int COMMON_RECOVER_HP					=54;
	final int COMMON_HP_FULL					=55;
	final int COMMON_HP_CANNOT_HEAL				=56;

	/**
	 * In-game menu items run from 57 to 66.
	 */
	final int COMMON_RMB_SHOP					=57;
	final int COMMON_RESUME						=58;
	/**
	 * COMMON_PORTABLE_SHOP is declared ahead of COMMON_VIEW_PACKAGE but holds 60 against 59. Ids
	 * must be compared by value, not by line order.
	 */
	final int COMMON_PORTABLE_SHOP				=60;
	final int COMMON_VIEW_PACKAGE               =59;
	final int COMMON_OPTIONS                    =61;
	final int COMMON_HELP						=62;
	final int COMMON_BACK_MAIN_MENU				=63;
	final int COMMON_EXIT                       =64;
	final int COMMON_RMB_SHOP_TIP				=65;
	final int COMMON_RMB_SHOP_HAS_RECV			=66;

	/**
	 * These soft keys are separate from the MENU_SK_* set. COMMON_SK_SELECT is 67, whereas
	 * MENU_SK_SELECT is 0.
	 */
	final int COMMON_SK_SELECT					=67;
	final int COMMON_SK_BACK					=68;
	final int COMMON_CONTINUE					=69;
	final int COMMON_SK_YES						=70;
	final int COMMON_SK_NO						=71;
	final int COMMON_TASK                       =72;
	final int COMMON_MENU                       =73;

	final int COMMON_EXIT_GAME_QUESTION			=74;
	final int COMMON_BACK_MAINMENU_QUESTION		=75;

	/**
	 * Sound on and off are adjacent, 76 and 77, so an on/off flag can pick one as 76 plus 0 or 1.
	 */
	final int COMMON_OPTIONS_SOUND_ON			=76;
	final int COMMON_OPTIONS_SOUND_OFF			=77;

	final int COMMON_SND_HINT                   =78;
	final int COMMON_NEW_GAME_WARNING			=79;

	final int COMMON_NEW_GAME					=80;

	final int COMMON_HEAD						=81;

	final int COMMON_STATE						=82;
	final int COMMON_STATE_HINT					=83;

	final int COMMON_PROP						=84;
	final int COMMON_COLLECT					=85;
	final int COMMON_PRICE						=86;
	/**
	 * Player stats HP, IQ, EQ and CHARM sit at 87 to 90, and their descriptions sit at 92 to 95,
	 * each five higher. HP 87 pairs with HP_DESC 92. MONEY (91) has no description entry, so the
	 * +5 pairing covers only the first four stats.
	 */
	final int COMMON_MC_HP						=87;
	final int COMMON_MC_IQ						=88;
	final int COMMON_MC_EQ						=89;
	final int COMMON_MC_CHARM					=90;
    final int COMMON_MC_MONEY                   =91;
	final int COMMON_MC_HP_DESC					=92;
    final int COMMON_MC_IQ_DESC                 =93;
	final int COMMON_MC_EQ_DESC					=94;
    final int COMMON_MC_CHARM_DESC              =95;

	//minigames
	//tableclean
	final int COMMON_MG_TABLECLEAN				=96;
	/**
	 * Minigame names here take 97 to 105 after TABLECLEAN at 96, including DIY and MESSENGER,
	 * which have no MENU_MG_* counterpart.
	 */
	final int COMMON_MG_CLEAN					=97;
	final int COMMON_MG_SLINGSHOT				=98;
	final int COMMON_MG_ICECREAM				=99;
	final int COMMON_MG_SHOOT					=100;
	final int COMMON_MG_FAN						=101;
	final int COMMON_MG_POWER					=102;
	final int COMMON_MG_TANK					=103;
	final int COMMON_MG_DIY						=104;
	final int COMMON_MG_MESSENGER				=105;
	/**
	 * Each minigame help run is a START, one page and an END. START + 1 is always the only page:
	 * SLINGSHOT help 106 has its page at 107 and END at 108.
	 */
	final int COMMON_MG_SLINGSHOT_HELP_START		=106;
	final int COMMON_MG_SLINGSHOT_HELP_1			=107;
	final int COMMON_MG_SLINGSHOT_HELP_END		=108;
	final int COMMON_MG_ICECREAM_HELP_START		=109;
	final int COMMON_MG_ICECREAM_HELP_1			=110;
	final int COMMON_MG_ICECREAM_HELP_END		=111;
	final int COMMON_MG_SHOOT_HELP_START		=112;
	final int COMMON_MG_SHOOT_HELP_1			=113;
	final int COMMON_MG_SHOOT_HELP_END			=114;
	final int COMMON_MG_FAN_HELP_START			=115;
	final int COMMON_MG_FAN_HELP_1				=116;
	final int COMMON_MG_FAN_HELP_END			=117;
	final int COMMON_MG_POWER_HELP_START		=118;
	final int COMMON_MG_POWER_HELP_1			=119;
	final int COMMON_MG_POWER_HELP_END			=120;
	final int COMMON_MG_TANK_HELP_START			=121;
	final int COMMON_MG_TANK_HELP_1				=122;
	final int COMMON_MG_TANK_HELP_END			=123;
	/**
	 * The map, message and hint entries follow the help runs, then the power and fan labels, up to
	 * 134.
	 */
	final int COMMON_MG_TANK_MAP				=124;
	final int COMMON_MG_MESSAGE					=125;
	final int COMMON_MG_HINT					=126;
	final int COMMON_MG_POWER_LEFT				=127;
	final int COMMON_MG_POWER_RIGHT				=128;
	final int COMMON_MG_POWER_HINT				=129;
	final int COMMON_MG_FAN_SMALL				=130;
	final int COMMON_MG_FAN_BIG					=131;
	final int COMMON_MG_FAN_BEST				=132;
	final int COMMON_MG_FAN_BETTER				=133;
	final int COMMON_MG_FAN_HINT				=134;
	/**
	 * Ice speed, game over, stage and score take 135 to 138.
	 */
	final int COMMON_MG_ICE_SPEED				=135;
	final int COMMON_MG_GAMEOVER				=136;
	final int COMMON_STAGE						=137;
	final int COMMON_SCORE						=138;

	/**
	 * Three HP-limit messages on consecutive ids, 139 to 141.
	 */
	final int COMMON_MG_MIN_HP_LIMIT_1			=139;
	final int COMMON_MG_MIN_HP_LIMIT_2			=140;
	final int COMMON_MG_MIN_HP_LIMIT_3			=141;

	/**
	 * The minigame talk lines come in runs of six, seven runs from 142 to 183. Run k (from 0)
	 * starts at 142 + 6k: the CARDFAN run is k = 4, so it starts at 142 + 24 = 166.
	 */
	final int COMMON_MG_ICECREAM_TALK_1			=142;
	final int COMMON_MG_ICECREAM_TALK_2			=143;
	final int COMMON_MG_ICECREAM_TALK_3			=144;
	final int COMMON_MG_ICECREAM_TALK_4			=145;
	final int COMMON_MG_ICECREAM_TALK_5			=146;
	final int COMMON_MG_ICECREAM_TALK_6			=147;
	final int COMMON_MG_SHOOT_TALK_1			=148;
	final int COMMON_MG_SHOOT_TALK_2			=149;
	final int COMMON_MG_SHOOT_TALK_3			=150;
	final int COMMON_MG_SHOOT_TALK_4			=151;
	final int COMMON_MG_SHOOT_TALK_5			=152;
	final int COMMON_MG_SHOOT_TALK_6			=153;
	final int COMMON_MG_SLINGSHOT_TALK_1		=154;
	final int COMMON_MG_SLINGSHOT_TALK_2		=155;
	final int COMMON_MG_SLINGSHOT_TALK_3		=156;
	final int COMMON_MG_SLINGSHOT_TALK_4		=157;
	final int COMMON_MG_SLINGSHOT_TALK_5		=158;
	final int COMMON_MG_SLINGSHOT_TALK_6		=159;
	final int COMMON_MG_POWER_TALK_1			=160;
	final int COMMON_MG_POWER_TALK_2			=161;
	final int COMMON_MG_POWER_TALK_3			=162;
	final int COMMON_MG_POWER_TALK_4			=163;
	final int COMMON_MG_POWER_TALK_5			=164;
	final int COMMON_MG_POWER_TALK_6			=165;
	final int COMMON_MG_CARDFAN_TALK_1			=166;
	final int COMMON_MG_CARDFAN_TALK_2			=167;
	final int COMMON_MG_CARDFAN_TALK_3			=168;
	final int COMMON_MG_CARDFAN_TALK_4			=169;
	final int COMMON_MG_CARDFAN_TALK_5			=170;
	final int COMMON_MG_CARDFAN_TALK_6			=171;
	final int COMMON_MG_TABLE_CLEAN_TALK_1		=172;
	final int COMMON_MG_TABLE_CLEAN_TALK_2		=173;
	final int COMMON_MG_TABLE_CLEAN_TALK_3		=174;
	final int COMMON_MG_TABLE_CLEAN_TALK_4		=175;
	final int COMMON_MG_TABLE_CLEAN_TALK_5		=176;
	final int COMMON_MG_TABLE_CLEAN_TALK_6		=177;
	final int COMMON_MG_FLOOR_CLEAN_TALK_1		=178;
	final int COMMON_MG_FLOOR_CLEAN_TALK_2		=179;
	final int COMMON_MG_FLOOR_CLEAN_TALK_3		=180;
	final int COMMON_MG_FLOOR_CLEAN_TALK_4		=181;
	final int COMMON_MG_FLOOR_CLEAN_TALK_5		=182;
	final int COMMON_MG_FLOOR_CLEAN_TALK_6		=183;

	/**
	 * In-play labels and prompts for the minigames fill 184 to 192.
	 */
	final int COMMON_MG_TIRED					=184;
	final int COMMON_MG_BALLON_LEFT				=185;
	final int COMMON_MG_TIME_LEFT				=186;
	final int COMMON_MG_PRESS_TO_QUIT			=187;
	final int COMMON_MG_SLINGSHOT_SHOOT			=188;
	final int COMMON_MG_TARGET_FINISH			=189;
	final int COMMON_MG_COMBO_HIT				=190;
	final int COMMON_MG_PRESS_TO_INSERT_COIN	=191;
	final int COMMON_MG_PRESS_TO_TAKE_PHOTO		=192;

	//DIY
    final int COMMON_DIY_PRESS_TO_CONTINUE      =193;
    /**
     * The DIY option names follow on consecutive ids: five frames (194–198), three dresses
     * (199–201), six faces (202–207) and five effects (208–212). An option index added to the
     * first id of its run picks the name.
     */
    final int COMMON_DIY_FRAME_NAME_1           =194;
    final int COMMON_DIY_FRAME_NAME_2           =195;
    final int COMMON_DIY_FRAME_NAME_3           =196;
    final int COMMON_DIY_FRAME_NAME_4           =197;    
    final int COMMON_DIY_FRAME_NAME_5           =198;
    final int COMMON_DIY_DRESS_NAME_NORMAL      =199;    
    final int COMMON_DIY_DRESS_NAME_LINING      =200;
    final int COMMON_DIY_DRESS_NAME_NIKE        =201;
    final int COMMON_DIY_FACE_NAME_NORMAL       =202;
    final int COMMON_DIY_FACE_NAME_HAPPY        =203;
    final int COMMON_DIY_FACE_NAME_ANGRY        =204;
    final int COMMON_DIY_FACE_NAME_CRY          =205;
    final int COMMON_DIY_FACE_NAME_SAD          =206;
    final int COMMON_DIY_FACE_NAME_SHY          =207;
    final int COMMON_DIY_EFFECT_NORMAL          =208;
    final int COMMON_DIY_EFFECT_OLD             =209;
    final int COMMON_DIY_EFFECT_GRAY            =210;
    final int COMMON_DIY_EFFECT_CRAYON          =211;
    final int COMMON_DIY_EFFECT_TERR            =212;
    /**
     * The coin messages and the empty-choice label close the DIY run at 213 to 215.
     */
    final int COMMON_DIY_COIN_TIP               =213;
    final int COMMON_DIY_COIN_NOT_ENOUGH        =214;
    final int COMMON_DIY_NONE                   =215;

	/**
	 * The messenger texts are the two ids strictly between START 216 and END 219, that is 217 and
	 * 218.
	 */
	final int COMMON_MESSENGER_MESSAGE_START	=216;
	final int COMMON_MESSENGER_MESSAGE_1		=217;
	final int COMMON_MESSENGER_MESSAGE_2		=218;
	final int COMMON_MESSENGER_MESSAGE_END		=219;
	final int COMMON_SK_SEND					=220;
	final int COMMON_MESSENGER_TIP				=221;
	final int COMMON_MESSENGER_INPUT_TIP		=222;
	final int COMMON_MESSENGER_HELP				=223;

	/**
	 * The three SMS status entries, sending, fail and success, are consecutive at 224 to 226.
	 */
	final int COMMON_SMS_SENDING				=224;
	final int COMMON_SMS_SEND_FAIL				=225;
	final int COMMON_SMS_SEND_SUCC				=226;

	/**
	 * Same page layout as MENU_HELP, four pages as title/text pairs between BEGIN 227 and END 236.
	 * The values differ from the MENU ones, though.
	 */
	final int COMMON_HELP_BEGIN					=227;
	final int COMMON_HELP_PAGE1_TITLE			=228;
	final int COMMON_HELP_PAGE1_TEXT			=229;
	final int COMMON_HELP_PAGE2_TITLE			=230;
	final int COMMON_HELP_PAGE2_TEXT			=231;
	final int COMMON_HELP_PAGE3_TITLE			=232;
	final int COMMON_HELP_PAGE3_TEXT			=233;
	final int COMMON_HELP_PAGE4_TITLE			=234;
	final int COMMON_HELP_PAGE4_TEXT			=235;
	final int COMMON_HELP_END					=236;

	/**
	 * Five pages here: 248 − 237 − 1 = 10 ids between BEGIN and END.
	 */
	final int COMMON_QQ_HELP_BEGIN				=237;
	final int COMMON_QQ_HELP_PAGE1_TITLE		=238;
	final int COMMON_QQ_HELP_PAGE1_TEXT			=239;
	final int COMMON_QQ_HELP_PAGE2_TITLE		=240;
	final int COMMON_QQ_HELP_PAGE2_TEXT			=241;
	final int COMMON_QQ_HELP_PAGE3_TITLE		=242;
	final int COMMON_QQ_HELP_PAGE3_TEXT			=243;
	final int COMMON_QQ_HELP_PAGE4_TITLE		=244;
	final int COMMON_QQ_HELP_PAGE4_TEXT			=245;
	final int COMMON_QQ_HELP_PAGE5_TITLE		=246;
	final int COMMON_QQ_HELP_PAGE5_TEXT			=247;
	final int COMMON_QQ_HELP_END				=248;

	/**
	 * Buy and use confirmations and their outcomes fill 249 to 255.
	 */
	final int COMMON_CONFIRM_TO_BUY				=249;
	final int COMMON_CONFIRM_TO_USE				=250;
	final int COMMON_USE_FAIL					=251;
	final int COMMON_BUY_FAIL					=252;
	final int COMMON_USE_SUCCESS				=253;
	final int COMMON_BUY_SUCCESS				=254;
	final int COMMON_RECV_SUCCESS				=255;

	/**
	 * Item-use results fill 256 to 264, one id per outcome.
	 */
	final int COMMON_ITEM_USE_ITEM_NOT_EXIST	=256;
	final int COMMON_ITEM_USE_SUCCESS			=257;
	final int COMMON_ITEM_USE_FULL_HP			=258;
	final int COMMON_ITEM_USE_ALREADY_IN_HOME	=259;
	final int COMMON_ITEM_USE_QUESTION_ITEM		=260;
	final int COMMON_ITEM_USE_COLLECT_ITEM		=261;
	final int COMMON_ITEM_USE_SAVE_DRESS		=262;
	final int COMMON_ITEM_USE_FULL_ATTRIB		=263;
	final int COMMON_ITEM_USE_ZHONGXI			=264;

	/**
	 * Month names in school-year order: MONTH_9 is 265 and MONTH_8 is 276. As with the other month
	 * runs, offset 0 is September.
	 */
	final int COMMON_MONTH_9					=265;
	final int COMMON_MONTH_10					=266;
	final int COMMON_MONTH_11					=267;
	final int COMMON_MONTH_12					=268;
	final int COMMON_MONTH_1					=269;
	final int COMMON_MONTH_2					=270;
	final int COMMON_MONTH_3					=271;
	final int COMMON_MONTH_4					=272;
	final int COMMON_MONTH_5					=273;
	final int COMMON_MONTH_6					=274;
	final int COMMON_MONTH_7					=275;
	final int COMMON_MONTH_8					=276;

	/**
	 * Numerals only exist for 0 to 3, at 277 to 280. NUM_0 + n is valid only for n from 0 to 3.
	 */
	final int COMMON_NUM_0						=277;
	final int COMMON_NUM_1						=278;
	final int COMMON_NUM_2						=279;
	final int COMMON_NUM_3						=280;

	/**
	 * The minigame win and lose entries are adjacent at 281 and 282.
	 */
	final int COMMON_MINIGAME_WIN				=281;
	final int COMMON_MINIGAME_LOSE				=282;

	final int COMMON_TASK_FINISH				=283;

	/**
	 * These twelve mirror the MENU_PLEASE_TRY_MINIGAME_* run, offset by 284 − 164 = 120. September
	 * is still offset 0 and August is 295.
	 */
	final int COMMON_PLEASE_TRY_MINIGAME_SEP	=284;
	final int COMMON_PLEASE_TRY_MINIGAME_OCT	=285;
	final int COMMON_PLEASE_TRY_MINIGAME_NOV	=286;
	final int COMMON_PLEASE_TRY_MINIGAME_DEC	=287;
	final int COMMON_PLEASE_TRY_MINIGAME_JAN	=288;
	final int COMMON_PLEASE_TRY_MINIGAME_FEB	=289;
	final int COMMON_PLEASE_TRY_MINIGAME_MAR	=290;
	final int COMMON_PLEASE_TRY_MINIGAME_APR	=291;
	final int COMMON_PLEASE_TRY_MINIGAME_MAY	=292;
	final int COMMON_PLEASE_TRY_MINIGAME_JUN	=293;
	final int COMMON_PLEASE_TRY_MINIGAME_JUL	=294;
	final int COMMON_PLEASE_TRY_MINIGAME_AUG	=295;

	/**
	 * Save results and the exam entries fill 296 to 300.
	 */
	final int COMMON_SAVE_FINISH				=296;
	final int COMMON_SAVE_SKIP_TO_NEXT_MONTH	=297;

	final int COMMON_SAVE_NOT_ALL_FINISH		=298;

	final int COMMON_RETRY_EXAM					=299;

	final int COMMON_EXAM_NOT_ENOUGH			=300;

	/**
	 * Five choice prompts on consecutive ids, 301 to 305.
	 */
	final int COMMON_CHOOSE_GIRL_TO_DOCTOR		=301;
	final int COMMON_CHOOSE_GIRL_TO_SELLER		=302;
	final int COMMON_CHOOSE_GIRL_TO_WAITER		=303;
	final int COMMON_CHOOSE_GIRL_TO_PHONE		=304;
	final int COMMON_CHOOSE_GIRL_TO_BOOKSHELF	=305;

	final int COMMON_TASK_ACTIVE_COND			=306;

	final int COMMON_HAVE_ITEM					=307;

	/**
	 * Comparison and love-value labels, then ascend and descend at 310 and 311.
	 */
	final int COMMON_GE							=308;
	final int COMMON_LOVE_VALUE					=309;

	final int COMMON_ASCEND						=310;
	final int COMMON_DESCEND					=311;

	/**
	 * Standalone tutorial entries take 312 to 314.
	 */
	final int COMMON_TUTORIAL_MINIGAME			=312;
	final int COMMON_TUTORIAL_MONEY				=313;
	final int COMMON_TUTORIAL_SAVE				=314;

	/**
	 * The package tutorial is split into sub-runs. The attrib and collect runs have START and END
	 * adjacent (315/316, 323/324) with nothing between them. The item run holds a single page at
	 * 318, and the dict run has a FIRST entry at 320 ahead of its START at 321.
	 */
	final int COMMON_TUTORIAL_PACKAGE_ATTRIB_START	=315;
	final int COMMON_TUTORIAL_PACKAGE_ATTRIB_END	=316;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_START	=317;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_1		=318;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_END		=319;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_USE_DICT_FIRST	=320;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_USE_DICT_START	=321;
	final int COMMON_TUTORIAL_PACKAGE_ITEM_USE_DICT_END		=322;
	final int COMMON_TUTORIAL_PACKAGE_COLLECT_START	=323;
	final int COMMON_TUTORIAL_PACKAGE_COLLECT_END	=324;

	/**
	 * The task tutorial has seven pages strictly between START 325 and END 333: 333 − 325 − 1 = 7.
	 */
	final int COMMON_TUTORIAL_TASK_START		=325;
	final int COMMON_TUTORIAL_TASK_1			=326;
	final int COMMON_TUTORIAL_TASK_2			=327;
	final int COMMON_TUTORIAL_TASK_3			=328;
	final int COMMON_TUTORIAL_TASK_4			=329;
	final int COMMON_TUTORIAL_TASK_5			=330;
	final int COMMON_TUTORIAL_TASK_6			=331;
	final int COMMON_TUTORIAL_TASK_7			=332;
	final int COMMON_TUTORIAL_TASK_END			=333;

	final int COMMON_TUTORIAL_SHOP				=334;

	/**
	 * The exam tutorial has four pages, 336 to 339, between START 335 and END 340.
	 */
	final int COMMON_TUTORIAL_EXAM_START		=335;
	final int COMMON_TUTORIAL_EXAM_1			=336;
	final int COMMON_TUTORIAL_EXAM_2			=337;
	final int COMMON_TUTORIAL_EXAM_3			=338;
	final int COMMON_TUTORIAL_EXAM_4			=339;
	final int COMMON_TUTORIAL_EXAM_END			=340;

	/**
	 * Hints, money and task notices fill 341 to 346.
	 */
	final int COMMON_GAME_HINT					=341;
	final int COMMON_GAME_HINT0					=342;
	final int COMMON_GET_MONEY					=343;
	final int COMMON_DEFAULT					=344;
	final int COMMON_NEW_TASK					=345;
	final int COMMON_TASK_INTERFACE_LOCKED		=346;

	final int COMMON_SHOP_TIPS					=347;

	/**
	 * Shop price labels and the continue/working prompts take 348 to 351.
	 */
	final int COMMON_SHOP_ORI_PRICE				=348;
	final int COMMON_SHOP_SEL_NUM_TIP			=349;

	final int COMMON_PRESS_TO_CONTINUE			=350;
	final int COMMON_WORKING_HINT				=351;

	/**
	 * A third twelve-month run, starting at September with 352 and ending at August with 363. A
	 * September-based offset n gives 352 + n.
	 */
	final int COMMON_NEW_MON_HELP_SEP			=352;
	final int COMMON_NEW_MON_HELP_OCT			=353;
	final int COMMON_NEW_MON_HELP_NOV			=354;
	final int COMMON_NEW_MON_HELP_DEC			=355;
	final int COMMON_NEW_MON_HELP_JAN			=356;
	final int COMMON_NEW_MON_HELP_FEB			=357;
	final int COMMON_NEW_MON_HELP_MAR			=358;
	final int COMMON_NEW_MON_HELP_APR			=359;
	final int COMMON_NEW_MON_HELP_MAY			=360;
	final int COMMON_NEW_MON_HELP_JUN			=361;
	final int COMMON_NEW_MON_HELP_JUL			=362;
	final int COMMON_NEW_MON_HELP_AUG			=363;

	/**
	 * Money unit labels on consecutive ids: YUAN 364, JIAO 365, FEN 366.
	 */
	final int COMMON_MONEY_YUAN					=364;
	final int COMMON_MONEY_JIAO					=365;
	final int COMMON_MONEY_FEN					=366;

	/**
	 * The DIY tips hold one page, 368, between START 367 and END 369.
	 */
	final int COMMON_DIY_TIP_START				=367;
	final int COMMON_DIY_TIP_1					=368;
	final int COMMON_DIY_TIP_END				=369;

	/**
	 * The remaining entries take 370 to 374, with no gaps.
	 */
	final int COMMON_GET_MORE_RMB				=370;
	final int COMMON_BUY_DICT					=371;

	final int COMMON_LUCY_DICT					=372;
	final int COMMON_KATE_DICT					=373;

	final int COMMON_TANK_NOT_ACTIVE			=374;

	/**
	 * The count is one past the highest COMMON id (374), so an array of this length has a slot for
	 * each id from 0 to 374. Appending an id means giving it 375 and raising this count.
	 */
	final int COMMON_STRING_COUNT				=375;
}
