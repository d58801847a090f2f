/*
 * Compile-time constants for the menu and overlay screens: box size and colours, item spacing and
 * visible counts, palette indices, menu IDs, transition kinds, triangle directions, overlay
 * statuses and types, and softkey codes. The interface declares no methods, so there is no shared
 * state and no call order.
 */
package com.dorverel.app;

interface IMenus
{
	/* 背景box */
	int MENU_BOX_WIDTH = 786;
	int MENU_BOX_HEIGHT = 438;
	/**
	 * 458 − 438 = 20, the same value as MENU_WINDOW_Y.
	 */
	int MENU_BOX_BOTTOM_Y = 458;
	int MENU_BOX_TITLE_HEIGHT = 14;
	int MENU_BOX_TITLE_PADDING = 7;
	int MENU_BOX_REVEAL_TIME = 300;
	int MENU_BOX_BACKGROUND_COLOR = 0xd0000000;
	int MENU_BOX_BORDER_COLOR = 0xffffffff;
	// 窗口
	int MENU_WINDOW_X = 7;
	int MENU_WINDOW_Y = 20;
	// 每个选项
	int MENU_SPACING = 52;	
	int MENU_SELECTION_BAR_COLOR = 6579300;
	
	int MENU_SELECT_WINDOW_OFFSET_Y = 0;
	
	int MENU_MAX_NUM_ITEMS = 20;
    int MENU_MAX_VISIBLE_ITEMS = 3;
    int MENU_MAX_VISIBLE_LEVEL_ITEMS = 5;
    int MENU_INGAME_MAX_VISIBLE_ITEMS = 3;
    	
    int MENU_ARROW_OFFSETS = 12;

    /**
     * Only the top bit is set here, 0x80000000. It lies inside MENU_FLAGS_MASK = 0xf0000000, so
     * ANDing a value with that mask keeps this bit and clears the low 28 bits.
     */
    int MENU_DISABLED = 0x80000000;

    int MENU_DEFAULT_PALETTE = 0;
    int MENU_RED_PALETTE = 1;
    int MENU_DISABLED_PALETTE = 3;
    int MENU_SELECTED_PALETTE = 4;
    
    int INGAME_ARROW_UP_Y = 50;
    int INGAME_ARROW_DOWN_Y = 170;
    
    int MENU_FLAGS_MASK = 0xf0000000;

    /**
     * Menu IDs are declared out of order and take values 0 to 7, below MENU_NUM.
     */
    int MENU_NUM = 8;
    int MENU_MAIN = 0;
    int MENU_INGAME = MENU_MAIN + 2;
    int MENU_CHANGE_STATE = 4;
    int MENU_CONFIRM = 3;
    /**
     * MENU_LANGUAGES has the same value as MENU_CHANGE_STATE (4), and MENU_OPTIONS below shares 1
     * with MENU_SELECT_LEVEL, so these pairs cannot be told apart by value.
     */
    int MENU_LANGUAGES = MENU_CHANGE_STATE;
    int MENU_GAME_SHOP = 6;
    int MENU_SELECT_LEVEL = 1;
    int MENU_BUY_DICT = 7;
    int MENU_OPTIONS = MENU_SELECT_LEVEL;
    int MENU_MINI_GAME = 5;

    int MENU_TITLE_WINDOW_Y = 6;
    int MENU_ARROW_UP_OFF_Y = 1;
    int MENU_ARROW_DOWN_OFF_Y = 3;

    int MENU_TRANSITION_NONE = 0;
    int MENU_TRANSITION_LOADING = 1;
    int MENU_TRANSITION_OVERLAY = 2;
    int MENU_TRANSITION_CLOSE_OVERLAY = 3;
    
    int MENU_TRIANGLE_SIZE = 5;
    int MENU_TRIANGLE_COLOR = 0xffffffff;
    int MENU_TRIANGLE_UP = 0;
    int MENU_TRIANGLE_DOWN = 1;
    int MENU_TRIANGLE_LEFT = 2;
    int MENU_TRIANGLE_RIGHT = 3;
	
    /**
     * Three statuses are declared in one statement, each the previous plus 1: 0, 1 and 2.
     */
    int OVERLAY_STATUS_NO = 0, OVERLAY_STATUS_YES = OVERLAY_STATUS_NO + 1, OVERLAY_STATUS_BACK = OVERLAY_STATUS_YES + 1;

	int OVERLAY_HORIZONTAL_INSET = 7;
	int OVERLAY_VERTICAL_INSET = 11;
	int OVERLAY_BOX_WIDTH = 755;
	int OVERLAY_BOX_CENTER_Y = 240;
	int OVERLAY_BOX_WINDOW_X = 22;
	int OVERLAY_FOCUS_RECT_COLOR = 0x00FF0000;
	int OVERLAY_TEXT_OFF_Y = 10;
	int OVERLAY_UNDERLINE_TEXT_OFF_X = 30;
	int OVERLAY_UNDERLINE_TEXT_W = 340;
	int OVERLAY_TEXT_YES_NO_Y = 440;
	
	int OVERLAY_TYPE_MESSAGE = 0;
	int OVERLAY_TYPE_CONFIRM = OVERLAY_TYPE_MESSAGE + 1;
	
	int SOFTKEY_NONE = -1;   
    int SOFTKEY_ARROW = -2;	
    int SOFTKEY_ARROW_SIZE = 7;
    int SOFTKEY_ARROW_COLOR = 0x00ffffff;

	
}
