/*
 * Pairs a received chat-apply request with its handling state, and reports an expired invitation
 * without storing that change.
 */
package com.yz.live.livecp.bean;

import cn.brivovia.im.sdk.msg.MsgHelper;

import pb_msg_live_room.ObneVo;

public class SecretReceiveBean {

    public ObneVo.ChatApplyReq chatApplyReq;
    public State state;

    public SecretReceiveBean(ObneVo.ChatApplyReq chatApplyReq, State state) {
        this.chatApplyReq = chatApplyReq;
        this.state = state;
    }

    public ObneVo.ChatApplyReq getChatApplyReq() {
        return chatApplyReq;
    }

    /**
     * Derives the state on each call. Only INVITE_RECEIVE is checked against the request's invite
     * time, and the stored state is left as it is. chatApplyReq must be non-null while the state
     * is INVITE_RECEIVE.
     */
    public State getState() {
        if (state == State.INVITE_RECEIVE) {
            // The test is strictly greater than 300. With an invite time of 1000, a current time
            // of 1300 still gives INVITE_RECEIVE, while 1301 gives INVITE_OVERDUE. Both times must
            // be in the same unit.
            if ((MsgHelper.currentTime() - chatApplyReq.getInviteTime()) > 300L) {//邀请状态下，如果超过5分钟未处理，则视为过期
                return State.INVITE_OVERDUE;
            }
        }
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public enum State {
        INVITE_RECEIVE,//接收邀请
        INVITE_REJECT,//拒绝邀请
        INVITE_OVERDUE,//邀请过期
        INVITE_AGREE,//接受邀请
        INVITE_CANCEL,//取消邀请
    }

}
