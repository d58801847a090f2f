/*
 * Three dialogue step kinds: talks, question, exit; COUNT is 3.
 */
package com.dorverel.app;

interface LIST_TALKTYPE
{
	//交谈步骤
	public final static int TALKS=0;
	public final static int QUESTION=1;
	public final static int EXIT=2;
	
	public final static int COUNT=3;
}
