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
	
	private boolean s_bFinish;
	private int s_curIndex = 0;

	void reset() {
		s_curIndex = 0;
		s_bFinish = false;
	}
	/**
	 * Advances one talk. Past the end the index stays on the last talk, and the block only
	 * finishes once the wait condition holds.
	 */
	void update() {
		s_curIndex++;
		if (s_curIndex>=m_talks.length) {
			if (isWaitFinish()) {
				s_bFinish = true;
			}
			s_curIndex = m_talks.length-1;
		}
	}
	
	String curMsg() {
		return m_talks[s_curIndex].m_msg;
	}
	
	int curFace() {
		return m_talks[s_curIndex].m_face;
	}
	
	int curWho() {
		return m_talks[s_curIndex].m_who;
	}
	
	boolean isFinish() {
		return s_bFinish;
	}
	
	boolean hasWaitEvent() {
		return (m_waitType != 0);
	}
	/**
	 * Wait types other than 1 and 2 never hold the block open.
	 */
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
