/*
 * Counts and animation indices for the school objects sprite. Each index is the previous one plus
 * 1, starting from 0, so each ANIM_n name equals n, and named entries take the slots whose numbers
 * are skipped. Inserting or removing a line in the chain shifts every later index by one.
 */
package com.dorverel.app;

interface IOBJECTS_SCHOOL {
	// OBJECTS sprite data
	public static final int NUM_MODULES = 98;
	public static final int NUM_ANIMS = 67;
	public static final int NUM_FRAMES = 71;

	// OBJECTS animations
	public static final int ANIM_0 = 0;
	public static final int ANIM_1 = ANIM_0 + 1;
	public static final int ANIM_2 = ANIM_1 + 1;
	public static final int ANIM_3 = ANIM_2 + 1;
	public static final int ANIM_4 = ANIM_3 + 1;
	public static final int ANIM_5 = ANIM_4 + 1;
	public static final int ANIM_6 = ANIM_5 + 1;
	public static final int ANIM_7 = ANIM_6 + 1;
	public static final int ANIM_8 = ANIM_7 + 1;
	public static final int ANIM_9 = ANIM_8 + 1;
	public static final int ANIM_10 = ANIM_9 + 1;
	public static final int ANIM_11 = ANIM_10 + 1;
	public static final int ANIM_12 = ANIM_11 + 1;
	/**
	 * ANIM_12 + 1 = 13, so this named animation fills the slot that an ANIM_13 would hold.
	 */
	public static final int ANIM_SCHOOL_BAG = ANIM_12 + 1;
	public static final int ANIM_14 = ANIM_SCHOOL_BAG + 1;
	public static final int ANIM_15 = ANIM_14 + 1;
	public static final int ANIM_16 = ANIM_15 + 1;
	public static final int ANIM_17 = ANIM_16 + 1;
	public static final int ANIM_18 = ANIM_17 + 1;
	public static final int ANIM_19 = ANIM_18 + 1;
	public static final int ANIM_20 = ANIM_19 + 1;
	public static final int ANIM_21 = ANIM_20 + 1;
	public static final int ANIM_22 = ANIM_21 + 1;
	public static final int ANIM_23 = ANIM_22 + 1;
	public static final int ANIM_24 = ANIM_23 + 1;
	public static final int ANIM_25 = ANIM_24 + 1;
	public static final int ANIM_26 = ANIM_25 + 1;
	public static final int ANIM_27 = ANIM_26 + 1;
	public static final int ANIM_28 = ANIM_27 + 1;
	public static final int ANIM_29 = ANIM_28 + 1;
	public static final int ANIM_30 = ANIM_29 + 1;
	public static final int ANIM_31 = ANIM_30 + 1;
	public static final int ANIM_32 = ANIM_31 + 1;
	public static final int ANIM_33 = ANIM_32 + 1;
	public static final int ANIM_34 = ANIM_33 + 1;
	public static final int ANIM_35 = ANIM_34 + 1;
	public static final int ANIM_36 = ANIM_35 + 1;
	public static final int ANIM_37 = ANIM_36 + 1;
	public static final int ANIM_38 = ANIM_37 + 1;

	/**
	 * The four arrow animations take indices 39 to 42, in the order up, down, left, right, and
	 * ANIM_43 resumes the chain at 43.
	 */
	public static final int ANIM_ARROW_UP = ANIM_38 + 1;
	public static final int ANIM_ARROW_DOWN = ANIM_ARROW_UP + 1;
	public static final int ANIM_ARROW_LEFT = ANIM_ARROW_DOWN + 1;
	public static final int ANIM_ARROW_RIGHT = ANIM_ARROW_LEFT + 1;

	public static final int ANIM_43 = ANIM_ARROW_RIGHT + 1;
	public static final int ANIM_44 = ANIM_43 + 1;
	public static final int ANIM_45 = ANIM_44 + 1;
	public static final int ANIM_46 = ANIM_45 + 1;
	public static final int ANIM_47 = ANIM_46 + 1;
	public static final int ANIM_48 = ANIM_47 + 1;
	public static final int ANIM_49 = ANIM_48 + 1;
	public static final int ANIM_50 = ANIM_49 + 1;
	public static final int ANIM_51 = ANIM_50 + 1;
	public static final int ANIM_52 = ANIM_51 + 1;
	public static final int ANIM_53 = ANIM_52 + 1;
	public static final int ANIM_54 = ANIM_53 + 1;
	public static final int ANIM_55 = ANIM_54 + 1;
	public static final int ANIM_56 = ANIM_55 + 1;
	public static final int ANIM_57 = ANIM_56 + 1;
	public static final int ANIM_58 = ANIM_57 + 1;
	public static final int ANIM_59 = ANIM_58 + 1;
	public static final int ANIM_60 = ANIM_59 + 1;

	/**
	 * ANIM_60 + 1 = 61. ANIM_62 follows at 62.
	 */
	public static final int ANIM_DUMMY = ANIM_60 + 1;
	public static final int ANIM_62 = ANIM_DUMMY + 1;

	public static final int ANIM_63 = ANIM_62 + 1;
	public static final int ANIM_64 = ANIM_63 + 1;

	public static final int ANIM_65 = ANIM_64 + 1;
	/**
	 * ANIM_66 = 66 is the highest index, one below NUM_ANIMS = 67.
	 */
	public static final int ANIM_66 = ANIM_65 + 1;
}
