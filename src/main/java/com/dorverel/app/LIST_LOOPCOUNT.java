/*
 * Loop-mode codes ONCE and FOREVER, with COUNT giving how many modes there are.
 */
package com.dorverel.app;

interface LIST_LOOPCOUNT
{
    public final static int	ONCE =0;
     public final static int	FOREVER =1;
       public final static int 	COUNT =2;
}
