/*
 * Assigns each sprite an index from 0 to 47, grouped into main, common, in-game and mini-game
 * ranges, with SPR_NUM = 48 as the total.
 */
package com.dorverel.app;

interface ISprites {
	/* Main sprites. */
	int SPR_SPLASH = 0;
	int SPR_MON = 1;
	int SPR_MAP_MAIN = 2;
	int SPR_MAP_HOME = 3;
	int SPR_MAP_STREET = 4;
	int SPR_PAPER = 5;
	int SPR_TILESET_GROUND = 6;
	int SPR_TILESET_SHADOW = 7;
	int SPR_TILESET_COVER = 8;
	int SPR_COMMON_START = 9;

	/**
	 * SPR_COMMON_END shares the value 13 with SPR_DEMO, and indices 9 to 12 have no name of their
	 * own.
	 */
	int SPR_COMMON_END = 13;

	int SPR_DEMO = 13;

	int SPR_INGAME_START = 14;
	/* game characters */
	int SPR_MC = 14;

	int SPR_JIM = 15;
	int SPR_HMM = 16;

	int SPR_OBJECTS_SCHOOL = 17;

	int SPR_LUCY = 18;
	int SPR_KATE = 19;

	/**
	 * SPR_OBJECTS_HOME (21) is declared before SPR_ITEM (20). Each index from 14 to 33 still
	 * appears once.
	 */
	int SPR_OBJECTS_HOME = 21;
	int SPR_ITEM = 20;
	int SPR_OBJECTS_PARK = 22;
	int SPR_OBJECTS_STREET = 23;
	int SPR_LINFENG = 24;

	int SPR_MALILI = 25;
	int SPR_MISSGAO = 26;
	int SPR_UNCLEWANG = 27;
	int SPR_POLLY = 28;

	int SPR_LUSTER = 29;

	int SPR_SHADOW = 30;
	int SPR_EFFECT = 31;
	int SPR_NPC = 32;

	int SPR_LILY = 33;

	/**
	 * SPR_INGAME_END and SPR_OBJECTS_COMMON are both 34.
	 */
	int SPR_INGAME_END = 34;
	int SPR_OBJECTS_COMMON = 34;

	// mini-game
	int SPR_MINIGAME_START = 35;

	int SPR_MINIGAME_TANK = 35;
	int SPR_MINIGAME_ICECREAM = 36;
	int SPR_MINIGAME_POWER = 37;
	int SPR_MINIGAME_CLEAN = 38;
	int SPR_MINIGAME_SHOOT = 39;
	int SPR_MINIGAME_SLINGSHOT =  40;
	int SPR_MINIGAME_FAN =41;
	int SPR_MINIGAME_TABLE_CLEAN =42;
	int SPR_MINIGAME_PRESS = 43;
	int SPR_MINIGAME_BG = 44;
	int SPR_MINIGAME_EFFECT = 45;
	int SPR_MINIGAME_BUBBLE = 46;
	int SPR_MINIGAME_DIY = 47;
	
	/**
	 * SPR_MINIGAME_END equals SPR_MINIGAME_DIY (47), the last mini-game index.
	 */
	int SPR_MINIGAME_END = 47;

	int SPR_NUM = 48;
}
