/*
 * Scene ids 0 to 15, plus a special _EXIT value.
 */
package com.dorverel.app;

interface LIST_SCENES
{
	/**
	 * _EXIT is 100, outside the 0–15 scene range, so it can be told apart from any real scene.
	 */
	public final static int _EXIT = 100;
	//每个组都给自己定个序号把，不分大小写，不分房子类型，不分东西南北
	//classroom 
	public final static int CLASSROOM	 	= 0;
	public final static int PLAYGROUND 	= 1;
	public final static int CLINIC 	 	= 2;
	public final static int LIBRARY 	 	= 3;
	public final static int HOBBYGROUP 	= 4;
	public final static int BOOK 	 		= 5;
	public final static int HOTEL 			= 6;
	public final static int CINEMA 		= 7;
	public final static int STORE 			= 8;
	public final static int GAME 			= 9;
	public final static int HOME 			= 10;
	public final static int HANHOME 		= 11;	//晗晗家
	public final static int LLHOME 		= 12;		//乐乐家
	public final static int KATEHOME 		= 13;	//凯特家
	public final static int PARK 			= 14;	//公园
	public final static int SCHOOL         = 15;   //校园
	
	/**
	 * COUNT = SCHOOL + 1 = 16, which holds only while SCHOOL is the last scene.
	 */
	public final static int COUNT		 	=(SCHOOL+1);
}
