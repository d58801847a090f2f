/*
 * Ids 0 to 4 for script NPCs; COUNT = BOOKSHELF + 1 = 5.
 */
package com.dorverel.app;

interface LIST_SCRIPTNPCS
{
	
	public final static int DOCTOR	  = 0;
	public final static int SELLER   = 1;
	public final static int WAITER	  = 2;
	public final static int PHONE	  = 3;
	public final static int BOOKSHELF= 4;
	public final static int COUNT =(BOOKSHELF+1);
	
}
