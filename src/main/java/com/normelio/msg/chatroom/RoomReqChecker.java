/*
 * Holds pending request listeners per room and per sn, each with an optional token, and hands a
 * listener back once when its reply arrives. addRequest stores one entry, takeSendResult returns
 * and removes it when the tokens allow, and removeRequests drops every entry for a room.
 */
package com.normelio.msg.chatroom;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomReqChecker {


    public static class ReqCheckerBean {
        public ISendResult sendResult;
        public String token;

        public ReqCheckerBean(ISendResult sendResult, String token) {
            this.sendResult = sendResult;
            this.token = token;
        }
    }

    public Map<Long, Map<Long, ReqCheckerBean>> pendingRequests;

    public RoomReqChecker() {
        pendingRequests = new ConcurrentHashMap<>();
    }

    /**
     * 需要检验token的消息需对比token是否一致
     */
    public ISendResult takeSendResult(long roomId, long sn, String token, int useTokenCheck) {
        Map<Long, ReqCheckerBean> checkerBeanMap = pendingRequests.get(roomId);
        if (checkerBeanMap == null) {
            return null;
        }
        ReqCheckerBean reqBean = checkerBeanMap.get(sn);
        if (reqBean == null) {
            return null;
        }
        // Taken together, the branches return and remove the entry unless both tokens are
        // non-empty and differ. In that case null comes back and the entry stays for a later
        // reply.
        if(useTokenCheck != 0 && TextUtils.isEmpty(token)){
            checkerBeanMap.remove(sn);
            return reqBean.sendResult;
        }
        if (TextUtils.isEmpty(reqBean.token)) {
            checkerBeanMap.remove(sn);
            return reqBean.sendResult;
        } else if (reqBean.token.equals(token)) {
            checkerBeanMap.remove(sn);
            return reqBean.sendResult;
        } else if (TextUtils.isEmpty(token)) {   //这种情况看要不要和下面的合并
            checkerBeanMap.remove(sn);
            return reqBean.sendResult;
        } else {
            return null;
        }
    }

    /**
     * Synchronized so that concurrent adders do not each create a new inner map for the same room
     * and overwrite each other's entries. A second add with the same room and sn replaces the
     * earlier listener.
     */
    public synchronized void addRequest(long roomId, long sn, ISendResult sendResult, String token) {
        Map<Long, ReqCheckerBean> checkerBeanMap = pendingRequests.get(roomId);
        if (checkerBeanMap == null) {
            checkerBeanMap = new ConcurrentHashMap<>();
        }
        ReqCheckerBean checkerBean = new ReqCheckerBean(sendResult, token);
        checkerBeanMap.put(sn, checkerBean);
        pendingRequests.put(roomId, checkerBeanMap);
    }

    public void removeRequests(long roomId) {
        pendingRequests.remove(roomId);
    }


}
