/*
 * Walks a block of Talk lines one step at a time, exposing the current line's message, face and
 * speaker, and marks it finished once stepping passes the end and any wait condition holds.
 */
package com.dorverel.app;

class TalkBlock {
	byte m_id;
	byte m_nextType;
	byte m_nextID;
	byte m_focusType;
	byte m_focusID;
	boolean m_focusStandOut;
	byte m_waitType;
	Talk[] m_talks;
	
	private boolean m_bFinish;
	private int m_curIndex = 0;

	void reset() {
		m_curIndex = 0;
		m_bFinish = false;
	}
	void update() {
		m_curIndex++;
		// With 3 talks, the third update reaches index 3, which is clamped back to 2.
		if (m_curIndex>=m_talks.length) {
			if (isWaitFinish()) {
				m_bFinish = true;
			}
			m_curIndex = m_talks.length-1;
		}
	}
	
	String curMsg() {
		return m_talks[m_curIndex].m_msg;
	}
	
	int curFace() {
		return m_talks[m_curIndex].m_face;
	}
	
	int curWho() {
		return m_talks[m_curIndex].m_who;
	}
	
	boolean isFinish() {
		return m_bFinish;
	}
	
	boolean hasWaitEvent() {
		return (m_waitType != 0);
	}
	boolean isWaitFinish() {
		boolean status=true;
		switch(m_waitType) {
		case 1:
			status = cGame.s_tutorialStatus[4];
			break;
		case 2:
			status = cGame.s_tutorialStatus[5];
			break;
		}
		return status;
	}
}
