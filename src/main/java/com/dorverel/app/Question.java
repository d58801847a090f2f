/*
 * Question data: an id, the question text and several per-answer arrays for text, flags, score,
 * follow-up links and love gain.
 */
package com.dorverel.app;

class Question
{
	byte m_id;			//id索引
	String m_quest;		//问题
	String m_ansTexts[];
	byte m_flags[];
	byte m_ansScore[];
	byte m_ansNextIDs[];	//		连接到另一个Question
	byte m_ansNextTypes[];//		连接到另一个类型的任务
	
	byte m_ansAddLoves[];
}
