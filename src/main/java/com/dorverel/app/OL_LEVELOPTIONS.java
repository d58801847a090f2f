/*
 * A level-options record with two fields: template id, then tileset id.
 */
package com.dorverel.app;

interface OL_LEVELOPTIONS
{
    public final static int TEMPLATE_ID 	= 0;
    public final static int TILESETID    	= 1;
   
    public final static int COUNT        	= (TILESETID+1);	
}
