/*
 * Shop ids 0 to 5, one per shop including the portable one; COUNT = PORTABLE + 1 = 6.
 */
package com.dorverel.app;

interface LIST_SHOPID
{
//卖什么的就叫什么
    public final static int HOTEL		 = 0;
    public final static int STORE		 = 1;
    public final static int BOOK		 = 2;
    public final static int HOME		 = 3;
    public final static int GAME		 = 4;
    public final static int PORTABLE	 = 5;	//随身携带的商店
    public final static int COUNT		 =(PORTABLE+1);

}
