package com.dorverel.app;

/**
 * Scene object ids; _NONE (0) means no object, and real ids run from 1 to 53.
 */
interface LIST_SCENEOBJECT
{		
	public final static int _NONE				= 0;
	
	/**
	 * Groups follow LIST_SCENES order, classroom first and school last; values are literals, so
	 * keep them unique when inserting.
	 */
	public final static int CLASSROOM_BLACKBOARD=1;			//教室里的黑板
	public final static int CLASSROOM_PLATFORM	= 2;		//讲台
	public final static int CLASSROOM_DESK	  	= 3;		//课桌（有很多张）
	public final static int PLAYGROUND_TABLETENNIS 	= 4;		//乒乓球台
	public final static int PLAYGROUND_BASKETBALLSTAND 	= 5;		//篮球架
	public final static int PLAYGROUND_HIGHBAR 		= 6;		//单杠
	public final static int PLAYGROUND_BOARD 		= 7;		//牌子
	public final static int CLINIC_BED 		 		= 8;		//床
	public final static int CLINIC_DESK 	 		= 9;		//桌子
	public final static int CLINIC_VISUALCHART	 	= 10;		//视力表
	public final static int LIBRARY_BOOKSHELF 		= 11;		//书架
	public final static int LIBRARY_DESK 			= 12;		//大桌子
	public final static int HOBBYGROUP_PAINT 		= 13;		//颜料、调色板、画架
	public final static int HOBBYGROUP_DESK 		= 14;		//大桌子
	public final static int HOBBYGROUP_BOOKSHELF	= 15;		//贝贝的书架
	
	public final static int BOOKSTORE_BOOKSHELF		= 16;		//分年级摆放的书架(分为四种，五种，六种的不同朝向)
	public final static int BOOKSTORE_BOOKS 		= 17;		//散落的书本(分为四种，五种，六种的不同朝向)
	public final static int BOOKSTORE_COUNTER 		= 18;		//收银台
	
	public final static int HOTEL_BLACKBOARD 		= 19;		//背景图里的黑板
	public final static int HOTEL_TABLE_1 			= 20;		//横桌子
	public final static int HOTEL_TABLE_2 			= 21;		//竖桌子
	public final static int HOTEL_COUNTER			= 22;		//大桌子
	
	public final static int CINEMA_GATE				= 23;		//入口
	public final static int CINEMA_COUNTER 			= 24;		//售票处
	public final static int CINEMA_BOARD 			= 25;		//电影放映表
	public final static int CINEMA_POSTER 			= 26;		//电影海报
	
	public final static int STORE_CLOTHCORNER	 	= 27;		//服装区
	public final static int STORE_COUNTER 			= 28;		//柜台
	public final static int STORE_FOODCORNER	 	= 29;		//食品区
	public final static int STORE_BOOKCORNER	 	= 30;		//图书区
	
	public final static int GAME_COUNTER	 		= 31;		//柜台
	public final static int GAME_TANK 				= 32;		//坦克大战的机器 ANIM_GAME_TANK
	public final static int GAME_ARCADE_1 			= 33;		//街机器
	public final static int GAME_ARCADE_2 			= 34;		//街机器
	
	public final static int HOME_BALL 				= 35;		//球(厨柜旁边)  NA
	public final static int HOME_TRASHCAN 			= 36;		//垃圾桶  NA
	
	public final static int HANHOME_TV 				= 37;		//电视机 ANIM_TV
	public final static int HANHOME_TABLE 			= 38;		//高低桌 ANIM_TABLE
	public final static int HANHOME_PHONE 			= 39;		//电话 ANIM_GAME_TANK
	
	public final static int LLHOME_TABLE 			= 40;		//矮桌 ANIM_TABLE
	public final static int LLHOME_TV 				= 41;		//电视 ANIM_TV
	
	public final static int KATEHOME_FREEZER 		= 42;		//冰柜 ANIM_FREEZER
	public final static int KATEHOME_TABLE 			= 43;		//凳子 ANIM_TABLE
	public final static int KATEHOME_TV 			= 44;		//电视机 ANIM_TV
	
	public final static int PARK_SHOOT				= 45;		//射击 	SCENE_OBJECT_SHOOT
	public final static int PARK_FOUNTAIN			= 46;		//喷泉 	POS_PARK_TOWNFOUNTAIN0
	public final static int PARK_CHAIR 			 	= 47;		//座椅 	POS_PARK_CHAIR0
	public final static int PARK_ICE                = 48;       //冰激凌 
	
	public final static int SCHOOL_BOARD			= 49;		//校园布告板
	public final static int SCHOOL_STAIR_UP			= 50;		//楼梯上层
	public final static int SCHOOL_STAIR_DOWN		= 51;		//楼梯下层
	public final static int SCHOOL_TRASHCAN 		= 52;		//垃圾桶
	//教学楼内部
	public final static int SCHOOL_CLASSROOM 		= 53;		//教室

	/**
	 * COUNT equals the highest id, 53, because ids start at 1; an array indexed directly by id
	 * needs COUNT+1 slots.
	 */
	public final static int COUNT =(SCHOOL_CLASSROOM);
}
