/*
 * Size constants for a saved record, one per section: attributes, money receipts, minigames,
 * tasks, unlocks, tutorial, common data, items and month, plus a total SIZE.
 */
package com.dorverel.app;

interface RMS
{

	public final static int SAVED_SIZE=1;	// 可能没有用
	
	public final static int MCATTRIB_SIZE=9;	//记录属性(前6个记录当前值，后3个记录最大值)
	
	public final static byte RMS_MONEYRECV_SIZE=4;  //记录最近领钱的月份
	
	public final static byte MINIGAME_SIZE =10;  //小游戏最少通关，最高分(小游戏完成最大数目(分为最少通关、最高分、建屋格子数)数组每条小游戏记录个数)
	
	public final static byte TASK_MAX_IN_MONTH =24;		//每月任务最大数目
	public final static int  TASK_SIZE	= 0;		//(0-100)[TASK_STATUS(1) + TASK_STEP(1) + lastDateInMonth(2)]
	
	public final static byte DICT_UNLOCK_SIZE=3; //哪个月，哪周，解锁了什么东西
	
	public final static byte TUTORIAL_SIZE =12;
	
	public final static int COMMON_SIZE =2;
	
	public final static int ITEM_SIZE =28;		//包裹中每个物品的数据大小
	
	public final static int MONTH_SIZE =1;
	
	/**
	 * SIZE is a literal 275 and is not computed from the section sizes above, so changing a
	 * section size does not change it.
	 */
	public final static int SIZE	= 275;
									 
}
