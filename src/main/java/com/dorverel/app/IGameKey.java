/*
 * Key flags with one bit per key, which can be ORed into a single int and tested with &. The menu
 * and move groups merge an arrow key with its number-pad key, so either press matches.
 */
package com.dorverel.app;

interface IGameKey {
	
	/************************* Game KEY Definitions ******************************/
	
	// Note that these are defined as bitflags and may be ORed together.

	int k_NUM0      = (1 << 0);
	int k_NUM1      = (1 << 1);
	int k_NUM2      = (1 << 2);
	int k_NUM3      = (1 << 3);
	int k_NUM4      = (1 << 4);
	int k_NUM5      = (1 << 5);
	int k_NUM6      = (1 << 6);
	int k_NUM7      = (1 << 7);
	int k_NUM8      = (1 << 8);
	int k_NUM9      = (1 << 9);

	int k_UP        = (1 << 10);
	int k_DOWN      = (1 << 11);
	int k_LEFT      = (1 << 12);
	int k_RIGHT     = (1 << 13);

	/**
	 * The key bits are 0 to 16 plus 18 and 19; bit 17 is not assigned.
	 */
	int k_STAR      = (1 << 18);
	int k_POUND     = (1 << 19);

	int k_SELECT    = (1 << 14);
	int k_SOFT_L    = (1 << 15);
	int k_SOFT_R    = (1 << 16);

	/**
	 * Combined value k_SOFT_R, k_SELECT and k_NUM5 ORed together.
	 */
	int k_PAGE_NEXT = k_SOFT_R | k_SELECT | k_NUM5;

	int k_MENU_UP   = k_UP | k_NUM2;
	int k_MENU_DOWN = k_DOWN | k_NUM8;
	int k_MENU_LEFT = k_LEFT | k_NUM4;
	int k_MENU_RIGHT= k_RIGHT | k_NUM6;
	int k_MENU_SELECT=k_SELECT | k_NUM5;
	int k_MENU_SOFT_L=k_SOFT_L;
	int k_MENU_SOFT_R=k_SOFT_R;
	
	int k_MOVE_UP       = ( k_UP | k_NUM2 );
	int k_MOVE_DOWN     = ( k_DOWN | k_NUM8 );
	int k_MOVE_LEFT     = ( k_LEFT | k_NUM4 );
	int k_MOVE_RIGHT    = ( k_RIGHT | k_NUM6 );
	int k_MOVE_FIRE     = ( k_SELECT | k_NUM5 );

	/**
	 * The diagonals are plain small ints, not ORs of the direction flags. 9 sets the k_NUM0 and
	 * k_NUM3 bits, 7 sets k_NUM0 to k_NUM2, 13 sets k_NUM0, k_NUM2 and k_NUM3, and 15 sets k_NUM0
	 * to k_NUM3.
	 */
	int k_MOVE_UPRIGHT   = 9;
	int k_MOVE_DOWNRIGHT = 15;
	int k_MOVE_UPLEFT    = 7;
	int k_MOVE_DOWNLEFT  = 13;

	/**
	 * The four arrow bits give 0x3C00 and the keypad 2, 4, 6 and 8 add 0x154. The diagonals add
	 * 0xF, making 0x3D5F. The k_NUM0 to k_NUM3 bits therefore count as cursor keys here.
	 */
	int k_CURSOR_KEYS    = ( k_UP | k_DOWN | k_LEFT | k_RIGHT | k_MOVE_UP | k_MOVE_DOWN | k_MOVE_LEFT | k_MOVE_RIGHT | k_MOVE_UPRIGHT | k_MOVE_DOWNRIGHT | k_MOVE_UPLEFT | k_MOVE_DOWNLEFT );
	int k_DIRECTIONAL_KEYS = k_CURSOR_KEYS;

	/**
	 * Horizontal movement uses the arrow and keypad 4 and 6 bits; the y-axis mask uses 2 and 8.
	 */
	int k_MOVE_XAXIS    =(k_RIGHT | k_LEFT | k_NUM6 | k_NUM4);
	int k_MOVE_YAXIS    =(k_UP | k_DOWN | k_NUM8 | k_NUM2);

}
