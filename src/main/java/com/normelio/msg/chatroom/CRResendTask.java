/*
 * Keeps a table of sent chat-room envelopes keyed by message sn and resends one each time its send
 * times out, until its retries run out. CRNormalMessageTask adds an entry when it fills its
 * envelope. A CRResendTask wraps a stored builder; on timeout it takes the entry again and queues
 * another CRResendTask for the same builder.
 */
package com.normelio.msg.chatroom;

import cn.brivovia.im.sdk.IMClient;

import java.util.concurrent.ConcurrentHashMap;

import sollelio.Comm;

/**
 * 超过90秒 或超过8次
 */
public class CRResendTask extends ResultLongLinkTask {

    public CRResendTask(Comm.PBMessage.Builder builder) {
        this.request = builder;
        this.setSendResult(new ISendResult() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(int code, long sn, String msg) {

            }

            @Override
            public void onTimeOut(long sendTime) {
                // Each timeout chains at most one new attempt. A null here means the entry is
                // absent or its retries have ended, and the chain stops.
                Comm.PBMessage.Builder builder = takePendingMessage(sendTime);
                if (builder != null) {
                    IMClient.getInstance().sendMsg(new CRResendTask(builder));
                }
            }
        });
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder destBuilder) {
        // The stored builder was already assigned to the inherited request field, so nothing is
        // added here.
        return destBuilder;
    }

    public static class RetrySendBean {
        public Comm.PBMessage.Builder message;
        public long createdAt;
        public int sendCount;

        private RetrySendBean(Comm.PBMessage.Builder message) {
            this.message = message;
            createdAt = System.currentTimeMillis();
        }

        public Comm.PBMessage.Builder nextRetryMessage() {
            // The count rises before the check, so calls one to eight return the message and the
            // ninth returns null.
            if(++sendCount>8){
                return null;
            }
            // 1000 * 60 * 1.5 is 90000 milliseconds, measured from when the entry was added rather
            // than from the last send.
            if (System.currentTimeMillis() - createdAt >= 1000 * 60 * 1.5) {
                return null;
            }
            return message;
        }
    }


    public static ConcurrentHashMap<Long, RetrySendBean> pendingMessages = new ConcurrentHashMap<>();

    public static void addPendingMessage(long messageId, Comm.PBMessage.Builder message) {
        pendingMessages.put(messageId, new RetrySendBean(message));
    }

    public static Comm.PBMessage.Builder takePendingMessage(long messageId) {
        if (pendingMessages.get(messageId) == null) {
            return null;
        }
        Comm.PBMessage.Builder builder = pendingMessages.get(messageId).nextRetryMessage();
        if (builder == null) {
            pendingMessages.remove(messageId);
        } else {
            return builder;
        }
        return null;
    }

    public static void removePendingMessage(long messageId){
        pendingMessages.remove(messageId);
    }
}
