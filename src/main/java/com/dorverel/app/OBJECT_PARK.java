/*
 * Animation ids 0 to 26 for the park object sprite, grouped into seesaw, rising and colour-fill
 * items, flying lines, arrows and figures, plus frame and module counts.
 */
package com.dorverel.app;

interface OBJECT_PARK
{
       public final static int ANIM_0		= 0;	//跷跷板上
       public final static int ANIM_1		= 1;	//跷跷板下
       public final static int ANIM_2		= 2;	//跷跷板翘上
       public final static int ANIM_3		= 3;	//跷跷板翘下
       
       public final static int ANIM_4		= 4;	//悠悠球上升
       public final static int ANIM_5		= 5;	//悠悠球下降
       public final static int ANIM_6		= 6;	//眼镜上升
       public final static int ANIM_7		= 7;	//头饰上升
       public final static int ANIM_8		= 8;	//香水上升
       
       public final static int ANIM_9		= 9;	//悠悠球填色
       public final static int ANIM_10		= 10;	//眼镜填色
       public final static int ANIM_11		= 11;	//头饰填色
       public final static int ANIM_12		= 12;	//香水填色
       
       public final static int ANIM_13		= 13;	//贝贝线飞出
       public final static int ANIM_14		= 14;	//斗斗线飞出
       public final static int ANIM_15		= 15;	//贝贝停留
       public final static int ANIM_16		= 16;	//斗斗停留
       public final static int ANIM_17		= 17;
       
       /**
        * Only up, down and left arrows exist in this set; the street set also has a right arrow.
        */
       public final static int ANIM_ARROW_UP	= 18;
       public final static int ANIM_ARROW_DOWN	= 19;
       public final static int ANIM_ARROW_LEFT	= 20;
       
       public final static int ANIM_21		= 21;	//马
       public final static int ANIM_22		= 22;	//蜘蛛
       public final static int ANIM_23		= 23;	//愤怒的小鸟
       public final static int ANIM_24		= 24;	//拳头
       public final static int ANIM_25		= 25;	//眼睛
       public final static int ANIM_26		= 26;	//号码牌
       /**
        * NUM_ANIMS = ANIM_26 + 1 = 27, which covers ids 0 to 26 with no gaps.
        */
       public final static int NUM_ANIMS =(ANIM_26 + 1);

       /**
        * The frame and module counts are literals and are independent of the animation ids.
        */
       public final static int NUM_FRAMES = 42;
       public final static int NUM_MODULES = 60;
}
