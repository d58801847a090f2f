/*
 * Holds one task parsed from a binary blob: its placement, the NPCs and their talk blocks,
 * dependency rows, activation requirements, ordered conditions with talks, questions and
 * minigames, and result rewards. load must run first, since every query reads the arrays it
 * builds, and it parses fields in a fixed order through cGame's loading cursor. Dialog queries
 * take a per-condition completion array from the caller and pick the first unfinished condition
 * whose predecessor is done. Exam tasks, with at least EXAM_QUEST_TOTAL questions in a condition,
 * are cut to a shuffled, chained set of EXAM_QUEST_NUM questions.
 */
package com.dorverel.app;

import com.dorverel.lib.GLLib;

class Task {
	// task id
	private byte m_id;

	// girl
	private byte m_who;

	private byte m_scriptNPC;

	// task loop count
	private byte m_loopCount;

	/**
	 * Jagged byte rows, read as an outer count and then a count and bytes for each row; null when
	 * the outer count is zero.
	 */
	private byte[][] m_depends;

	private byte m_where, m_place, m_month, m_weather;

	private String m_title;
	private String m_desc;

	private boolean m_autoTrigger;
	
	private boolean m_showGirl;
	
	private boolean m_isActivateAuto;

	private Npc[] m_npcs;
	
	private boolean m_hideWhenFinish;
	
	// activate condition
	public byte m_actLoveValue;
	public byte[] m_actItemTypes;
	public byte[] m_actItemValues;
	public byte[] m_actAttribTypes;
	public byte[] m_actAttribValues;
	
	// result
	public byte m_resultAddLove;
	public byte m_resultAddLoveIfScore;
	
	public byte[] m_resultItemTypes;
	public byte[] m_resultItemNums;
	public byte[] m_resultItemIfScores;
	
	public byte[] m_resultAttribTypes;
	public byte[] m_resultAttribValues;
	public byte[] m_resultAttribIfScores;

	public byte[] m_resultOpTaskTypes;
	public byte[] m_resultOpTaskIDs;
	public byte[] m_resultOpTaskIfFlags;
	
	private String m_resultDefaultTalk;
	static final int EXAM_QUEST_TOTAL = 20; // total question number for examination
	static final int EXAM_QUEST_NUM = 10;  // current question number in examination
	
	/**
	 * Conditions in the order they were read; index i of a caller's completion array refers to
	 * m_conds[i].
	 */
	private Cond[] m_conds;

	public Task() {
	}

	/**
	 * Reads fields strictly in data order, so adding, removing or reordering any read here shifts
	 * every later field. Counts are signed bytes: zero or a negative value leaves the matching
	 * array null, so readers must check for null.
	 */
	public void load(byte[] data) {
		cGame.Loading_SetData(data, 0);

		m_id = cGame.Loading_GetByte();
		m_loopCount = cGame.Loading_GetByte();
		m_who = cGame.Loading_GetByte();
		m_where = cGame.Loading_GetByte();
		m_place = cGame.Loading_GetByte();
		m_month = cGame.Loading_GetByte();
		m_weather = cGame.Loading_GetByte();
		m_scriptNPC = cGame.Loading_GetByte();
		m_autoTrigger = cGame.Loading_GetBoolean();
		m_showGirl = cGame.Loading_GetBoolean();
		m_hideWhenFinish = cGame.Loading_GetBoolean();
		
		m_title = loadString();
		m_desc = loadString();
		
		// load npcs
		byte npcNum = cGame.Loading_GetByte();
		// NPC talk blocks carry only talks, with none of the id, next, focus or wait header bytes
		// that condition talk blocks read below.
		if (npcNum > 0) {
			m_npcs = new Npc[npcNum];
			for (int i = 0; i < m_npcs.length; i++) {
				Npc npc = new Npc();
				
				npc.m_who = cGame.Loading_GetByte();
				npc.m_where = cGame.Loading_GetByte();
				npc.m_place = cGame.Loading_GetByte();
				npc.m_bMove = cGame.Loading_GetBoolean();
				byte talkBlockNum = cGame.Loading_GetByte();
				if (talkBlockNum > 0) {
					npc.m_talkBlocks = new TalkBlock[talkBlockNum];
					for (int z=0; z<npc.m_talkBlocks.length; z++) {
						npc.m_talkBlocks[z] = new TalkBlock();
						
						byte talkNum = cGame.Loading_GetByte();
						// Unlike condition blocks, a zero talk count here yields an empty array
						// rather than null.
						npc.m_talkBlocks[z].m_talks = new Talk[talkNum];
						for (int y=0; y<npc.m_talkBlocks[z].m_talks.length; ++y) {
							npc.m_talkBlocks[z].m_talks[y] = new Talk();
							
							// who
							npc.m_talkBlocks[z].m_talks[y].m_who = cGame.Loading_GetByte();
							// face
							npc.m_talkBlocks[z].m_talks[y].m_face = cGame.Loading_GetByte();
							// msg
							npc.m_talkBlocks[z].m_talks[y].m_msg = loadString();
						}
					}
				}
				
				m_npcs[i] = npc;
			}
		}
		
		// Only a stored byte of exactly 1 turns auto activation on; any other value reads as
		// false.
		m_isActivateAuto = cGame.Loading_GetByte()==1;
		
		// dependencies
		byte orNum = cGame.Loading_GetByte();
		if (orNum > 0) {
			m_depends = new byte[orNum][];
			for (int i = 0; i < m_depends.length; i++) {
				byte andNum = cGame.Loading_GetByte();
				m_depends[i] = new byte[andNum];
				for (int z=0; z<andNum; ++z) {
					m_depends[i][z] = cGame.Loading_GetByte();
				}
			}
		}
		
		// Activate condition
		m_actLoveValue = cGame.Loading_GetByte();
		
		// Item and attribute requirements come as type and value pairs, so both parallel arrays
		// share one length.
		byte itemNum = cGame.Loading_GetByte();
		if (itemNum > 0) {
			m_actItemTypes = new byte[itemNum];
			m_actItemValues = new byte[itemNum];
			
			for (int i=0; i<itemNum; ++i) {
				m_actItemTypes[i] = cGame.Loading_GetByte();
				m_actItemValues[i] = cGame.Loading_GetByte();
			}
		}
		
		itemNum = cGame.Loading_GetByte();
		if (itemNum > 0) {
			m_actAttribTypes = new byte[itemNum];
			m_actAttribValues = new byte[itemNum];
			
			for (int i=0; i<itemNum; ++i) {
				m_actAttribTypes[i] = cGame.Loading_GetByte();
				m_actAttribValues[i] = cGame.Loading_GetByte();
			}
		}
		
		// cond
		byte num = cGame.Loading_GetByte();
		// Each condition reads, in this order, its type, talk blocks, questions, finish items,
		// finish attributes and minigame ids.
		if (num > 0) {
			m_conds = new Cond[num];
			for (int v = 0; v < m_conds.length; v++) {
				m_conds[v] = new Cond();

				m_conds[v].m_type = cGame.Loading_GetByte();

				byte talkBlockNum = cGame.Loading_GetByte();
				if (talkBlockNum>0) {
					m_conds[v].m_talkBlocks = new TalkBlock[talkBlockNum];
					for (int z=0; z<m_conds[v].m_talkBlocks.length; ++z) {
						m_conds[v].m_talkBlocks[z] = new TalkBlock();
						
						m_conds[v].m_talkBlocks[z].m_id = cGame.Loading_GetByte();
						m_conds[v].m_talkBlocks[z].m_nextType = cGame.Loading_GetByte();
						m_conds[v].m_talkBlocks[z].m_nextID = cGame.Loading_GetByte();
						m_conds[v].m_talkBlocks[z].m_focusType = cGame.Loading_GetByte();
						m_conds[v].m_talkBlocks[z].m_focusID = cGame.Loading_GetByte();
						m_conds[v].m_talkBlocks[z].m_focusStandOut = cGame.Loading_GetBoolean();
						m_conds[v].m_talkBlocks[z].m_waitType = cGame.Loading_GetByte();
						
						byte talkNum = cGame.Loading_GetByte();
						if (talkNum > 0) {
							m_conds[v].m_talkBlocks[z].m_talks = new Talk[talkNum];
							for (int y=0; y<m_conds[v].m_talkBlocks[z].m_talks.length; ++y) {
								m_conds[v].m_talkBlocks[z].m_talks[y] = new Talk();
								
								// who
								m_conds[v].m_talkBlocks[z].m_talks[y].m_who = cGame.Loading_GetByte();
								// face
								m_conds[v].m_talkBlocks[z].m_talks[y].m_face = cGame.Loading_GetByte();
								// msg
								m_conds[v].m_talkBlocks[z].m_talks[y].m_msg = loadString();
							}
						}
					}
				}
				
				byte qNum;
				byte qi;
				// Each question reads an id and its text, then for each answer the next type, next
				// id, love change, score, flag and text.
				qNum = cGame.Loading_GetByte();
				if (qNum > 0) {
					m_conds[v].m_questions = new Question[qNum];
					for (qi=0; qi<qNum; ++qi) {
						m_conds[v].m_questions[qi] = new Question();
						
						m_conds[v].m_questions[qi].m_id = cGame.Loading_GetByte();
						m_conds[v].m_questions[qi].m_quest = loadString();
						
						byte ansNum = cGame.Loading_GetByte();
						if (ansNum>0) {
							m_conds[v].m_questions[qi].m_ansNextTypes = new byte[ansNum];
							m_conds[v].m_questions[qi].m_ansNextIDs = new byte[ansNum];
							m_conds[v].m_questions[qi].m_ansAddLoves = new byte[ansNum];
							m_conds[v].m_questions[qi].m_ansScore = new byte[ansNum];
							m_conds[v].m_questions[qi].m_flags = new byte[ansNum];
							m_conds[v].m_questions[qi].m_ansTexts = new String[ansNum];
							for (byte ai=0; ai<ansNum; ++ai) {
								m_conds[v].m_questions[qi].m_ansNextTypes[ai] = cGame.Loading_GetByte();
								m_conds[v].m_questions[qi].m_ansNextIDs[ai] = cGame.Loading_GetByte();
								m_conds[v].m_questions[qi].m_ansAddLoves[ai] = cGame.Loading_GetByte();
								m_conds[v].m_questions[qi].m_ansScore[ai] = cGame.Loading_GetByte();
								m_conds[v].m_questions[qi].m_flags[ai] = cGame.Loading_GetByte();
								m_conds[v].m_questions[qi].m_ansTexts[ai] = loadString();								
							}
						}
					}
				}
				
				byte num2;
				
				num2 = cGame.Loading_GetByte();
				if (num2 > 0) {
					m_conds[v].m_finishItemTypes = new byte[num2];
					m_conds[v].m_finishItemNums = new byte[num2];
					for (byte i=0; i<num2; ++i) {
						m_conds[v].m_finishItemTypes[i] = cGame.Loading_GetByte();
						m_conds[v].m_finishItemNums[i] = cGame.Loading_GetByte();
					}
				}
				
				num2 = cGame.Loading_GetByte();
				if (num2 > 0) {
					m_conds[v].m_finishAttribTypes = new byte[num2];
					m_conds[v].m_finishAttribValues = new byte[num2];
					for (byte i=0; i<num2; ++i) {
						m_conds[v].m_finishAttribTypes[i] = cGame.Loading_GetByte();
						m_conds[v].m_finishAttribValues[i] = cGame.Loading_GetByte();
					}
				}
				
				num2 = cGame.Loading_GetByte();
				if (num2 > 0) {
					m_conds[v].m_minigames = new byte[num2];
					for (byte i=0; i<num2; ++i) {
						m_conds[v].m_minigames[i] = cGame.Loading_GetByte();
					}
				}
			}
		}
		
		// Result
		m_resultAddLove = cGame.Loading_GetByte();
		
		// Result items, attributes and task operations each come as triples, so their three
		// parallel arrays share one length.
		m_resultAddLoveIfScore = cGame.Loading_GetByte();
		
		num = cGame.Loading_GetByte();
		if (num > 0) {
			m_resultItemTypes = new byte[num];
			m_resultItemNums = new byte[num];
			m_resultItemIfScores = new byte[num];
		
			for (byte i=0; i<num; ++i) {
				m_resultItemTypes[i] = cGame.Loading_GetByte();
				m_resultItemNums[i] = cGame.Loading_GetByte();
				m_resultItemIfScores[i] = cGame.Loading_GetByte();
			}
		}
		
		num = cGame.Loading_GetByte();
		if (num > 0) {
			m_resultAttribTypes = new byte[num];
			m_resultAttribValues = new byte[num];
			m_resultAttribIfScores = new byte[num];
		
			for (byte i=0; i<num; ++i) {
				m_resultAttribTypes[i] = cGame.Loading_GetByte();
				m_resultAttribValues[i] = cGame.Loading_GetByte();
				m_resultAttribIfScores[i] = cGame.Loading_GetByte();
			}
		}
		
		num = cGame.Loading_GetByte();
		if (num > 0) {
			m_resultOpTaskTypes = new byte[num];
			m_resultOpTaskIDs = new byte[num];
			m_resultOpTaskIfFlags = new byte[num];
		
			for (byte i=0; i<num; ++i) {
				m_resultOpTaskTypes[i] = cGame.Loading_GetByte();
				m_resultOpTaskIDs[i] = cGame.Loading_GetByte();
				m_resultOpTaskIfFlags[i] = cGame.Loading_GetByte();
			}
		}
		
		m_resultDefaultTalk = loadString();
	}
	
	private String loadString() {
		String str = null;
		
		// Strings are a short length followed by that many UTF-8 bytes; a length of zero or less,
		// or a failed decode, gives null.
		short strLen = cGame.Loading_GetShort();
		if (strLen > 0) {
			byte[] strData = new byte[strLen];
			cGame.Loading_GetArray(strData, 0, strLen);
			
			try {
				str = new String(strData, "UTF-8");
			} catch (Exception e) {
			}
		}
		
		return str;
	}

	/**
	 * Drops most loaded arrays and the default talk; title, description, scalar fields and several
	 * result arrays keep their values.
	 */
	public void unLoad() {
		m_npcs = null;
		m_depends = null;
		m_actItemTypes = null;
		m_actItemValues = null;
		m_actAttribTypes = null;
		m_actAttribValues = null;
		m_conds = null;
		m_resultItemTypes = null;
		m_resultItemNums = null;
		m_resultAttribTypes = null;
		m_resultAttribValues = null;
		m_resultDefaultTalk = null;
	}

	public Cond[] getConds() {
		return m_conds;
	}

	/**
	 * Counts matching NPCs first to size the array, then fills it with their ids in load order;
	 * returns null when none are at that location. Needs at least one loaded NPC, since m_npcs is
	 * otherwise null.
	 */
	byte[] getNpcList(int where) {
		int i;
		byte[] list = null;

		int sum = 0;
		for (i = 0; i < m_npcs.length; i++) {
			if (m_npcs[i].m_where == where)
				sum++;
		}
		if (sum > 0) {
			list = new byte[sum];

			int z = 0;
			for (i = 0; i < m_npcs.length; i++) {
				if (m_npcs[i].m_where == where) {
					list[z++] = m_npcs[i].m_who;
				}
			}
		}

		return list;
	}

	byte[][] getDepends() {
		return m_depends;
	}

	byte getID() {
		return m_id;
	}
	
	byte getGirl(int where) {
		// -1 means the task's girl is not at this location.
		if (where == getWhere()) {
			return m_who;
		}
		return -1;
	}
	
	byte getWho() {
		return m_who;
	}
	
	byte getWhere() {
		return m_where;
	}
	
	byte getPlace() {
		return m_place;
	}
	
	byte getWeather() {
		return m_weather;
	}
	
	byte getScriptNPC() {
		return m_scriptNPC;
	}
	
	String getDefaultTalk() {
		return m_resultDefaultTalk;
	}

	String getTitle() {
		return m_title;
	}
	
	String getDesc() {
		return m_desc;
	}
	
	boolean isAutoTrigger() {
		return m_autoTrigger;
	}
	
	boolean showGirl() {
		return m_showGirl;
	}
	
	boolean hideWhenFinish() {
		return m_hideWhenFinish;
	}

	String getActiveString() {
		// The placeholder stays when the task has no love, item or attribute requirement.
		String str = "?????";
		
		if (m_actLoveValue != 0 || m_actItemTypes != null || m_actAttribTypes != null) {
			// condition
			str = GLLib.Text_GetString(306);
			
			/* love */ 
			if (m_actLoveValue > 0) {
				// A negative love requirement still adds the header above but no love text, since
				// only values above zero are appended.
				str = str + GLLib.Text_GetString(309) + m_actLoveValue;
				str = str + " ";
			}
			
			if (m_actItemTypes != null) {	/* item */
				str = str + GLLib.Text_GetString(307);
				for (int i=0; i<m_actItemTypes.length; ++i) {
					str = str + Item.getName(m_actItemTypes[i]) + m_actItemValues[i] + GLLib.Text_GetString(308);
					str = str + " ";
				}
			}
			
			if (m_actAttribTypes != null) {	/* attrib */
				for (int i=0; i<m_actAttribTypes.length; ++i) {
					// Attribute names are text ids offset from 87, so attribute type 2 shows
					// string 89 followed by its required value.
					str = str + GLLib.Text_GetString(87+m_actAttribTypes[i]) + m_actAttribValues[i];
					str = str + " ";
				}
			}
		}
		
		return str;
	}
	
	//--------------------------------------------------------------------------
	// minigame task 
	//--------------------------------------------------------------------------
	boolean isMinigameTask() {
		// True when any condition lists minigames; m_conds must not be null.
		boolean status = false;
		for (int i=0; i<m_conds.length; ++i) {
			if (m_conds[i].m_minigames != null) {
				status = true;
				break;
			}
		}
		return status;
	}
	
	/**
	 * Returns the index of the first condition whose minigame list contains gameID, or -1.
	 */
	int findMinigameCondID(int gameID) {
		for (int i=0; i<m_conds.length; ++i) {
			if (m_conds[i].m_minigames != null) {
				for (int j=0; j<m_conds[i].m_minigames.length; ++j) {
					if (m_conds[i].m_minigames[j] == gameID) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	int getMinigameID() {
		// Assumes the first condition has at least one minigame.
		return m_conds[0].m_minigames[0];
	}
	
	int FindNextMinigameCond(int curCond) {
		// Returns the first minigame id of condition curCond, or -1 when curCond is past the end
		// or that condition has none.
		if (curCond < m_conds.length && m_conds[curCond].m_minigames != null) {
			return m_conds[curCond].m_minigames[0];
		}
		return -1;
	}
	//--------------------------------------------------------------------------

	/*! npc函数会从该npc的多个对话框中随机选取一个 */
	public final TalkBlock getNpcTalk(int who) {
		// Takes the first NPC entry with this id and asks it for a talk block; null when no entry
		// matches.
		TalkBlock block = null;
		
		for (int i=0; i<m_npcs.length; ++i) {
			if (m_npcs[i].m_who == who) {
				block = m_npcs[i].getRandTalk();
				break;
			}
		}
		
		
		
		return block;
	}
	
	/**
	 * False when no NPC entry matches; otherwise the first match's move flag.
	 */
	public boolean isNpcMove(int who) {
		boolean status = false;
		for (int i=0; i<m_npcs.length; ++i) {
			if (m_npcs[i].m_who == who) {
				status = m_npcs[i].m_bMove;
				break;
			}
		}
		return status;
	}
	
		
	//--------------------------------------------------------------------------
	// talk dialog
	//--------------------------------------------------------------------------
	public TalkBlock[] getTalkBlock(int who, boolean[] conStatus) {
		// Until condition 0 is done its talk blocks are returned; after that, the first type-0
		// condition that is not done but whose predecessor is gives the blocks, so completion
		// {true, true, false} picks condition 2. Returns null when none matches.
		if (conStatus[0]) {
			for (int i=1; i<m_conds.length; ++i) {
				if (m_conds[i].m_type == 0) {
					if (!conStatus[i] && conStatus[i-1]) {
						return m_conds[i].m_talkBlocks;
					}
				}
			}
			
			return null;
		}

		return m_conds[0].m_talkBlocks;
	}
	/**
	 * Returns the condition index getTalkBlock would choose: 0 before condition 0 is done, the
	 * matching index later, or -1 when none matches.
	 */
	public int getDialogIDInCond(boolean[] conStatus) {
		if (conStatus[0]) {
			for (int i=1; i<m_conds.length; ++i) {
				if (m_conds[i].m_type == 0) {
					if (!conStatus[i] && conStatus[i-1]) {
						return i;
					}
				}
			}
			
			return -1;
		}

		return 0;
	}
	//--------------------------------------------------------------------------
	
	//--------------------------------------------------------------------------
	// question dialog 
	//--------------------------------------------------------------------------
	public Question[] getQuestions(int who, boolean[] conStatus) {
		// Chooses the condition the same way as getTalkBlock, then passes its questions through
		// the exam reduction below.
		if (conStatus[0]) {
			for (int i=1; i<m_conds.length; ++i) {
				if (m_conds[i].m_type == 0) {
					if (!conStatus[i] && conStatus[i-1]) {
						return getQuestions(m_conds[i].m_questions);
					}
				}
			}
			
			return null;
		}

		return getQuestions(m_conds[0].m_questions);
	}
	
	/**
	 * Picks from the first type-0 condition holding at least EXAM_QUEST_TOTAL questions, asking
	 * GLLib.Math_Rand for an index with EXAM_QUEST_NUM as its lower bound; null when no such
	 * condition exists.
	 */
	public Question getNewQuestion() {
		for (int i=0; i<m_conds.length; ++i) {
			if (m_conds[i].m_type == 0) {
				Question[] qst = m_conds[i].m_questions;
				if (qst != null && qst.length >= EXAM_QUEST_TOTAL) {
					return qst[GLLib.Math_Rand(EXAM_QUEST_NUM, qst.length)];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same test as getNewQuestion: some type-0 condition has at least EXAM_QUEST_TOTAL questions.
	 */
	public boolean isExamination() {
		boolean status = false;
		for (int i=0; i<m_conds.length; ++i) {
			if (m_conds[i].m_type == 0) {
				if (m_conds[i].m_questions != null && m_conds[i].m_questions.length >= EXAM_QUEST_TOTAL) {
					status = true;
					break;
				}
			}
		}
		return status;
	}
	
	/**
	 * Fewer than EXAM_QUEST_TOTAL questions come back as the same array, unchanged.
	 */
	public Question[] getQuestions(Question[] qs) {
		if (qs == null) {
			return null;
		}
		
		if (qs.length < EXAM_QUEST_TOTAL) {
			return qs;
		}
		
		// Shuffles in place by swapping entry 0 with a random entry once per element, so the
		// condition's stored order changes across calls.
		for (int i=0; i<qs.length; ++i) {
			int j = GLLib.Math_Rand(0, qs.length);
			
			Question temp = qs[0];
			qs[0] = qs[j];
			qs[j] = temp;
		}
		
		// create quest
		Question[] questions = new Question[EXAM_QUEST_NUM];
		for (int i=0; i<questions.length; ++i) {
			questions[i] = new Question();
			
			questions[i].m_id = (byte)i;
			questions[i].m_quest = qs[i].m_quest;
			
			// Each copied source question needs answers, since m_ansNextTypes is null when its
			// answer count was zero.
			int ansNum = qs[i].m_ansNextTypes.length;
			questions[i].m_ansNextTypes = new byte[ansNum];
			questions[i].m_ansNextIDs = new byte[ansNum];
			questions[i].m_ansScore = new byte[ansNum];
			questions[i].m_flags = new byte[ansNum];
			questions[i].m_ansAddLoves = new byte[ansNum];
			questions[i].m_ansTexts = new String[ansNum];
			for (int j=0; j<ansNum; ++j) {
				// Answers chain the copies: every answer of question i leads to type 1, id i+1, so
				// question 3 points to 4, and the last question's answers lead to type 0, id 1.
				if (i == (questions.length-1)) {
					questions[i].m_ansNextTypes[j] = 0;
					questions[i].m_ansNextIDs[j] = 1;
				} else {
					questions[i].m_ansNextTypes[j] = 1;
					questions[i].m_ansNextIDs[j] = (byte)(i+1);
				}
				questions[i].m_ansScore[j] = qs[i].m_ansScore[j];
				questions[i].m_flags[j] = qs[i].m_flags[j];
				questions[i].m_ansTexts[j] = qs[i].m_ansTexts[j];
			}
		}
		
		return questions;
	}
	//--------------------------------------------------------------------------

	public final boolean isAuto() {
		return m_isActivateAuto;
	}
}
