/*
 * Task states 0 to 3, with _NONE standing for no status.
 */
package com.dorverel.app;

interface LIST_TASKSTATUS
{
	//任务状态
	public final static int AVAILABLE	= 0x00;
	public final static int UNAVAILABLE= 0x01;	//当前不可做
	public final static int FINISH		= 0x02;
	public final static int CLOSE		= 0x03;
	

	/**
	 * -1 lies outside 0–3, so it matches no real state; COUNT stays 4.
	 */
	public final static int _NONE		= -1;
	public final static int COUNT 		= (CLOSE+1);
	
}
