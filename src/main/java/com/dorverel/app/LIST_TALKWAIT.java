/*
 * Wait flags are single bits, PACKAGE 0x1 and TASK 0x2, so they can be OR-ed together.
 */
package com.dorverel.app;

interface LIST_TALKWAIT
{
	public final static int _NONE	= 0; //不需要等待(默认为0)
	
	public final static int PACKAGE= 0x1; //包裹
	public final static int TASK	= 0x2; //任务
	public final static int COUNT 	= 2;
	
}
