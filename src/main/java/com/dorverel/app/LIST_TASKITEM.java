/*
 * Four kinds of task requirement, numbered 0 to 3; COUNT = MCATTRIB + 1 = 4.
 */
package com.dorverel.app;

interface LIST_TASKITEM
{
	//完成任务所需物品的类型
	public final static int DIALOG	 	= 0x00;	//与某人对话
	public final static int MINIGAME 	= 0x01;	//完成小游戏
	public final static int ITEM	 	= 0x02;	//获得某物品
	public final static int MCATTRIB 	= 0x03;	//属性达到某数值
	public final static int COUNT 		= (MCATTRIB +1);
}
