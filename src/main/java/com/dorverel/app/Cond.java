/*
 * Stores a type byte with question, talk block, minigame and finish arrays.
 */
package com.dorverel.app;

class Cond
{
	byte m_type;
	Question m_questions[];

	byte 		m_finishItemTypes[];
	byte 		m_finishItemNums[];
	byte 		m_finishAttribTypes[];
	byte 		m_finishAttribValues[];

	TalkBlock m_talkBlocks[];
	byte m_minigames[];

	public void dialogInit()
	{
	}

	public void dialogUpdate()
	{
	}

	public boolean isDialogFinish()
	{
		return false;
	}


	/**
	 * Byte widens with sign, so a stored 200 returns -56.
	 */
	public int getType()
	{
		return m_type;
	}
}
