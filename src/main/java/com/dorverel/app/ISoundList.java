/*
 * Maps each sound ID to a resource file name. ID_SPLASH through ID_11_menu are indices 0 to 12
 * into SOUND_CFG, whose thirteen entries match COUNT.
 */
package com.dorverel.app;

public interface ISoundList {
	public static final int ID_SPLASH = 0;
	public static final int ID_00_ask_success = 1;
	public static final int ID_01_ask_fail = 2;
	public static final int ID_02_game_success = 3;
	public static final int ID_03_game_fail = 4;
	public static final int ID_04_exam_success = 5;
	public static final int ID_05_exam_fail = 6;
	public static final int ID_06_use_item = 7;
	public static final int ID_07_shoot = 8;
	public static final int ID_08_slingshot = 9;
	public static final int ID_09_tank_fire = 10;
	public static final int ID_10_tank_move = 11;
	public static final int ID_11_menu = 12;

	/**
	 * COUNT is the last ID plus 1. Adding a sound needs a new ID, an updated COUNT and a SOUND_CFG
	 * entry at the same position.
	 */
	public static final int COUNT = ID_11_menu + 1;

	/**
	 * The position of each entry in the array is its sound ID. Entry 0 is a MIDI file, and the
	 * rest are Ogg files.
	 */
	public static final String[] SOUND_CFG = {
			"title.mid",				// 0
			"00_ask_success.ogg",		// 1
			"01_ask_fail.ogg",			// 2
			"02_game_success.ogg",		// 3
			"03_game_fail.ogg",			// 4
			"04_exam_success.ogg",		// 5
			"05_exam_fail.ogg",			// 6
			"06_use_item.ogg",			// 7
			"07_shoot.ogg",				// 8
			"08_slingshot.ogg",			// 9
			"09_tank_fire.ogg", 		// 10
			"10_tank_move.ogg",			// 11
			"11_menu.ogg",				// 12
			  };

}
