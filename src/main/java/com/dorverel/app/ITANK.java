/*
 * Holds integer ids for a tank sprite's animations and frames, plus their totals. Animation ids
 * run from 0 to 40, and 14 and 15 are never named, so NUM_ANIMS (41) is one past the highest id
 * rather than a count of the named constants. Frame ids run from 0 to 86, and NUM_FRAMES (87) is
 * one past the last. Animation ids and frame ids are separate number spaces: the same value means
 * different things in each, and no constant here ties an animation to its frames.
 */
package com.dorverel.app;

interface ITANK {
   /**
    * Player animations are grouped by star level, then by direction in the order up, right, down,
    * left, with four ids per level. So level s facing direction d is 4*s+d; for example, 2 stars
    * facing down is 4*2+2 = 10. Level 3 stops at RIGHT (13), so UP and RIGHT are the only 3-star
    * ids.
    */
   public static final int ANIM_PLAYER_0STAR_UP = 0;
   public static final int ANIM_PLAYER_0STAR_RIGHT = 1;
   public static final int ANIM_PLAYER_0STAR_DOWN = 2;
   public static final int ANIM_PLAYER_0STAR_LEFT = 3;
   public static final int ANIM_PLAYER_1STAR_UP = 4;
   public static final int ANIM_PLAYER_1STAR_RIGHT = 5;
   public static final int ANIM_PLAYER_1STAR_DOWN = 6;
   public static final int ANIM_PLAYER_1STAR_LEFT = 7;
   public static final int ANIM_PLAYER_2STAR_UP = 8;
   public static final int ANIM_PLAYER_2STAR_RIGHT = 9;
   public static final int ANIM_PLAYER_2STAR_DOWN = 10;
   public static final int ANIM_PLAYER_2STAR_LEFT = 11;
   public static final int ANIM_PLAYER_3STAR_UP = 12;
   public static final int ANIM_PLAYER_3STAR_RIGHT = 13;
   /**
    * Item animations 16 to 21 run in the order STAR, LIFE, TIME, CONSTR, BOMB, PROTECT, which
    * differs from the item frame order starting at FRAME_ITEM_LIFE.
    */
   public static final int ANIM_ITEM_STAR = 16;
   public static final int ANIM_ITEM_LIFE = 17;
   public static final int ANIM_ITEM_TIME = 18;
   public static final int ANIM_ITEM_CONSTR = 19;
   public static final int ANIM_ITEM_BOMB = 20;
   public static final int ANIM_ITEM_PROTECT = 21;
   /**
    * Enemy animations repeat the up, right, down, left order for each colour: white is 22 to 25
    * and red is 26 to 29.
    */
   public static final int ANIM_ENEMY_WHITE_UP = 22;
   public static final int ANIM_ENEMY_WHITE_RIGHT = 23;
   public static final int ANIM_ENEMY_WHITE_DOWN = 24;
   public static final int ANIM_ENEMY_WHITE_LEFT = 25;
   public static final int ANIM_ENEMY_RED_UP = 26;
   public static final int ANIM_ENEMY_RED_RIGHT = 27;
   public static final int ANIM_ENEMY_RED_DOWN = 28;
   public static final int ANIM_ENEMY_RED_LEFT = 29;
   public static final int ANIM_BORN_ENEMY = 30;
   public static final int ANIM_PROTECT = 31;
   public static final int ANIM_BULLET_UP = 32;
   public static final int ANIM_BULLET_RIGHT = 33;
   public static final int ANIM_BULLET_DOWN = 34;
   public static final int ANIM_BULLET_LEFT = 35;
   public static final int ANIM_BULLET_EXPLODE = 36;
   public static final int ANIM_ENEMY_ICON = 37;
   public static final int ANIM_FLAG = 38;
   public static final int ANIM_IP = 39;
   public static final int ANIM_IIP = 40;
   public static final int NUM_ANIMS = 41;
   /**
    * Player frames are listed from 3 stars down to 0 stars, the reverse of the animation order,
    * with two frames per direction and eight per level. The first frame for level s and direction
    * d (up 0, right 1, down 2, left 3) is (3-s)*8 + d*2; for example, 1 star facing right is 2*8+2
    * = 18.
    */
   public static final int FRAME_PLAYER_3STAR_UP1 = 0;
   public static final int FRAME_PLAYER_3STAR_UP2 = 1;
   public static final int FRAME_PLAYER_3STAR_RIGHT1 = 2;
   public static final int FRAME_PLAYER_3STAR_RIGHT2 = 3;
   public static final int FRAME_PLAYER_3STAR_DOWN1 = 4;
   public static final int FRAME_PLAYER_3STAR_DOWN2 = 5;
   public static final int FRAME_PLAYER_3STAR_LEFT1 = 6;
   public static final int FRAME_PLAYER_3STAR_LEFT2 = 7;
   public static final int FRAME_PLAYER_2STAR_UP1 = 8;
   public static final int FRAME_PLAYER_2STAR_UP2 = 9;
   public static final int FRAME_PLAYER_2STAR_RIGHT1 = 10;
   public static final int FRAME_PLAYER_2STAR_RIGHT2 = 11;
   public static final int FRAME_PLAYER_2STAR_DOWN1 = 12;
   public static final int FRAME_PLAYER_2STAR_DOWN2 = 13;
   public static final int FRAME_PLAYER_2STAR_LEFT1 = 14;
   public static final int FRAME_PLAYER_2STAR_LEFT2 = 15;
   public static final int FRAME_PLAYER_1STAR_UP1 = 16;
   public static final int FRAME_PLAYER_1STAR_UP2 = 17;
   public static final int FRAME_PLAYER_1STAR_RIGHT1 = 18;
   public static final int FRAME_PLAYER_1STAR_RIGHT2 = 19;
   public static final int FRAME_PLAYER_1STAR_DOWN1 = 20;
   public static final int FRAME_PLAYER_1STAR_DOWN2 = 21;
   public static final int FRAME_PLAYER_1STAR_LEFT1 = 22;
   public static final int FRAME_PLAYER_1STAR_LEFT2 = 23;
   public static final int FRAME_PLAYER_0STAR_UP1 = 24;
   public static final int FRAME_PLAYER_0STAR_UP2 = 25;
   public static final int FRAME_PLAYER_0STAR_RIGHT1 = 26;
   public static final int FRAME_PLAYER_0STAR_RIGHT2 = 27;
   public static final int FRAME_PLAYER_0STAR_DOWN1 = 28;
   public static final int FRAME_PLAYER_0STAR_DOWN2 = 29;
   public static final int FRAME_PLAYER_0STAR_LEFT1 = 30;
   public static final int FRAME_PLAYER_0STAR_LEFT2 = 31;
   /**
    * Enemy frames are declared out of numeric order. By value they go up 32-33, right 34-35, down
    * 36-37 and left 38-39, which is the same up, right, down, left order as the animations.
    */
   public static final int FRAME_ENEMY_UP_1 = 32;
   public static final int FRAME_ENEMY_UP_2 = 33;
   public static final int FRAME_ENEMY_LEFT_1 = 38;
   public static final int FRAME_ENEMY_LEFT_2 = 39;
   public static final int FRAME_ENEMY_DOWN_1 = 36;
   public static final int FRAME_ENEMY_DOWN_2 = 37;
   public static final int FRAME_ENEMY_RIGHT_1 = 34;
   public static final int FRAME_ENEMY_RIGHT_2 = 35;
   /**
    * Red enemy frames use the same layout shifted by 8; for example, red facing down starts at
    * 36+8 = 44.
    */
   public static final int FRAME_ENEMY_UP_RED_1 = 40;
   public static final int FRAME_ENEMY_UP_RED_2 = 41;
   public static final int FRAME_ENEMY_LEFT_RED_1 = 46;
   public static final int FRAME_ENEMY_LEFT_RED_2 = 47;
   public static final int FRAME_ENEMY_DOWN_RED_1 = 44;
   public static final int FRAME_ENEMY_DOWN_RED_2 = 45;
   public static final int FRAME_ENEMY_RIGHT_RED_1 = 42;
   public static final int FRAME_ENEMY_RIGHT_RED_2 = 43;
   public static final int FRAME_48 = 48;
   /**
    * Item frames 49 to 54 run LIFE, TIME, CONSTR, BOMB, STAR, PROTECT, so an item's frame cannot
    * be found by adding a fixed offset to its animation id.
    */
   public static final int FRAME_ITEM_LIFE = 49;
   public static final int FRAME_ITEM_TIME = 50;
   public static final int FRAME_ITEM_CONSTR = 51;
   public static final int FRAME_ITEM_BOMB = 52;
   public static final int FRAME_ITEM_STAR = 53;
   public static final int FRAME_ITEM_PROTECT = 54;
   public static final int FRAME_TILE_BRICK = 55;
   public static final int FRAME_TILE_STEEL = 56;
   public static final int FRAME_TILE_WOODS = 57;
   public static final int FRAME_TILE_RIVER = 58;
   public static final int FRAME_BOSS_ALIVE = 59;
   public static final int FRAME_BOSS_DEAD = 60;
   public static final int FRAME_61 = 61;
   public static final int FRAME_62 = 62;
   public static final int FRAME_63 = 63;
   public static final int FRAME_64 = 64;
   /**
    * Bullet frames 65 to 68 keep the up, right, down, left order of ANIM_BULLET_UP to
    * ANIM_BULLET_LEFT (32 to 35), so frame = anim + 33 holds for these four only.
    */
   public static final int FRAME_BULLET_UP = 65;
   public static final int FRAME_BULLET_RIGHT = 66;
   public static final int FRAME_BULLET_DOWN = 67;
   public static final int FRAME_BULLET_LEFT = 68;
   public static final int FRAME_69 = 69;
   public static final int FRAME_70 = 70;
   public static final int FRAME_EXPLODE_1 = 71;
   public static final int FRAME_EXPLODE_2 = 72;
   public static final int FRAME_ENEMY_ICON = 73;
   public static final int FRAME_FLAG = 74;
   public static final int FRAME_IP = 75;
   public static final int FRAME_IIP = 76;
   /**
    * FRAME_NUM0 and the unnamed FRAME_78 to FRAME_86 form ten consecutive ids, 77 to 86.
    */
   public static final int FRAME_NUM0 = 77;
   public static final int FRAME_78 = 78;
   public static final int FRAME_79 = 79;
   public static final int FRAME_80 = 80;
   public static final int FRAME_81 = 81;
   public static final int FRAME_82 = 82;
   public static final int FRAME_83 = 83;
   public static final int FRAME_84 = 84;
   public static final int FRAME_85 = 85;
   public static final int FRAME_86 = 86;
   public static final int NUM_FRAMES = 87;
   /**
    * NUM_MODULES is a total kept apart from NUM_FRAMES, and nothing here links the two.
    */
   public static final int NUM_MODULES = 61;
}
