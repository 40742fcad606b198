/*
 * Callback interface for call events: joining and leaving a channel, peers entering, being busy,
 * not answering, hanging up, cancelling or rejecting, media availability, timeouts, control
 * commands, call-over notices, invites and logout.
 */
package com.netease.nim.avchatkit2.model;

import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;

public interface NERTCCallingDelegate {
    void onError(int code, String msg);
    void onJoinChannel(int result, long channelId, long elapsed);
    void onUserEnter(long uid);
    void onUserBusy(long uid);
    void onUserNoAnswer(long uid);
    void onUserHangup(long uid);
    void onCancelByUserId(long uid);
    void onRejectByUserId(long uid);
    /**
     * The audio and camera callbacks each pair a user id with an on or off flag.
     */
    void onAudioAvailable(long uid, boolean available);
    void onCameraAvailable(long uid, boolean available);
    void timeOut(int timerType);
    void onLeaveChannel(int result);
    void onControlCommand(ControlBean controlBean);
    void afterHangup(int stype);
    void onCallOverNotify(CallOverBean callOverBean);
    void onInvitedByUser(InviteParam inviteParam);
    void onLogout(int result);
}
