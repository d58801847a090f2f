package com.dorverel.app;

/**
 * Step indices start again at 0 for each loading type. A step value only means something together
 * with its loading type. Each TOTAL_STEPS is the last step plus 1, e.g. gameplay ends at 34 with
 * 35 steps, and MM has 0 steps. The sprite ranges are inclusive: system common sprites run from 2
 * to 6, which is 5 steps, and gameplay sprites run from 3 to 23, which is 21 steps. LOADING_TYPE
 * values skip 3, 5 and 8, so a type cannot be used as a dense array index without gaps. All fields
 * are implicitly public static final compile-time constants. Classes that read them keep the old
 * value until they are recompiled.
 */
interface ILoading {

	//Loading steps definition
	// LOGO
	/** Loading logo: logo load step */
	int LOADING_LOGO_LOAD_LOGO = 0;
	
	/** Loading logo: commontext load step */
	int LOADING_LOGO_COMMON_TEXT = 1;
	
	/** Loading logo: open font pack step */
	int LOADING_LOGO_OPEN_FONTPACK = 2;
	
	/** Loading logo: fonts load step */
	int LOADING_LOGO_FONTS = 3;
	
	/** Loading logo: charmap load step */
	int LOADING_LOGO_CHARMAP = 4;
	
	/** Loading logo: close font pack step */
	int LOADING_LOGO_CLOSE_FONTPACK = 5;
	
	/** Loading logo: number of steps */
	int LOADING_LOGO_TOTAL_STEPS = 6;

	//SYSTEM
	/** Loading system: math tables load step */
	int LOADING_SYSTEM_MATH = 0;
	
	/** Loading system: open common sprite pack step */
	int LOADING_SYSTEM_OPEN_COMMON_SPRITE_PACK = 1;
	
	/** Loading system: open common sprite start load step */
	int LOADING_SYSTEM_COMMON_SPRITE_START = 2;
	
	/** Loading system: close common sprite end load step */
	int LOADING_SYSTEM_COMMON_SPRITE_END = 6;
	
	/** Loading system: close common sprite pack step */
	int LOADING_SYSTEM_CLOSE_COMMON_SPRITE_PACK = 7;
	
	/** Loading system: splash image load step */
	int LOADING_SYSTEM_SPLASH_IMAGE = 8;
	
	/** Loading system: sound load step */
	int LOADING_SYSTEM_SOUND = 9;
	
	/** Loading system: close sound pack step */
	int LOADING_SYSTEM_CLOSE_SOUND_PAK = 10;
	
	/** Loading system: commontext load step */
	int LOADING_SYSTEM_COMMON_TEXT = 11;
	
	/** Loading system: number of steps */
	int LOADING_SYSTEM_TOTAL_STEPS = 12;

	// MM
	//no hay pasos definidos. no hay procesamiento sobre fases de carga
	
	/** Loading MM: number of steps */
	int LOADING_MM_TOTAL_STEPS = 0;
	
	// GAME PLAY
	/** Loading gameplay: init load step */
	int LOADING_GAMEPLAY_INIT = 0;
	
	/** Loading gameplay: process task load step */
	int LOADING_GAMEPLAY_TASK = 1;
	
	/** Loading gameplay: open sprites pack step */
	int LOADING_GAMEPLAY_OPEN_SPRITESPACK = 2;
	
	/** Loading gameplay: first sprite load step */
	int LOADING_GAMEPLAY_SPRITES_START = 3;
	
	/** Loading gameplay: last sprite load step */
	int LOADING_GAMEPLAY_SPRITES_END = 23;
	
	/** Loading gameplay: close sprites pack step */
	int LOADING_GAMEPLAY_CLOSE_SPRITESPACK = 24;
	
	/** Loading gameplay: open layers pack step */
	int LOADING_GAMEPLAY_OPEN_LAYERSPACK = 25;
	
	/** Loading gameplay: layers load step */
	int LOADING_GAMEPLAY_LAYERS = 26;
	
	/** Loading gameplay: close layers pack step */
	int LOADING_GAMEPLAY_CLOSE_LAYERSPACK = 27;
	
	/** Loading gameplay: open tilesprites pack step */
	int LOADING_GAMEPLAY_OPEN_TILESPRITESPACK = 28;
	
	/** Loading gameplay: tilesprites load step */
	int LOADING_GAMEPLAY_TILESPRITES = 29;

	/** Loading gameplay: close tilesprites pack step */
	int LOADING_GAMEPLAY_CLOSE_TILESPRITESPACK = 30;
	
	/** Loading gameplay: open tilesets pack step */
	int LOADING_GAMEPLAY_OPEN_TILESETSPACK = 31;
	
	/** Loading gameplay: tilesets load step */
	int LOADING_GAMEPLAY_TILESETS = 32;
	
	/** Loading gameplay: close tilesets pack step */
	int LOADING_GAMEPLAY_CLOSE_TILESETSPACK = 33;
	
	/** Loading gameplay: entities load step */
	int LOADING_GAMEPLAY_ENTITIES = 34;
	
	/** Loading gameplay: number of phases */
	int LOADING_GAMEPLAY_TOTAL_STEPS = 35;
	
	
	// MINI GAME
	/** Loading minigame: init load step */
	int LOADING_MINIGAME_INIT = 0;
	
	/** Loading minigame: sprites load step */
	int LOADING_MINIGAME_SPRITE = 1;
	
	/** Loading minigame: map load step */
	int LOADING_MINIGAME_MAP = 2;
	
	/** Loading minigame: actors load step */
	int LOADING_MINIGAME_ACTORS = 3;
	
	/** Loading minigame: end */
	int LOADING_MINIGAME_END = 4;
	
	/** Loading minigame: number of steps */
	int LOADING_MINIGAME_TOTAL_STEPS = 5;

	// MAP LOADING
	/** Loading map: init load step */
	int LOADING_MAP_INIT = 0;
	
	/** Loading map: tasks load step */
	int LOADING_MAP_TASK = 1;
	
	/** Loading map: open layers pack step */
	int LOADING_MAP_OPEN_LAYERSPACK = 2;
	
	/** Loading map: layers load step */
	int LOADING_MAP_LAYERS = 3;
	
	/** Loading map: close layers pack step */
	int LOADING_MAP_CLOSE_LAYERSPACK = 4;
	
	/** Loading map: open tilesprites pack step */
	int LOADING_MAP_OPEN_TILESPRITESPACK = 5;
	
	/** Loading map: tilesprites load step */
	int LOADING_MAP_TILESPRITES = 6;
	
	/** Loading map: close tilesprites pack step */
	int LOADING_MAP_CLOSE_TILESPRITESPACK = 7;
	
	/** Loading map: open tilesets pack step */
	int LOADING_MAP_OPEN_TILESETSPACK = 8;
	
	/** Loading map: load tilesets step */
	int LOADING_MAP_TILESETS = 9;
	
	/** Loading map: close tilesets pack step */
	int LOADING_MAP_CLOSE_TILESETSPACK = 10;
	
	/** Loading map: end */
	int LOADING_MAP_END = 11;
	
	/** Loading map: number of steps */
	int LOADING_MAP_TOTAL_STEPS = 12;
	
	// HELP	
	/** Loading help: load step 1 */
	int LOADING_HELP_LOAD1 = 0;
	
	/** Loading help: load step 2 */
	int LOADING_HELP_LOAD2 = 1;
	
	/** Loading help: load step 3 */
	int LOADING_HELP_LOAD3 = 2;
	
	/** Loading help: number of steps */
	int LOADING_HELP_TOTAL_STEPS = 3;

	// --- UNLOADING STEPS ---
	// MINI GAME
	/** Unloading minigame: init unload step */
	int UNLOADING_MINIGAME_INIT = 0;
	
	/** Unloading minigame: sprites unload step */
	int UNLOADING_MINIGAME_SPRITE = 1;
	
	/** Unloading minigame: map unload step */
	int UNLOADING_MINIGAME_MAP = 2;
	
	/** Unloading minigame: actors unload step */
	int UNLOADING_MINIGAME_ACTORS = 3;
	
	/** Unloading minigame: end */
	int UNLOADING_MINIGAME_END = 4;
	
	/** Unloading minigame: total unload steps */
	int UNLOADING_MINIGAME_TOTAL_STEPS = 5;

	// MM
	/** Unloading MM: total unload steps */
	int UNLOADING_MM_TOTAL_STEPS = 0;

	// GAME PLAY
	/** Unloading gameplay: unload all process */
	int UNLOADING_GAMEPLAY_ALL = 0;

	/** Unloading gameplay: total unload steps */
	int UNLOADING_GAMEPLAY_TOTAL_STEPS = 1;

	
	//LOADING ID TYPE OF LOADINGS
	/** Loading screen for logo */
	int LOADING_TYPE_LOGO = 0;
	/** Loading screen to load game */
	int LOADING_TYPE_SYSTEM = 1;
	/** Loading screen to main menu */
	int LOADING_TYPE_MM = 2;
	/** Loading screen for gameplay */
	int LOADING_TYPE_GAMEPLAY = 4;
	
	/** Loading screen for map */
	int LOADING_TYPE_MAP = 6;
	/** Loading screen for minigame */
	int LOADING_TYPE_MINIGAME = 7;
	/** Loading screen to help */
	int LOADING_TYPE_HELP = 9;

	/** No loading screen */
	int LOADING_TYPE_NONE = 10;

	/** No palette alpha */
	int SPRITE_PALETTE_ALPHA_NONE = 0;
	/** Constant value for palette */
	int SPRITE_PALETTE_ALPHA_CONSTANT = 1;
	/** Palette alpha comes from palette */
	int SPRITE_PALETTE_ALPHA_FROM_PAL = 2;

	/**
	 * The bar runs from LOADING_BAR_OFFSET_X 200 to 600 (200 + 400) horizontally.
	 */
	int LOADING_BAR_WIDTH = 400;
	int LOADING_BAR_HEIGHT = 9;
	int LOADING_BAR_OFFSET_X = 200;
	/**
	 * Vertically it covers 444 to 453 (444 + 9).
	 */
	int LOADING_BAR_OFFSET_Y = 444;
}//End interface ILoading
