/*
 * Declares a table of named constants with no methods and no mutable state. It holds string
 * resource paths that all end in .png, and groups of zero-based int indices. Almost every index
 * group is closed by a _MAX value, written as the group's last member plus one. Where a group's
 * values run from zero with no gaps, as they do in each group here, that _MAX value equals the
 * number of members. The per-month TASK_ groups, the 192 map slots, and the tileset, layer,
 * sprite, sound and minigame groups all follow this pattern.
 */
package com.dorverel.app;

/**
 * Package-private constant table, visible only inside com.dorverel.app. All values are
 * compile-time constants, so classes that use them embed the numbers; after changing one,
 * recompile every user of this interface.
 */
interface DATA
{	
	/**
	 * These String fields carry no modifiers, but every field of an interface is implicitly
	 * public, static and final, so they are constants just like the int fields below that spell
	 * the modifiers out. Every path starts with a slash and ends in .png. The number after F skips
	 * from 12 straight to 25 for PACK_TEXT, so the suffix is not a running count of the entries
	 * listed here.
	 */
	String PACK_MIME_TYPE			= "/F0.png";
	String PACK_MATH				= "/F1.png";
	String PACK_SIGN				= "/F2.png";
	String PACK_FINALE				= "/F3.png";
	String PACK_ITEMS				= "/F4.png";
	String PACK_TILESETS			= "/F5.png";
	String PACK_MAPS				= "/F6.png";
	String PACK_LAYERS				= "/F7.png";
	String PACK_SOUND				= "/F8.png";
	String PACK_MENUSPRITE			= "/F9.png";
	String PACK_COMMONSPRITE		= "/F10.png";
	String PACK_ENTITIESPRITE		= "/F11.png";
	String PACK_MINIGAME			= "/F12.png";
	String PACK_TEXT				= "/F25.png";
	/**
	 * The twelve month paths run from FMON0 for September to FMON11 for August, so month order in
	 * this table starts in September, not January. The TASK_ groups below share these month
	 * prefixes and are declared in the same September-to-August order.
	 */
	String PACK_TASK_SEP			= "/FMON0.png";
	String	PACK_TASK_OCT			= "/FMON1.png";
	String	PACK_TASK_NOV			= "/FMON2.png";
	String	PACK_TASK_DEC			= "/FMON3.png";
	String	PACK_TASK_JAN			= "/FMON4.png";
	String	PACK_TASK_FEB			= "/FMON5.png";
	String	PACK_TASK_MAR			= "/FMON6.png";
	String	PACK_TASK_APR			= "/FMON7.png";
	String	PACK_TASK_MAY			= "/FMON8.png";
	String	PACK_TASK_JUN			= "/FMON9.png";
	String	PACK_TASK_JUL			= "/FMON10.png";
	String	PACK_TASK_AUG			= "/FMON11.png";

	/**
	 * TEXT_MENU and TEXT_COMMON take 0 and 1, and TEXT_MAX evaluates to 2.
	 */
	public static final int		TEXT_MENU		= 0;
	public static final int		TEXT_COMMON		= 1;
	
	/**
	 * Like every _MAX here, TEXT_MAX is written as the last member plus one. Appending a member
	 * means pointing this expression at the new last constant; if that is not done, the count
	 * silently stays at its old value.
	 */
	public static final int	TEXT_MAX	= TEXT_COMMON + 1;
	
	/**
	 * In the September group the numeric order differs from the declaration order. The HMM entries
	 * are declared after LUCY and KATE but take 0 to 5. LUCY takes 6 to 9 and KATE takes 10 to 14,
	 * so the group covers 15 contiguous values with no gaps or duplicates.
	 */
	public static final int		TASK_SEP_LUCY0	= 6;
	public static final int		TASK_SEP_LUCY1	= 7;
	public static final int		TASK_SEP_LUCY2	= 8;
	public static final int		TASK_SEP_LUCY3	= 9;
	
	public static final int		TASK_SEP_KATE0	= 10;
	public static final int		TASK_SEP_KATE1	= 11;
	public static final int		TASK_SEP_KATE2	= 12;
	public static final int		TASK_SEP_KATE3	= 13;
	public static final int		TASK_SEP_KATE4	= 14;
	
	/**
	 * September has no HMM_M1 entry, so HMM0 is 0 here. In each of the other eleven months HMM_M1
	 * takes 0 and HMM0 is 1. Code that pairs the same HMM name across months therefore cannot
	 * assume it has the same number.
	 */
	public static final int 	TASK_SEP_HMM0   = 0;
	public static final int		TASK_SEP_HMM1	= 1;
	public static final int		TASK_SEP_HMM2	= 2;
	public static final int		TASK_SEP_HMM3	= 3;
	public static final int		TASK_SEP_HMM4	= 4;
	public static final int		TASK_SEP_HMM5	= 5;
	
	/**
	 * TASK_SEP_MAX is 14 + 1 = 15. That equals the size of the September group only because the
	 * KATE run holds the highest values. If a constant declared elsewhere in the group were given
	 * a larger number, this count would fall short of it.
	 */
	public static final int	TASK_SEP_MAX	= TASK_SEP_KATE4 + 1;
	
	
	/**
	 * October is HMM_M1 through HMM5 at 0 to 6, LUCY0 to LUCY4 at 7 to 11, and KATE0 to KATE5 at
	 * 12 to 17. Because the months differ in size, the LUCY0 start shifts from month to month: 6
	 * in September, 7 here, 4 in December.
	 */
	public static final int		TASK_OCT_LUCY0	= 7;
	public static final int		TASK_OCT_LUCY1	= 8;
	public static final int		TASK_OCT_LUCY2	= 9;
	public static final int		TASK_OCT_LUCY3	= 10;
	public static final int		TASK_OCT_LUCY4	= 11;
	
	public static final int		TASK_OCT_KATE0	= 12;
	public static final int		TASK_OCT_KATE1	= 13;
	public static final int		TASK_OCT_KATE2	= 14;
	public static final int		TASK_OCT_KATE3	= 15;
	public static final int		TASK_OCT_KATE4	= 16;
	public static final int		TASK_OCT_KATE5	= 17;
	
	public static final int 	TASK_OCT_HMM_M1   	= 0;
	public static final int		TASK_OCT_HMM0		= 1;
	public static final int		TASK_OCT_HMM1		= 2;
	public static final int		TASK_OCT_HMM2		= 3;
	public static final int		TASK_OCT_HMM3		= 4;
	public static final int		TASK_OCT_HMM4		= 5;
	public static final int		TASK_OCT_HMM5		= 6;
	
	/**
	 * TASK_OCT_MAX is 17 + 1 = 18, the largest of the twelve month counts. The others range from
	 * 11 (December, March, July) to 16 (August).
	 */
	public static final int	TASK_OCT_MAX		= TASK_OCT_KATE5 + 1;
	
	
	
	/**
	 * November is HMM_M1 through HMM4 at 0 to 5, LUCY at 6 to 8, and KATE at 9 to 14. TASK_NOV_MAX
	 * is therefore 15, the same count as September even though the runs are split differently.
	 */
	public static final int		TASK_NOV_LUCY0	= 6;
	public static final int		TASK_NOV_LUCY1	= 7;
	public static final int		TASK_NOV_LUCY2	= 8;
	
	public static final int		TASK_NOV_KATE0	= 9;
	public static final int		TASK_NOV_KATE1	= 10;
	public static final int		TASK_NOV_KATE2	= 11;
	public static final int		TASK_NOV_KATE3	= 12;
	public static final int		TASK_NOV_KATE4	= 13;
	public static final int		TASK_NOV_KATE5	= 14;
	
	public static final int 	TASK_NOV_HMM_M1   	= 0;
	public static final int		TASK_NOV_HMM0		= 1;
	public static final int		TASK_NOV_HMM1		= 2;
	public static final int		TASK_NOV_HMM2		= 3;
	public static final int		TASK_NOV_HMM3		= 4;
	public static final int		TASK_NOV_HMM4		= 5;
	
	public static final int	TASK_NOV_MAX		= TASK_NOV_KATE5 + 1;
	
	
	
	
	/**
	 * December has the shortest runs: HMM_M1 to HMM2 at 0 to 3, LUCY at 4 to 6, and KATE0 to KATE3
	 * at 7 to 10. TASK_DEC_MAX is 10 + 1 = 11.
	 */
	public static final int		TASK_DEC_LUCY0	= 4;
	public static final int		TASK_DEC_LUCY1	= 5;
	public static final int		TASK_DEC_LUCY2	= 6;
	
	public static final int		TASK_DEC_KATE0	= 7;
	public static final int		TASK_DEC_KATE1	= 8;
	public static final int		TASK_DEC_KATE2	= 9;
	public static final int		TASK_DEC_KATE3	= 10;
	
	public static final int 	TASK_DEC_HMM_M1   	= 0;
	public static final int		TASK_DEC_HMM0		= 1;
	public static final int		TASK_DEC_HMM1		= 2;
	public static final int		TASK_DEC_HMM2		= 3;
	
	public static final int	TASK_DEC_MAX		= TASK_DEC_KATE3 + 1;
	
	
	/**
	 * January keeps December's HMM and LUCY spans (0 to 3 and 4 to 6) but has six KATE entries at
	 * 7 to 12. TASK_JAN_MAX is 13.
	 */
	public static final int		TASK_JAN_LUCY0	= 4;
	public static final int		TASK_JAN_LUCY1	= 5;
	public static final int		TASK_JAN_LUCY2	= 6;
	
	public static final int		TASK_JAN_KATE0	= 7;
	public static final int		TASK_JAN_KATE1	= 8;
	public static final int		TASK_JAN_KATE2	= 9;
	public static final int		TASK_JAN_KATE3	= 10;
	public static final int		TASK_JAN_KATE4	= 11;
	public static final int		TASK_JAN_KATE5	= 12;
	
	public static final int 	TASK_JAN_HMM_M1   	= 0;
	public static final int		TASK_JAN_HMM0		= 1;
	public static final int		TASK_JAN_HMM1		= 2;
	public static final int		TASK_JAN_HMM2		= 3;

	public static final int	TASK_JAN_MAX		= TASK_JAN_KATE5 + 1;
	
	
	/**
	 * February adds a fourth LUCY entry, so LUCY takes 4 to 7 and KATE0 starts at 8. KATE runs to
	 * 13, giving TASK_FEB_MAX = 14.
	 */
	public static final int		TASK_FEB_LUCY0	= 4;
	public static final int		TASK_FEB_LUCY1	= 5;
	public static final int		TASK_FEB_LUCY2	= 6;
	public static final int		TASK_FEB_LUCY3	= 7;
	
	public static final int		TASK_FEB_KATE0	= 8;
	public static final int		TASK_FEB_KATE1	= 9;
	public static final int		TASK_FEB_KATE2	= 10;
	public static final int		TASK_FEB_KATE3	= 11;
	public static final int		TASK_FEB_KATE4	= 12;
	public static final int		TASK_FEB_KATE5	= 13;
	
	public static final int 	TASK_FEB_HMM_M1   	= 0;
	public static final int		TASK_FEB_HMM0		= 1;
	public static final int		TASK_FEB_HMM1		= 2;
	public static final int		TASK_FEB_HMM2		= 3;
	
	public static final int	TASK_FEB_MAX		= TASK_FEB_KATE5 + 1;
	
	
	/**
	 * March has the same HMM and LUCY spans as February, but KATE has only three entries at 8 to
	 * 10. TASK_MAR_MAX is 10 + 1 = 11, as it is for December.
	 */
	public static final int		TASK_MAR_LUCY0	= 4;
	public static final int		TASK_MAR_LUCY1	= 5;
	public static final int		TASK_MAR_LUCY2	= 6;
	public static final int		TASK_MAR_LUCY3	= 7;
	
	public static final int		TASK_MAR_KATE0	= 8;
	public static final int		TASK_MAR_KATE1	= 9;
	public static final int		TASK_MAR_KATE2	= 10;
	
	public static final int 	TASK_MAR_HMM_M1   	= 0;
	public static final int		TASK_MAR_HMM0		= 1;
	public static final int		TASK_MAR_HMM1		= 2;
	public static final int		TASK_MAR_HMM2		= 3;
	
	public static final int	TASK_MAR_MAX		= TASK_MAR_KATE2 + 1;
	
	
	/**
	 * April has five HMM entries, HMM_M1 to HMM3 at 0 to 4, which pushes LUCY to 5 to 8 and KATE
	 * to 9 to 13. TASK_APR_MAX is 14.
	 */
	public static final int		TASK_APR_LUCY0	= 5;
	public static final int		TASK_APR_LUCY1	= 6;
	public static final int		TASK_APR_LUCY2	= 7;
	public static final int		TASK_APR_LUCY3	= 8;
	
	public static final int		TASK_APR_KATE0	= 9;
	public static final int		TASK_APR_KATE1	= 10;
	public static final int		TASK_APR_KATE2	= 11;
	public static final int		TASK_APR_KATE3	= 12;
	public static final int		TASK_APR_KATE4	= 13;
	
	public static final int 	TASK_APR_HMM_M1   	= 0;
	public static final int		TASK_APR_HMM0		= 1;
	public static final int		TASK_APR_HMM1		= 2;
	public static final int		TASK_APR_HMM2		= 3;
	public static final int		TASK_APR_HMM3		= 4;
	
	public static final int	TASK_APR_MAX		= TASK_APR_KATE4 + 1;
	
	
	/**
	 * May's HMM run is six long (0 to 5), the same as November's. LUCY takes 6 to 8 and KATE takes
	 * 9 to 12, so TASK_MAY_MAX is 13.
	 */
	public static final int		TASK_MAY_LUCY0	= 6;
	public static final int		TASK_MAY_LUCY1	= 7;
	public static final int		TASK_MAY_LUCY2	= 8;
	
	public static final int		TASK_MAY_KATE0	= 9;
	public static final int		TASK_MAY_KATE1	= 10;
	public static final int		TASK_MAY_KATE2	= 11;
	public static final int		TASK_MAY_KATE3	= 12;
	
	public static final int 	TASK_MAY_HMM_M1   	= 0;
	public static final int		TASK_MAY_HMM0		= 1;
	public static final int		TASK_MAY_HMM1		= 2;
	public static final int		TASK_MAY_HMM2		= 3;
	public static final int		TASK_MAY_HMM3		= 4;
	public static final int		TASK_MAY_HMM4		= 5;
	
	public static final int	TASK_MAY_MAX		= TASK_MAY_KATE3 + 1;
	
	
	/**
	 * June is HMM at 0 to 3, LUCY0 to LUCY3 at 4 to 7, and KATE0 to KATE3 at 8 to 11. TASK_JUN_MAX
	 * is 11 + 1 = 12.
	 */
	public static final int		TASK_JUN_LUCY0	= 4;
	public static final int		TASK_JUN_LUCY1	= 5;
	public static final int		TASK_JUN_LUCY2	= 6;
	public static final int		TASK_JUN_LUCY3	= 7;
	
	public static final int		TASK_JUN_KATE0	= 8;
	public static final int		TASK_JUN_KATE1	= 9;
	public static final int		TASK_JUN_KATE2	= 10;
	public static final int		TASK_JUN_KATE3	= 11;

	public static final int 	TASK_JUN_HMM_M1   	= 0;
	public static final int		TASK_JUN_HMM0		= 1;
	public static final int		TASK_JUN_HMM1		= 2;
	public static final int		TASK_JUN_HMM2		= 3;

	public static final int	TASK_JUN_MAX		= TASK_JUN_KATE3 + 1;
	
	
	/**
	 * July is HMM at 0 to 3, LUCY at 4 to 6, and KATE at 7 to 10. That layout matches December
	 * value for value, giving TASK_JUL_MAX = 11.
	 */
	public static final int		TASK_JUL_LUCY0	= 4;
	public static final int		TASK_JUL_LUCY1	= 5;
	public static final int		TASK_JUL_LUCY2	= 6;
	
	public static final int		TASK_JUL_KATE0	= 7;
	public static final int		TASK_JUL_KATE1	= 8;
	public static final int		TASK_JUL_KATE2	= 9;
	public static final int		TASK_JUL_KATE3	= 10;

	public static final int 	TASK_JUL_HMM_M1   	= 0;
	public static final int		TASK_JUL_HMM0		= 1;
	public static final int		TASK_JUL_HMM1		= 2;
	public static final int		TASK_JUL_HMM2		= 3;

	public static final int	TASK_JUL_MAX		= TASK_JUL_KATE3 + 1;
	
	
	/**
	 * August is HMM_M1 to HMM4 at 0 to 5, LUCY0 to LUCY4 at 6 to 10, and KATE0 to KATE4 at 11 to
	 * 15. TASK_AUG_MAX is 16, second only to October.
	 */
	public static final int		TASK_AUG_LUCY0	= 6;
	public static final int		TASK_AUG_LUCY1	= 7;
	public static final int		TASK_AUG_LUCY2	= 8;
	public static final int		TASK_AUG_LUCY3	= 9;
	public static final int		TASK_AUG_LUCY4	= 10;
	
	public static final int		TASK_AUG_KATE0	= 11;
	public static final int		TASK_AUG_KATE1	= 12;
	public static final int		TASK_AUG_KATE2	= 13;
	public static final int		TASK_AUG_KATE3	= 14;
	public static final int		TASK_AUG_KATE4	= 15;
	
	public static final int 	TASK_AUG_HMM_M1   	= 0;
	public static final int		TASK_AUG_HMM0		= 1;
	public static final int		TASK_AUG_HMM1		= 2;
	public static final int		TASK_AUG_HMM2		= 3;
	public static final int		TASK_AUG_HMM3		= 4;
	public static final int		TASK_AUG_HMM4		= 5;
	
	public static final int	TASK_AUG_MAX		= TASK_AUG_KATE4 + 1;
	
	
	
	/**
	 * ITEMS has a single index, so ITEMS_MAX is 1.
	 */
	public static final int	ITEMS_ITEM			= 0;
	
	public static final int	ITEMS_MAX			= ITEMS_ITEM + 1;
	
	/**
	 * SHADOW takes 0. After it come GROUND/COVER pairs for school, home, park and street, with
	 * GROUND at 2k + 1 and COVER at 2k + 2 for k from 0 to 3. For example, park is k = 2, so it
	 * gets 5 and 6. TILESETS_MAX is 8 + 1 = 9.
	 */
	public static final int	TILESETS_SHADOW			= 0;
	public static final int	TILESETS_SCHOOL_GROUND	= 1;
	public static final int	TILESETS_SCHOOL_COVER	= 2;
	public static final int	TILESETS_HOME_GROUND	= 3;
	public static final int	TILESETS_HOME_COVER		= 4;
	public static final int	TILESETS_PARK_GROUND	= 5;
	public static final int	TILESETS_PARK_COVER		= 6;
	public static final int	TILESETS_STREET_GROUND	= 7;
	public static final int	TILESETS_STREET_COVER	= 8;
	
	public static final int	TILESETS_MAX			= TILESETS_STREET_COVER + 1;
	
	/**
	 * ITEM_DEFINES_LAYER holds 0 and the sixteen place layers take 1 to 16, so LAYERS_MAX is 17.
	 * The places appear in the same order as the map blocks below, so a layer value L lines up
	 * with the map block starting at 12 * (L - 1). For example, HOTEL is 7, and 12 * 6 = 72, which
	 * is MAPS_HOTEL_GROUND_SIZE.
	 */
	public static final int	LAYERS_ITEM_DEFINES_LAYER	= 0;
	public static final int	LAYERS_CLASSROOM_LAYER		= 1;
	public static final int	LAYERS_PLAYGROUND_LAYER		= 2;
	public static final int	LAYERS_CLINIC_LAYER			= 3;
	public static final int	LAYERS_LIBRARY_LAYER		= 4;
	public static final int	LAYERS_HOBBYGROUP_LAYER		= 5;
	public static final int	LAYERS_BOOK_LAYER			= 6;
	public static final int	LAYERS_HOTEL_LAYER			= 7;
	public static final int	LAYERS_CINEMA_LAYER			= 8;
	public static final int	LAYERS_STORE_LAYER			= 9;
	
	public static final int	LAYERS_GAME_LAYER			= 10;
	public static final int	LAYERS_HOME_LAYER			= 11;
	public static final int	LAYERS_HANHOME_LAYER		= 12;
	public static final int	LAYERS_LLHOME_LAYER			= 13;
	public static final int	LAYERS_KATEHOME_LAYER		= 14;
	public static final int	LAYERS_PARK_LAYER			= 15;
	public static final int	LAYERS_SCHOOL_LAYER			= 16;
	
	public static final int	LAYERS_MAX					= LAYERS_SCHOOL_LAYER + 1;
	
	/**
	 * WIN and LOSE take 0 and 1, so FINALE_MAX is 2.
	 */
	public static final int	FINALE_WIN			= 0;
	public static final int	FINALE_LOSE			= 1;
	
	public static final int	FINALE_MAX			= FINALE_LOSE + 1;
	
	/**
	 * SIGN has one index, so SIGN_MAX is 1.
	 */
	public static final int	SIGN_SIGN		= 0;
	
	public static final int	SIGN_MAX		= SIGN_SIGN + 1;
	
	/**
	 * COS and SQRT take 0 and 1, so MATH_MAX is 2.
	 */
	public static final int	MATH_COS		= 0;
	public static final int	MATH_SQRT		= 1;
	
	public static final int	MATH_MAX		= MATH_SQRT + 1;
	
	/**
	 * MAPS_MAX is declared before the map indices it counts. Using the qualified name
	 * DATA.MAPS_SCHOOL_PHYSIC_FLIP makes this forward reference legal; an interface field
	 * initializer that named a later field by its simple name would not compile. The value is 191
	 * + 1 = 192, which is 16 places times 12 slots each.
	 */
	public static final int	MAPS_MAX	= DATA.MAPS_SCHOOL_PHYSIC_FLIP + 1;
	
	/**
	 * Each map layer takes three consecutive slots: SIZE at the base, DATA at base + 1 and FLIP at
	 * base + 2. In the source FLIP is declared before DATA, so copying the declaration order as a
	 * numbering would swap them. GROUND, SHADOW, COVER and PHYSIC sit at offsets 0, 3, 6 and 9,
	 * making a 12-slot block for each place; the classroom block spans 0 to 11.
	 */
	public static final int	MAPS_CLASSROOM_GROUND_SIZE		= 0;
	public static final int	MAPS_CLASSROOM_GROUND_FLIP		= 2;
	public static final int	MAPS_CLASSROOM_GROUND_DATA		= 1;
	
	public static final int	MAPS_CLASSROOM_SHADOW_SIZE		= 3;
	public static final int	MAPS_CLASSROOM_SHADOW_FLIP		= 5;
	public static final int	MAPS_CLASSROOM_SHADOW_DATA		= 4;
	
	public static final int	MAPS_CLASSROOM_COVER_SIZE		= 6;
	public static final int	MAPS_CLASSROOM_COVER_FLIP		= 8;
	public static final int	MAPS_CLASSROOM_COVER_DATA		= 7;
	
	public static final int	MAPS_CLASSROOM_PHYSIC_SIZE		= 9;
	public static final int	MAPS_CLASSROOM_PHYSIC_FLIP		= 11;
	public static final int	MAPS_CLASSROOM_PHYSIC_DATA		= 10;
	
	/**
	 * Playground is the second place, so its block starts at 1 * 12 = 12. Its PHYSIC layer sits at
	 * 12 + 9 = 21, which makes PHYSIC_FLIP 23.
	 */
	public static final int	MAPS_PLAYGROUND_GROUND_SIZE		= 12;
	public static final int	MAPS_PLAYGROUND_GROUND_FLIP		= 14;
	public static final int	MAPS_PLAYGROUND_GROUND_DATA		= 13;
	
	public static final int	MAPS_PLAYGROUND_SHADOW_SIZE		= 15;
	public static final int	MAPS_PLAYGROUND_SHADOW_FLIP		= 17;
	public static final int	MAPS_PLAYGROUND_SHADOW_DATA		= 16;
	
	public static final int	MAPS_PLAYGROUND_COVER_SIZE		= 18;
	public static final int	MAPS_PLAYGROUND_COVER_FLIP		= 20;
	public static final int	MAPS_PLAYGROUND_COVER_DATA		= 19;
	
	public static final int	MAPS_PLAYGROUND_PHYSIC_SIZE		= 21;
	public static final int	MAPS_PLAYGROUND_PHYSIC_FLIP		= 23;
	public static final int	MAPS_PLAYGROUND_PHYSIC_DATA		= 22;
	
	public static final int	MAPS_CLINIC_GROUND_SIZE			= 24;
	public static final int	MAPS_CLINIC_GROUND_FLIP			= 26;
	public static final int	MAPS_CLINIC_GROUND_DATA			= 25;
	
	public static final int	MAPS_CLINIC_SHADOW_SIZE			= 27;
	public static final int	MAPS_CLINIC_SHADOW_FLIP			= 29;
	public static final int	MAPS_CLINIC_SHADOW_DATA			= 28;
	
	public static final int	MAPS_CLINIC_COVER_SIZE			= 30;
	public static final int	MAPS_CLINIC_COVER_FLIP			= 32;
	public static final int	MAPS_CLINIC_COVER_DATA			= 31;
	
	public static final int	MAPS_CLINIC_PHYSIC_SIZE			= 33;
	public static final int	MAPS_CLINIC_PHYSIC_FLIP			= 35;
	public static final int	MAPS_CLINIC_PHYSIC_DATA			= 34;
	
	/**
	 * Library is the fourth place, so its base is 3 * 12 = 36. Its SHADOW layer starts at 36 + 3 =
	 * 39, and its last slot, PHYSIC_FLIP, is 36 + 9 + 2 = 47.
	 */
	public static final int	MAPS_LIBRARY_GROUND_SIZE		= 36;
	public static final int	MAPS_LIBRARY_GROUND_FLIP		= 38;
	public static final int	MAPS_LIBRARY_GROUND_DATA		= 37;
	
	public static final int	MAPS_LIBRARY_SHADOW_SIZE		= 39;
	public static final int	MAPS_LIBRARY_SHADOW_FLIP		= 41;
	public static final int	MAPS_LIBRARY_SHADOW_DATA		= 40;
	
	public static final int	MAPS_LIBRARY_COVER_SIZE			= 42;
	public static final int	MAPS_LIBRARY_COVER_FLIP			= 44;
	public static final int	MAPS_LIBRARY_COVER_DATA			= 43;
	
	public static final int	MAPS_LIBRARY_PHYSIC_SIZE		= 45;
	public static final int	MAPS_LIBRARY_PHYSIC_FLIP		= 47;
	public static final int	MAPS_LIBRARY_PHYSIC_DATA		= 46;

	public static final int	MAPS_HOBBYGROUP_GROUND_SIZE		= 48;
	public static final int	MAPS_HOBBYGROUP_GROUND_FLIP		= 50;
	public static final int	MAPS_HOBBYGROUP_GROUND_DATA		= 49;
	
	public static final int	MAPS_HOBBYGROUP_SHADOW_SIZE		= 51;
	public static final int	MAPS_HOBBYGROUP_SHADOW_FLIP		= 53;
	public static final int	MAPS_HOBBYGROUP_SHADOW_DATA		= 52;
	
	public static final int	MAPS_HOBBYGROUP_COVER_SIZE		= 54;
	public static final int	MAPS_HOBBYGROUP_COVER_FLIP		= 56;
	public static final int	MAPS_HOBBYGROUP_COVER_DATA		= 55;
	
	public static final int	MAPS_HOBBYGROUP_PHYSIC_SIZE		= 57;
	public static final int	MAPS_HOBBYGROUP_PHYSIC_FLIP		= 59;
	public static final int	MAPS_HOBBYGROUP_PHYSIC_DATA		= 58;
	
	/**
	 * The BOOK block starts at 5 * 12 = 60 and follows the same SIZE, DATA, FLIP spacing as every
	 * other block, ending at 71.
	 */
	public static final int	MAPS_BOOK_GROUND_SIZE			= 60;
	public static final int	MAPS_BOOK_GROUND_FLIP			= 62;
	public static final int	MAPS_BOOK_GROUND_DATA			= 61;
	
	public static final int	MAPS_BOOK_SHADOW_SIZE			= 63;
	public static final int	MAPS_BOOK_SHADOW_FLIP			= 65;
	public static final int	MAPS_BOOK_SHADOW_DATA			= 64;

	public static final int	MAPS_BOOK_COVER_SIZE			= 66;
	public static final int	MAPS_BOOK_COVER_FLIP			= 68;
	public static final int	MAPS_BOOK_COVER_DATA			= 67; 
	
	public static final int	MAPS_BOOK_PHYSIC_SIZE			= 69;
	public static final int	MAPS_BOOK_PHYSIC_FLIP			= 71;
	public static final int	MAPS_BOOK_PHYSIC_DATA			= 70; 
	
	/**
	 * Hotel is the seventh place, so its base is 72. Its COVER layer starts at 72 + 6 = 78, with
	 * DATA at 79 and FLIP at 80.
	 */
	public static final int	MAPS_HOTEL_GROUND_SIZE			= 72;
	public static final int	MAPS_HOTEL_GROUND_FLIP			= 74;
	public static final int	MAPS_HOTEL_GROUND_DATA			= 73;
	
	public static final int	MAPS_HOTEL_SHADOW_SIZE			= 75;
	public static final int	MAPS_HOTEL_SHADOW_FLIP			= 77;
	public static final int	MAPS_HOTEL_SHADOW_DATA			= 76;
	
	public static final int	MAPS_HOTEL_COVER_SIZE			= 78;
	public static final int	MAPS_HOTEL_COVER_FLIP			= 80;
	public static final int	MAPS_HOTEL_COVER_DATA			= 79; 
	
	public static final int	MAPS_HOTEL_PHYSIC_SIZE			= 81;
	public static final int	MAPS_HOTEL_PHYSIC_FLIP			= 83;
	public static final int	MAPS_HOTEL_PHYSIC_DATA			= 82; 
	
	public static final int	MAPS_CINEMA_GROUND_SIZE			= 84;
	public static final int	MAPS_CINEMA_GROUND_FLIP			= 86;
	public static final int	MAPS_CINEMA_GROUND_DATA			= 85;
	
	public static final int	MAPS_CINEMA_SHADOW_SIZE			= 87;
	public static final int	MAPS_CINEMA_SHADOW_FLIP			= 89;
	public static final int	MAPS_CINEMA_SHADOW_DATA			= 88;

	public static final int	MAPS_CINEMA_COVER_SIZE			= 90;
	public static final int	MAPS_CINEMA_COVER_FLIP			= 92;
	public static final int	MAPS_CINEMA_COVER_DATA			= 91; 
	
	public static final int	MAPS_CINEMA_PHYSIC_SIZE			= 93;
	public static final int	MAPS_CINEMA_PHYSIC_FLIP			= 95;
	public static final int	MAPS_CINEMA_PHYSIC_DATA			= 94; 
	
	public static final int	MAPS_STORE_GROUND_SIZE			= 96;
	public static final int	MAPS_STORE_GROUND_FLIP			= 98;
	public static final int	MAPS_STORE_GROUND_DATA			= 97;
	
	public static final int	MAPS_STORE_SHADOW_SIZE			= 99;
	public static final int	MAPS_STORE_SHADOW_FLIP			= 101;
	public static final int	MAPS_STORE_SHADOW_DATA			= 100;

	public static final int	MAPS_STORE_COVER_SIZE			= 102;
	public static final int	MAPS_STORE_COVER_FLIP			= 104;
	public static final int	MAPS_STORE_COVER_DATA			= 103; 
	
	public static final int	MAPS_STORE_PHYSIC_SIZE			= 105;
	public static final int	MAPS_STORE_PHYSIC_FLIP			= 107;
	public static final int	MAPS_STORE_PHYSIC_DATA			= 106; 
	
	/**
	 * GAME is the tenth place, so its block spans 108 to 119. It lines up with LAYERS_GAME_LAYER =
	 * 10 through 12 * (10 - 1) = 108.
	 */
	public static final int	MAPS_GAME_GROUND_SIZE			= 108;
	public static final int	MAPS_GAME_GROUND_FLIP			= 110;
	public static final int	MAPS_GAME_GROUND_DATA			= 109;
	
	public static final int	MAPS_GAME_SHADOW_SIZE			= 111;
	public static final int	MAPS_GAME_SHADOW_FLIP			= 113;
	public static final int	MAPS_GAME_SHADOW_DATA			= 112;

	public static final int	MAPS_GAME_COVER_SIZE			= 114;
	public static final int	MAPS_GAME_COVER_FLIP			= 116;
	public static final int	MAPS_GAME_COVER_DATA			= 115; 
	
	public static final int	MAPS_GAME_PHYSIC_SIZE			= 117;
	public static final int	MAPS_GAME_PHYSIC_FLIP			= 119;
	public static final int	MAPS_GAME_PHYSIC_DATA			= 118; 
	
	public static final int	MAPS_HOME_GROUND_SIZE			= 120;
	public static final int	MAPS_HOME_GROUND_FLIP			= 122;
	public static final int	MAPS_HOME_GROUND_DATA			= 121;
	
	public static final int	MAPS_HOME_SHADOW_SIZE			= 123;
	public static final int	MAPS_HOME_SHADOW_FLIP			= 125;
	public static final int	MAPS_HOME_SHADOW_DATA			= 124;

	public static final int	MAPS_HOME_COVER_SIZE			= 126;
	public static final int	MAPS_HOME_COVER_FLIP			= 128;
	public static final int	MAPS_HOME_COVER_DATA			= 127; 
	
	public static final int	MAPS_HOME_PHYSIC_SIZE			= 129;
	public static final int	MAPS_HOME_PHYSIC_FLIP			= 131;
	public static final int	MAPS_HOME_PHYSIC_DATA			= 130; 
	
	public static final int	MAPS_HANHOME_GROUND_SIZE		= 132;
	public static final int	MAPS_HANHOME_GROUND_FLIP		= 134;
	public static final int	MAPS_HANHOME_GROUND_DATA		= 133;
	
	public static final int	MAPS_HANHOME_SHADOW_SIZE		= 135;
	public static final int	MAPS_HANHOME_SHADOW_FLIP		= 137;
	public static final int	MAPS_HANHOME_SHADOW_DATA		= 136;

	public static final int	MAPS_HANHOME_COVER_SIZE			= 138;
	public static final int	MAPS_HANHOME_COVER_FLIP			= 140;
	public static final int	MAPS_HANHOME_COVER_DATA			= 139; 
	
	public static final int	MAPS_HANHOME_PHYSIC_SIZE		= 141;
	public static final int	MAPS_HANHOME_PHYSIC_FLIP		= 143;
	public static final int	MAPS_HANHOME_PHYSIC_DATA		= 142; 
	
	/**
	 * LLHOME's base is 12 * 12 = 144, matching LAYERS_LLHOME_LAYER = 13. Its four layers start at
	 * 144, 147, 150 and 153.
	 */
	public static final int	MAPS_LLHOME_GROUND_SIZE			= 144;
	public static final int	MAPS_LLHOME_GROUND_FLIP			= 146;
	public static final int	MAPS_LLHOME_GROUND_DATA			= 145;
	
	public static final int	MAPS_LLHOME_SHADOW_SIZE			= 147;
	public static final int	MAPS_LLHOME_SHADOW_FLIP			= 149;
	public static final int	MAPS_LLHOME_SHADOW_DATA			= 148;

	public static final int	MAPS_LLHOME_COVER_SIZE			= 150;
	public static final int	MAPS_LLHOME_COVER_FLIP			= 152;
	public static final int	MAPS_LLHOME_COVER_DATA			= 151; 
	
	public static final int	MAPS_LLHOME_PHYSIC_SIZE			= 153;
	public static final int	MAPS_LLHOME_PHYSIC_FLIP			= 155;
	public static final int	MAPS_LLHOME_PHYSIC_DATA			= 154; 
	
	public static final int	MAPS_KATEHOME_GROUND_SIZE		= 156;
	public static final int	MAPS_KATEHOME_GROUND_FLIP		= 158;
	public static final int	MAPS_KATEHOME_GROUND_DATA		= 157;
	
	public static final int	MAPS_KATEHOME_SHADOW_SIZE		= 159;
	public static final int	MAPS_KATEHOME_SHADOW_FLIP		= 161;
	public static final int	MAPS_KATEHOME_SHADOW_DATA		= 160;

	public static final int	MAPS_KATEHOME_COVER_SIZE		= 162;
	public static final int	MAPS_KATEHOME_COVER_FLIP		= 164;
	public static final int	MAPS_KATEHOME_COVER_DATA		= 163; 
	
	public static final int	MAPS_KATEHOME_PHYSIC_SIZE		= 165;
	public static final int	MAPS_KATEHOME_PHYSIC_FLIP		= 167;
	public static final int	MAPS_KATEHOME_PHYSIC_DATA		= 166;
	
	public static final int	MAPS_PARK_GROUND_SIZE			= 168;
	public static final int	MAPS_PARK_GROUND_FLIP			= 170;
	public static final int	MAPS_PARK_GROUND_DATA			= 169;
	
	public static final int	MAPS_PARK_SHADOW_SIZE			= 171;
	public static final int	MAPS_PARK_SHADOW_FLIP			= 173;
	public static final int	MAPS_PARK_SHADOW_DATA			= 172;

	public static final int	MAPS_PARK_COVER_SIZE			= 174;
	public static final int	MAPS_PARK_COVER_FLIP			= 176;
	public static final int	MAPS_PARK_COVER_DATA			= 175; 
	
	public static final int	MAPS_PARK_PHYSIC_SIZE			= 177;
	public static final int	MAPS_PARK_PHYSIC_FLIP			= 179;
	public static final int	MAPS_PARK_PHYSIC_DATA			= 178;
	
	/**
	 * SCHOOL is the last block, 180 to 191, and its final slot, PHYSIC_FLIP = 191, is the value
	 * MAPS_MAX is built on. A new place would need its own twelve slots starting at 192, and
	 * MAPS_MAX would have to point at that block's last FLIP.
	 */
	public static final int	MAPS_SCHOOL_GROUND_SIZE			= 180;
	public static final int	MAPS_SCHOOL_GROUND_FLIP			= 182;
	public static final int	MAPS_SCHOOL_GROUND_DATA			= 181;
	
	public static final int	MAPS_SCHOOL_SHADOW_SIZE			= 183;
	public static final int	MAPS_SCHOOL_SHADOW_FLIP			= 185;
	public static final int	MAPS_SCHOOL_SHADOW_DATA			= 184;

	public static final int	MAPS_SCHOOL_COVER_SIZE			= 186;
	public static final int	MAPS_SCHOOL_COVER_FLIP			= 188;
	public static final int	MAPS_SCHOOL_COVER_DATA			= 187; 
	
	public static final int	MAPS_SCHOOL_PHYSIC_SIZE			= 189;
	public static final int	MAPS_SCHOOL_PHYSIC_FLIP			= 191;
	public static final int	MAPS_SCHOOL_PHYSIC_DATA			= 190;
	
	/**
	 * The COMMONSPRITE indices take 0 to 4, so COMMONSPRITE_MAX is 5.
	 */
	public static final int		COMMONSPRITE_MENU			= 0;
	public static final int		COMMONSPRITE_ICONS			= 1;
	public static final int		COMMONSPRITE_MENU_1			= 2;
	public static final int		COMMONSPRITE_LOADING		= 3;
	public static final int		COMMONSPRITE_DEMO			= 4;
	
	public static final int	COMMONSPRITE_MAX			= COMMONSPRITE_DEMO + 1;
	
	/**
	 * The ENTITIESPRITE indices run from 0 to 20 without gaps. The blank lines in the source only
	 * group the declarations and do not affect the numbering.
	 */
	public static final int ENTITIESPRITE_MC			= 0;
	public static final int ENTITIESPRITE_JIM			= 1;
	public static final int ENTITIESPRITE_HANMEIMEI		= 2;
	public static final int ENTITIESPRITE_OBJECTS_SCHOOL= 3;
	public static final int ENTITIESPRITE_LUCY			= 4;
	public static final int ENTITIESPRITE_KATE			= 5;
	public static final int ENTITIESPRITE_ITEM			= 6;
	public static final int ENTITIESPRITE_OBJECTS_HOME	= 7;
	public static final int ENTITIESPRITE_OBJECTS_PARK	= 8;
	public static final int ENTITIESPRITE_OBJECTS_STREET= 9;
	public static final int ENTITIESPRITE_LINFENG		= 10;
	public static final int ENTITIESPRITE_MALILI		= 11;
	public static final int ENTITIESPRITE_MISSGAO		= 12;
	public static final int ENTITIESPRITE_UNCLEWANG		= 13;
	public static final int ENTITIESPRITE_POLLY			= 14;
	public static final int ENTITIESPRITE_LUSTER		= 15;
	
	public static final int ENTITIESPRITE_SHADOW		= 16;
	public static final int ENTITIESPRITE_EFFECT		= 17;
	public static final int ENTITIESPRITE_NPC			= 18;
	public static final int ENTITIESPRITE_LILY			= 19;
	
	/**
	 * OBJECTS_COMMON has the highest value, 20, and ENTITIESPRITE_MAX is defined from it, giving
	 * 21. Any sprite added after it must take 21, and ENTITIESPRITE_MAX must then be pointed at
	 * the new constant.
	 */
	public static final int ENTITIESPRITE_OBJECTS_COMMON= 20;
	
	public static final int ENTITIESPRITE_MAX			= ENTITIESPRITE_OBJECTS_COMMON + 1;

	/**
	 * The MENUSPRITE indices take 0 to 5, so MENUSPRITE_MAX is 6.
	 */
	public static final int	MENUSPRITE_SPLASH			= 0;
	public static final int	MENUSPRITE_MONTH			= 1;
	public static final int	MENUSPRITE_MAP_MAIN			= 2;
	public static final int	MENUSPRITE_MAP_HOME			= 3;
	public static final int	MENUSPRITE_MAP_STREET		= 4;
	public static final int	MENUSPRITE_EXAM_PAPER		= 5;
	
	public static final int	MENUSPRITE_MAX				= MENUSPRITE_EXAM_PAPER + 1;
	
	/**
	 * SOUND has one index, so SOUND_MAX is 1.
	 */
	public static final int	SOUND_BG_TITLE				= 0;
	
	public static final int	SOUND_MAX					= SOUND_BG_TITLE + 1;
	
	/**
	 * The MINIGAME indices take 0 to 12 with no gaps, so MINIGAME_MAX is 12 + 1 = 13.
	 */
	public static final int	MINIGAME_TANK				= 0;
	public static final int	MINIGAME_ICECREAM			= 1;
	public static final int	MINIGAME_POWER				= 2;
	public static final int	MINIGAME_CLEAN				= 3;
	public static final int	MINIGAME_SHOOT				= 4;
	public static final int	MINIGAME_SLINGSHOT			= 5;
	public static final int	MINIGAME_FAN				= 6;
	public static final int	MINIGAME_TABLE_CLEAN		= 7;
	public static final int	MINIGAME_PRESS				= 8;
	public static final int	MINIGAME_BG					= 9;
	public static final int	MINIGAME_EFFECT				= 10;
	public static final int	MINIGAME_BUBBLE				= 11;
	public static final int	MINIGAME_DIY				= 12;
	
	public static final int	MINIGAME_MAX				= MINIGAME_DIY + 1;
}
