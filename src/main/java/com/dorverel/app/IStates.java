/*
 * Message codes 0 to 5 for the stages of a state's life, and integer IDs for the application's
 * states. STATE_QUIT is -1, and the other states run from 1 to 21 with no 0. The two ranges
 * overlap in value; for example, 1 is both MESSAGE_UPDATE and STATE_INIT.
 */
package com.dorverel.app;

	interface IStates {
		/**
		 * Each message code is the previous one plus 1: ENTER 0, UPDATE 1, PAINT 2, EXIT 3,
		 * SHOWNOTIFY 4 and HIDENOTIFY 5.
		 */
		public static final int MESSAGE_ENTER = 0;
		public static final int MESSAGE_UPDATE = MESSAGE_ENTER + 1;
		public static final int MESSAGE_PAINT = MESSAGE_UPDATE + 1;
		public static final int MESSAGE_EXIT = MESSAGE_PAINT + 1;
		public static final int MESSAGE_SHOWNOTIFY = MESSAGE_EXIT + 1;
		public static final int MESSAGE_HIDENOTIFY = MESSAGE_SHOWNOTIFY + 1;

		/**
		 * STATE_QUIT is the only negative state, and no state uses 0.
		 */
		public static final int STATE_QUIT = -1;

		public static final int STATE_INIT = 1;
		public static final int STATE_LOGO = 2;
		public static final int STATE_SOUND_QUESTION = 3;
		public static final int STATE_SPLASH = 4;
				
		public static final int STATE_MENU_MAIN = 5;
		public static final int STATE_PROLOGUE = 6;
		public static final int STATE_MAP_MAIN = 7;
		public static final int STATE_MAP_HOME = 8;
		public static final int STATE_MAP_STREET = 9;		
		public static final int STATE_LOADING = 10;
		public static final int STATE_GAMEPLAY = 11;		
		public static final int STATE_MINIGAME = 12;
		
		/**
		 * The in-game menu states take 13 to 19, between STATE_MINIGAME = 12 and STATE_MENU_ABOUT
		 * = 20.
		 */
		public static final int STATE_MENU_INGAME = 13;
		public static final int STATE_MENU_INGAME_RMB_SHOP = 14;
		public static final int STATE_MENU_INGAME_BUY_DICT = 15;
		public static final int STATE_MENU_INGAME_VIEW_PACKAGE = 16;
		public static final int STATE_MENU_INGAME_OPTIONS = 17;		
		public static final int STATE_MENU_HELP = 18;
		public static final int STATE_MENU_MINIGAME = 19;
				
		public static final int STATE_MENU_ABOUT = 20;	
		public static final int STATE_FINALE = 21;
	}
