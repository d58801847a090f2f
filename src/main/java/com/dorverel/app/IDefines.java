/*
 * Shared compile-time constants: screen sizes and offsets, debug switches, 24.8 fixed-point
 * helpers, waypoint record layout, image ids, tile and layer sizes, rect indices and font paths.
 * Many values are built from others, for example FIXED_ONE from FIXED_PRECISION and the
 * half-screen sizes from SCR_W and SCR_H. Changing one base value therefore shifts every value
 * derived from it.
 */
package com.dorverel.app;

interface IDefines {

	int MAX_INT						= 2147483647;
	/**
	 * This is one above Integer.MIN_VALUE, so -MIN_INT equals MAX_INT and negating it does not
	 * overflow.
	 */
	int MIN_INT						= -2147483647;
	
	/******************************************** Project Definitions ************************************/
	int J2A_STAND_SCR_W				= 800;
	int J2A_STAND_SCR_H				= 320;

	int ICON_TALENT_OFFSET_X		= 12;

	/******************************* Runtime Properties ***************************************************/
	boolean DBG_ENABLED					= false;

	/**
	 * Each flag is ANDed with both DBG_ENABLED and its own literal. Turning on DBG_ENABLED alone
	 * leaves them all false; each flag's own false must also be changed.
	 */
	boolean DBG_ENABLE_POUND_DBG		= DBG_ENABLED & false;

	boolean DBG_LOADING					= DBG_ENABLED & false;
	boolean DBG_LOADING_COL_MAP			= DBG_ENABLED & false;
	boolean DBG_SHOW_RECTS				= DBG_ENABLED & false;
	boolean DBG_SHOW_COL_RECTS			= DBG_ENABLED & false;
	boolean DBG_SHOW_ENEMY_EYELINE		= DBG_ENABLED & false;

	/*****************************************/

	boolean SHOW_DETAILED_LOADING			= false;

	int  AIM_Y_OFFSET					= 36;

	int FPS_LIMIT					= 16;
	int ANIM_FPS_LIMIT				= 16;
	
	boolean SHOW_STATE_CHANGES			= false;

	/*****************/
	int SCR_W						= 800; //display width
	/**
	 * SCR_H (480) minus J2A_STAND_SCR_H (320) leaves 160 rows, and half of that gap is 80, the
	 * value of J2A_OFF_Y.
	 */
	int SCR_H						= 480; //display height
	
	/***** largest integer part of a 24.8 fixed-point value *****/
	int INT_MAX_PRECISION_VALUE					= 8388607;
	
	/***** fixed-point math *****/
	int FIXED_PRECISION						= 8;
	/**
	 * With a precision of 8, FIXED_ONE is 256. FIXED_SCREEN_W is 800 * 256 = 204800 and
	 * FIXED_SCREEN_H is 480 * 256 = 122880.
	 */
	int FIXED_ONE							= 1 << FIXED_PRECISION;
	int FIXED_SCREEN_W						= SCR_W*FIXED_ONE;
	int FIXED_SCREEN_H						= SCR_H*FIXED_ONE;
	
	/***************** other definitions ***********************/
	int SCREEN_HALF_W						= SCR_W >>1;
	/**
	 * The halves are 400 and 240.
	 */
	int SCREEN_HALF_H						= SCR_H >>1;
	/**
	 * 800 * 11 = 8800, and 8800 / 50 = 176 with no remainder.
	 */
	int SCREEN_SCALE_W						= (SCR_W*11)/50;
	
	/************************************************ Definitions *************************************/
	int NUM_MAX_WAYPOINT    = 40;
	
	
	/**
	 * A waypoint record is four ints at offsets 0 to 3, matching SIZE_WAYPOINT_INFO. With
	 * NUM_MAX_WAYPOINT at 40, a full set takes 40 * 4 = 160 ints.
	 */
	int ID_WAYPOINT         = 0;
	int  X_WAYPOINT         = 1;
	int  Y_WAYPOINT         = 2;
	int ID_NEXT_WAYPOINT    = 3;
	
	int SIZE_WAYPOINT_INFO  = 4;
	
	int k_VECTOR_X    = 0;
	int k_VECTOR_Y    = 1;
	
	/******************************************************* CG Definition ************************************/
	int CG_NOTE                       = 0;
	/**
	 * CG ids run from 0 to 14, so CG_MAX (15) is their count.
	 */
	int CG_CG1                        = 1;
	int CG_CG2                        = 2;
	int CG_CG3                        = 3;
	int CG_CG4                        = 4;
	int CG_CG5                        = 5;
	int CG_CG6                        = 6;
	int CG_CG7                        = 7;
	int CG_CG8                        = 8;
	int CG_CG9                        = 9;
	int CG_CG10                       = 10;
	int CG_HMM                        = 11;
	int CG_LUCY                       = 12;
	int CG_KATE                       = 13;
	int CG_MISSGAO                    = 14;
	/**
	 * Any new id must come before this one and CG_MAX raised to match.
	 */
	int CG_MAX                        = 15;
	
	/********************************************** Definitions **********************************************/
	int TILE_W			= 16;
	int TILE_H			= 16;
	int TILESET_SIZE = 16;
	int TILESET_HALF_SIZE = 8;
	/**
	 * 1 << TILESET_SHIFT is 16, the tile size. A pixel coordinate shifted right by 4 gives its
	 * tile index, so pixel 37 falls in tile 2.
	 */
	int TILESET_SHIFT = 4;
	
	// file number
	int      TILESET_FILE_NUM		= 4;
	/**
	 * This refers ahead to LAYER_NUM. That is legal because the reference is qualified and
	 * LAYER_NUM is a constant. The value is 3.
	 */
	int      LAYER_FILE_NUM			= IDefines.LAYER_NUM;
	int		 MAP_FILE_NUM			= 12;
	
	// Screen offset
	int J2A_OFF_X                     =( 0);
	int J2A_OFF_Y                     =( 80);
	int RSK_OFF_X                     =( 0);
	
	int TOP_INTERFACE                 = 36;
	
	/**************** Layer indices **************/
	int LAYER_GROUND                  = 0;
	int LAYER_SHADOW                  = 1;
	int LAYER_COVER                   = 2;
	int LAYER_PHYSIC                  = 3;
	/**
	 * The count of 3 covers indices 0 to 2: ground, shadow and cover. LAYER_PHYSIC at index 3 lies
	 * outside a range bounded by LAYER_NUM.
	 */
	int LAYER_NUM                     = 3;

	
	/******************** Rect indices ***********************************************************/
	int   RECT_LEFT				= 0;
	/**
	 * Rect index order is left, top, right, bottom.
	 */
	int   RECT_TOP				= 1;
	int   RECT_RIGHT			= 2;
	int   RECT_BOTTOM			= 3;
	
	boolean USE_DRAW_TOP_TILES			= false;
	boolean ENABLE_DRAW_COVER_TILES	= false;
	
	// 软键显示是否位于屏幕真正的左上角和右上角
	boolean FLIP_SOFTKEYS				= false;

	String FONT_FILE					= "/jy.png";
	String FONT_BIG_FILE					= "/jy_big.png";
	
	int SAMPLE_HELP_LINE_SPACE		= 12;

	int		SOFTKEY_PALETTE			= 0;
	int		SOFTKEY_MARGIN     		= 2;
	


}
