/*
 * Layer ids 2 to 12 for kinds of object in a level, plus a separate high id for the top sprite
 * list.
 */
package com.dorverel.app;

interface LIST_OBJECTLAYER
{
    public final static int LEVELOPTIONS	 = 2;
    public final static int DECORATIONELEMENT= 3;  //带壳
    public final static int MAINCHARACTER 	 = 4; 	//主角
    public final static int ITEMINHOME 		 = 5; 	//家里物件(信件，绘画材料，冰箱等装饰可以使用)  
    public final static int NPC 			 = 6; 	//有固定位置的人
    public final static int ENTER 			 = 7; 	//大地图的道路
    public final static int SHOP 			 = 8; 	//商店载体(大门和店员)
    public final static int MINIGAME	 	 = 9; 	//小游戏载体
    public final static int SCRIPTNPC	 	 = 10; 	//有可能出现的人
    public final static int ITEM 			 = 11; 	//随机物品
    public final static int RANDOMDECORATION = 12; 	//随机装饰
    

    
    /**
     * 999 lies far above the 2–12 range, so it equals no regular layer id.
     */
    public final static int SPRITELIST		 = 999;  	//显示在最上面的图层
    /**
     * COUNT equals RANDOMDECORATION, the highest regular id (12), not the number of layers, which
     * is 11 (ids 2 to 12).
     */
    public final static int COUNT =(RANDOMDECORATION);
   
}
