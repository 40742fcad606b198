/*
 * Keeps the user joined to a wish-hall chat room over the IM long connection, registered under
 * receiver key 3L, and forwards its generic messages to a listener. The constructor registers a
 * login callback, and each successful IM login clears both flags and re-enters the hall, so the
 * join is redone after every login. inWishHall and enterPending guard both directions: entering is
 * skipped while joined or while a join is in flight, and exiting is skipped when neither is set.
 * Only onReceive does work; all other room callbacks are empty. destroy unregisters the login
 * callback, leaves the hall and drops the listener.
 */
package com.yz.live.livecp.utils;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;

import com.google.gson.Gson;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.normelio.msg.chatroom.hall.CREnterWishHallTask;
import com.normelio.msg.chatroom.hall.CRExitWishHallTask;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.MultibleGiftBean;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.bean.RoomMessage;

import pb_msg_live_room.LiveRoom;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

public class WishingWellManager {
    /**
     * Set true only when the enter task succeeds. Both flags are cleared on login success and on a
     * successful exit.
     */
    public boolean inWishHall = false;
    public boolean enterPending = false;
    public HallListener listener;
    public interface HallListener {
        void onReceiveMsg(RoomMessage msg);
    }

    /**
     * Field initializers run before this body, so loginCallback is already set. The hall itself is
     * entered only after a login success or an explicit enterWishHall call.
     */
    public WishingWellManager() {
        IMClient.getInstance().registerLoginCallBack(loginCallback);
    }



    public ICRReceiver msgReceiver = new ICRReceiver() {
        @Override
        public void onReceiveRoomNormal(LiveRoom.RoomNormal roomNormal) {

        }

        @Override
        public void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify notify) {

        }

        @Override
        public void onReceiveHostMode(LiveRoom.HostMode hostMode) {

        }

        @Override
        public void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom) {

        }

        @Override
        public void onReceiveRoomAction(LiveRoom.RoomAction room) {

        }

        @Override
        public void onReceiveRoomInfo(LiveRoom.RoomInfo room) {

        }

        @Override
        public void onReceiveRoomBarrage(LiveRoom.RoomBarrage room, boolean isIntercepted) {

        }

        @Override
        public void onReceiveMultibleGift(MultibleGiftBean multibleGiftBean, long sn) {

        }

        @Override
        public void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify updatedRoomInfo) {

        }

        @Override
        public void onReceive(YxMsg.YXCommMsg yxCommMsg, Long sn) {
            // Messages that arrive while no listener is set are dropped.
            if (listener != null) {
                Gson gson = new Gson();
                // The message body is parsed as JSON into RoomMessage, with a new Gson instance
                // each time.
                RoomMessage msg = gson.fromJson(yxCommMsg.getMessageBody(), RoomMessage.class);
                listener.onReceiveMsg(msg);
            }
        }

        @Override
        public void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo) {

        }

        @Override
        public void onUpdateUserInfo(LiveRoom.UpdatedUserInfo updatedUserInfo) {

        }

        @Override
        public void onReceiveOther(Object obj, long sn) {

        }
    };

     public LoginCallback loginCallback = new LoginCallback() {
         @Override
         public void loginSuccess(long uid) {
             // Both flags are reset so the guard in enterWishHall does not skip the rejoin after a
             // new login.
             inWishHall = false;
             enterPending = false;

             enterWishHall();
         }

         @Override
         public void loginFail(String uid) {

         }
     };

    /**
     * 进入大厅
     */
    public void enterWishHall() {
        if (inWishHall || enterPending) {
            return;
        }
        // The receiver is registered before the enter task is sent, so messages for key 3L reach
        // msgReceiver.
        YqChatRoomMsgReceiver.resetRoomReceiver(3L, msgReceiver);
        // Set before sending, so a second call made while waiting returns early.
        enterPending = true;
        ResultLongLinkTask task = new CREnterWishHallTask(YzUserManager.getUid());
        task.setSendResult(new ISendResult() {
            @Override
            public void onSuccess(Object o, long sn) {
                inWishHall = true;
                enterPending = false;
                LiveRoomLogger.getInstance().enqueueLog("大厅日志：登录大厅成功 " + "记录 sn=" + sn);
            }

            @Override
            public void onError(int code, long sn, String errorMsg) {
                // Only the pending flag is cleared, so a later call can retry.
                enterPending = false;
                LiveRoomLogger.getInstance().enqueueLog("大厅日志：登录大厅失败记录 sn=" + sn + " errorMsg=" + errorMsg);

            }
        });
        IMClient.getInstance().sendMsg(task);
    }

    /**
     * 离开大厅
     */
    public void exitWishHall() {
        // Exit also runs when a join is only pending.
        if (!inWishHall && !enterPending) {
            return;
        }
        // The receiver is removed at once, before the server confirms the exit.
        YqChatRoomMsgReceiver.removeRoom(3L);
        ResultLongLinkTask task = new CRExitWishHallTask(YzUserManager.getUid());
        task.setSendResult(new ISendResult() {
            @Override
            public void onSuccess(Object o, long sn) {
                LiveRoomLogger.getInstance().enqueueLog("大厅日志：退出大厅成功 " + "记录 sn=" + sn);
                inWishHall = false;
                enterPending = false;
            }

            // On error both flags stay as they were, so enterWishHall keeps returning early until
            // the next login success resets them.
            @Override
            public void onError(int code, long sn, String errorMsg) {
                LiveRoomLogger.getInstance().enqueueLog("大厅日志：退出大厅失败记录 sn=" + sn + " errorMsg=" + errorMsg);
            }
        });
        IMClient.getInstance().sendMsg(task);
    }

    public void destroy() {
        // The login callback is removed first so a later login cannot rejoin the hall after
        // destroy.
        IMClient.getInstance().removeLoginCallback(loginCallback);
        exitWishHall();
        listener = null;
    }

    public void setListener(HallListener listener) {
        this.listener = listener;
    }

}
