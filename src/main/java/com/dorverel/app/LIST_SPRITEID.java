/*
 * Sprite slot ids 0 to 21 for characters, furniture sets, item icons, effects and a dummy slot.
 * The ids are consecutive, so they can index a sprite array of length COUNT.
 */
package com.dorverel.app;

interface LIST_SPRITEID
{
//主角
    public final static int MC_SPRITE           = 0;	//主角的精灵
    public final static int JIM_SPRITE          = 1;	//me的精灵
    public final static int HANMEIMEI_SPRITE    = 2;	//寒梅梅的精灵
    /**
     * Furniture sprites sit among the character ids instead of in a range of their own, so the ids
     * are not grouped strictly by kind.
     */
    public final static int OBJECTS_SCHOOL_SPRITE  = 3;   //学校里的家具
    
//NPCS
    public final static int LUCY_SPRITE  		= 4;	//Lucy
    public final static int KATE_SPRITE  		= 5;	//Kate
    public final static int ICON_ITEM_SPRITE    = 6;   //战利品
    public final static int OBJECTS_HOME_SPRITE    = 7;   //家里的家具
    public final static int OBJECTS_PARK_SPRITE    = 8;   //公园里的家具
    public final static int OBJECTS_STREET_SPRITE    = 9;   //街道上的家具
    public final static int LINFENG_SPRITE      = 10;	//林风的精灵
    public final static int MALILI_SPRITE       = 11;   //马丽丽的精灵
    public final static int MISSGAO_SPRITE 		= 12;	//教语文老师
    public final static int UNCLEWANG_SPRITE 	= 13;	//王大伯
    public final static int POLLY_SPRITE 		= 14;	//国际班的外国小孩
    public final static int LUSTER_SPRITE 		= 15;	//路瑟
    public final static int TOUYING_SPRITE 		= 16;	//投影
    public final static int EFFECT_SPRITE 		= 17;	//状态
    
    public final static int NPC_SPRITE 		 	= 18;	//很多没名字的角色
    public final static int LILY_SPRITE			= 19;	//Lily
    public final static int OBJECTS_COMMON_SPRITE = 20;	//共有部分
    
    /**
     * The dummy slot is last, so COUNT, which is derived from it, covers every id.
     */
    public final static int DUMMY_SPRITE  		= 21;  //假的
    
    /**
     * COUNT = DUMMY_SPRITE + 1 = 22.
     */
    public final static int COUNT =(DUMMY_SPRITE+1);
    
    
}
