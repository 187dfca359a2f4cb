/*
 * Carries a read flag, returned by getMsg, and an int type that stays 0 under the one-argument
 * constructor.
 */
package com.br.soltatix.bean;

public class IsReadAllEvent {
    private boolean isRead;
    private int type=0;
    public IsReadAllEvent(boolean isRead,int type) {
        this.isRead = isRead;
        this.type=type;
    }
    public IsReadAllEvent(boolean isRead) {
        this.isRead = isRead;
    }
    public boolean getMsg(){
        return isRead;
    }
    public int getType(){
        return type;
    }
}
