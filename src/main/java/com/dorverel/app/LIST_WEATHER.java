/*
 * Weather codes 0 to 2: sunny, rain, snow; COUNT is 3.
 */
package com.dorverel.app;

interface LIST_WEATHER
{
	//记录发生的天气
	public final static int SUNNY	=0x00;
	public final static int RAIN	=0x01;
	public final static int SNOW	=0x02;
	public final static int COUNT =(SNOW + 1);
}
