/*
 * Holds three int values from a chat consume response: anchor status, free and send. There is no
 * logic; an instance not otherwise filled holds 0 in each.
 */
package com.yz.baselib.entity;

public class ChatConsumeResponse {

    public int anchorStatus;
    public int free;
    public int send;

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public int getFree() {
        return free;
    }

    public int getSend() {
        return send;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
