/*
 * An NPC record with its character, scene, placement and talk blocks; getRandTalk returns one of
 * the blocks chosen through GLLib.Math_Rand.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

class Npc
{
	//人物信息，配合人物位置，根据剧本变化决定显示的对话
	
	byte m_who;			//哪部分人物
	byte m_where;		//场景的外套索引号
	TalkBlock[] m_talkBlocks;
	byte m_place;		//地图上放置的位置索引号
	boolean m_bMove;
	
	public TalkBlock getRandTalk()
	{
		return m_talkBlocks[GLLib.Math_Rand(0, m_talkBlocks.length)];
	}
}
