package com.dorverel.lib;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The XPlayer keeps a queue of the messages it receives as a listener
 *  (at most MAX_PENDING of them) and notifies the registered monitors
 *  whenever a message arrives.
 * Messages can be read from the queue with getFirstMessage(), getLastMessage(),
 *  popMessage() and the other methods giving feedback of messages.
 * When the queue is full the oldest message is dropped and the incoming one
 *  is stored at the end of the queue.
 * To clear the queue simple do 'removeAllMessages();'
 *
 * @see XPlayerListener
 */

public class XPlayer extends XPlayerListener {
    /**
     * Cap on stored messages. Once it is reached, each incoming message replaces the oldest.
     */
    private static final int MAX_PENDING = 10;
    Vector      registered_Monitors = new Vector(1,1);
    /**
     * Always equals pending_Messages.size(). Every change to the vector updates it while holding
     * the lock on this.
     */
    private int               messages_pending = 0;
    Vector      pending_Messages = new Vector(MAX_PENDING,1);
    
    /** Creates a new instance of XPlayer */
    public XPlayer(MIDlet _app) {
        super(_app);
    }
    

    /**
     * Register an object as Monitor. The registered object will be notified 
     *  when messages arrive (its notify() will be invoked)
     */
    public void registerMonitor(Object _monitor){
        // Duplicates are kept, so a monitor registered twice is notified twice per message.
        registered_Monitors.addElement(_monitor);
    }
    
    public void updateListener(byte _msg_type, Object _msg_data){
        synchronized(this){
            // Full queue: the oldest message is dropped and its object, holding the new message,
            // moves to the end. The count stays at 10.
            if (messages_pending >= MAX_PENDING) {
                XPlayerMessage _recycled_Message = (XPlayerMessage)pending_Messages.firstElement();
                pending_Messages.removeElementAt(0);
                _recycled_Message.setMessage(_msg_type);
                _recycled_Message.setMessageData(_msg_data);
                pending_Messages.addElement(_recycled_Message);
            }else{
                XPlayerMessage _xmsg = new XPlayerMessage(_msg_type,_msg_data);
                pending_Messages.addElement(_xmsg);
                messages_pending++;
            }
        }//sync

        //advise to those who registered monitors to wait for messages
        notifyMonitors();
    }
    
    public XPlayerMessage popMessage(int index){
        XPlayerMessage _msg = null;
        synchronized(this){
            // An empty queue or an out-of-range index yields null and leaves the queue unchanged.
            if ((messages_pending > 0)&& (index >= 0) && (index < messages_pending)) {
                _msg = (XPlayerMessage)pending_Messages.elementAt(index);
                pending_Messages.removeElementAt(index);
                messages_pending--;
                
            }
            return _msg;
        }//sync
    }

    public XPlayerMessage getLastMessage(){
        XPlayerMessage _msg = null;
        synchronized(this){
            if (messages_pending > 0)
                _msg = (XPlayerMessage)pending_Messages.elementAt(messages_pending - 1);
                
            return _msg;
        }//sync
    }

    public XPlayerMessage getFirstMessage(){
        XPlayerMessage _msg = null;
        synchronized(this){
            if(messages_pending > 0)
                _msg = (XPlayerMessage)pending_Messages.firstElement();
            
            return _msg;
        }
    }

    public XPlayerMessage popFirstMessage(){
        return popMessage(0);
    }

    public XPlayerMessage popLastMessage(){
        XPlayerMessage _msg = null;
        synchronized(this){
            if (messages_pending > 0 ) {
                _msg = (XPlayerMessage)pending_Messages.elementAt(messages_pending - 1);
                pending_Messages.removeElementAt(messages_pending -1);
                messages_pending--;
            }

            return _msg;
        }//synchronized    
    }

    public int getMessageCount(){return messages_pending;}

    public void removeAllMessages(){
        synchronized(this){
            pending_Messages.removeAllElements();
            messages_pending = 0;        
        }//synchronized
    }

    private void notifyMonitors(){
        int i = 0;
        for(;i < registered_Monitors.size();i++){
            Object _monitor = registered_Monitors.elementAt(i);
            // notify() requires holding the monitor's own lock; otherwise
            // IllegalMonitorStateException is thrown.
            synchronized(_monitor){
                _monitor.notify();        
            }
        }
    }
}
