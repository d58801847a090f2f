/*
 * Indexes three actor lists; ACTOR_LIST_NUM equals the count of ids above.
 */
package com.dorverel.app;

interface IActorLists {
	public final static int MAIN	    = 0;
	public final static int EFFECTS	= 1;
	public final static int MINIGAME    = 2;
	public final static int ACTOR_LIST_NUM    = 3;
}
