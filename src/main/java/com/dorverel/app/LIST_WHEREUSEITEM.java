/*
 * Codes 0 to 3 for where an item can be used; COUNT = MINIGAME + 1 = 4.
 */
package com.dorverel.app;

interface LIST_WHEREUSEITEM
{
	//物品的使用地点
	public final static int ORDINARY	= 0x00;		//普通，在任何场景可以使用
	public final static int HOME		= 0x01;		//家
	public final static int QUESTION	= 0x02;		//答题
	public final static int MINIGAME	= 0x03;		//小游戏
	public final static int COUNT =(MINIGAME + 1);
	
}
