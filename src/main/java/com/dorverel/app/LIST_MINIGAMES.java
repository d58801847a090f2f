/*
 * Consecutive mini-game ids from 0 to 9, with a COUNT that covers every id.
 */
package com.dorverel.app;

interface LIST_MINIGAMES
{
    public final static int TABLECLEAN	= 0;     //台面清洁(数字矩阵)
    public final static int CLEAN		= 1; 	//清洗抹布
    public final static int SLINGSHOT	= 2; 	//弹弓打气球
    public final static int EATICECREAM	= 3; 	//吃冰激凌
    public final static int SHOOT	 	= 4; 	//打靶射击
    public final static int FAN			= 5; 	//修电风扇(直观记忆)
    public final static int POWER		= 6; 	//弹电子琴(视听记忆)
    public final static int TANK		= 7; 	//坦克大战
    public final static int DIY			= 8; 	//制作理想家
    public final static int MESSENGER	= 9; 	//送信
    /**
     * COUNT = MESSENGER + 1 = 10, so a game added after MESSENGER means updating this expression
     * to the new last id.
     */
    public final static int COUNT =(MESSENGER+1);
}
