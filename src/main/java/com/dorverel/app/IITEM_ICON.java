/*
 * Animation ids 0 to 28 for item icons, matching NUM_ANIMS. NUM_FRAMES is 30, one more than the
 * animation count, and no frame ids are defined.
 */
package com.dorverel.app;

interface IITEM_ICON {
	
	int NUM_ANIMS			= 29;
    int NUM_FRAMES			= 30;
    int NUM_MODULES			= 29;
    
    int ANIM_BISCUITS   	= 0;
    int ANIM_PANNEKOEK   	= 1;
    int ANIM_SAUSAGE   		= 2;
    int ANIM_FLOUR   		= 3;
    int ANIM_MEAL   		= 4;
    int ANIM_LONG   		= 5;
    int ANIM_FIGHTER   		= 6;
    int ANIM_SHAWL   		= 7;
    /**
     * The weekday entries take ids 9 to 15 in order, Monday through Sunday.
     */
    int ANIM_GLOVE   		= 8;
    int ANIM_MON   			= 9;
    int ANIM_TUE   			= 10;
    int ANIM_WED   			= 11;
    int ANIM_THU   			= 12;
    int ANIM_FRI   			= 13;
    int ANIM_SAT   			= 14;
    int ANIM_SUN   			= 15;
    int ANIM_ERASER   		= 16;
    int ANIM_JELLY   		= 17;
    int ANIM_FLUID   		= 18;
    int ANIM_MAGNIFIER   	= 19;
    int ANIM_TICKET   		= 20;
    int ANIM_CLOTH   		= 21;
    int ANIM_LINING   		= 22;
    int ANIM_NIKE   		= 23;
    int ANIM_HMM_DICT   	= 24;
    int ANIM_LUCY_DICT   	= 25;
    int ANIM_KATE_DICT   	= 26;
    int ANIM_ZHONGXI   		= 27;
    int ANIM_28   			= 28;
    
    
}
