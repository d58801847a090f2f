package com.dorverel.app;

interface LIST_TALKWHO
{
	//Who Is Talking?
	public final static int MC		=	0;	//我
	public final static int NPC	=	1;	//Npc
	public final static int OTHER	=	2;  //其他
	
	/**
	 * COUNT is one past OTHER; speaker ids stay 0-2.
	 */
	public final static int COUNT 	= (OTHER+1);
	
}
