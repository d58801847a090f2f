package com.dorverel.app;

/**
 * One message; who and face are bytes, so their ids must stay within -128 to 127.
 */
class Talk
{
	String m_msg;		//消息
	byte m_who;			//是哪部分人物与你说话
	byte m_face;			//此消息对应的表情
}
