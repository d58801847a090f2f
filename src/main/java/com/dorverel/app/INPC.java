/*
 * Sprite counts and animation indices for the NPC sprite: 104 modules, 82 frames and 40
 * animations, where each ANIM_n equals n.
 */
package com.dorverel.app;

interface INPC 
{
	 int NUM_MODULES = 104;
	 int NUM_ANIMS = 40;
	 int NUM_FRAMES  = 82;
	
	
	 /**
	  * The indices run 0 to 39, each below NUM_ANIMS = 40.
	  */
	 int ANIM_0= 0;
	 int ANIM_1= 1;
	 int ANIM_2= 2;
	 int ANIM_3= 3;
	 int ANIM_4= 4;
	 int ANIM_5= 5;
	 int ANIM_6= 6;
	 int ANIM_7= 7;
	 int ANIM_8= 8;
	 int ANIM_9= 9;
	 int ANIM_10= 10;
	 int ANIM_11= 11;
	 int ANIM_12= 12;
	 int ANIM_13= 13;
	 int ANIM_14= 14;
	 int ANIM_15= 15;
	 int ANIM_16= 16;
	 int ANIM_17= 17;
	 int ANIM_18= 18;
	 int ANIM_19= 19;
	 int ANIM_20= 20;
	 int ANIM_21= 21;
	 int ANIM_22= 22;
	 int ANIM_23= 23;
	 int ANIM_24= 24;
	 int ANIM_25= 25;
	 int ANIM_26= 26;
	 int ANIM_27= 27;
	 int ANIM_28= 28;
	 int ANIM_29= 29;
	 int ANIM_30= 30;
	 int ANIM_31= 31;
	 int ANIM_32= 32;
	 int ANIM_33= 33;
	 int ANIM_34= 34;
	 int ANIM_35= 35;
	 int ANIM_36= 36;
	 int ANIM_37= 37;
	 int ANIM_38= 38;
	 int ANIM_39= 39;
	
	
}
