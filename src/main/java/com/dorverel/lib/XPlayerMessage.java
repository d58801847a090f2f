/*
 * Holds a one-byte message code with an untyped payload object, both replaceable after
 * construction.
 */
package com.dorverel.lib;

class XPlayerMessage {

	/**
	 * Stored as the caller's reference, uncopied and unchecked, so it may be null.
	 */
	private Object msg_data;
	private byte message;

	public XPlayerMessage(byte msg, Object _msg_data) {
		this.message = msg;
		this.msg_data = _msg_data;
	}

	public byte getMessage()
	{
		return this.message;
	}

	public Object getMessageData()
	{
		return this.msg_data;
	}

	public void setMessage(byte msg)
	{
		this.message = msg;
	}

	public void setMessageData(Object _msg_data)
	{
		this.msg_data = _msg_data;
	}
}
