/*
 * A started service that holds the shared call object and reacts to incoming invitations. onCreate
 * obtains the NERTCVideoCall instance and adds a delegate. That delegate acts on a single event:
 * it passes an invitation to AVChatKit2.incomingCall, which picks and launches the answer screen.
 * onDestroy removes the delegate so invitations stop reaching the service; the call object itself
 * is not destroyed here. The static start and stop are the entry points for whoever controls the
 * service's lifetime.
 */
package com.netease.nim.avchatkit2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;

/**
 * 来电服务：主界面存在期间运行，持有通话对象（其创建即开始接收 IM 通话邀请），收到来电时拉起接听界面。
 */
public class CallService extends Service {

    /**
     * Kept so onDestroy can remove the delegate from the same object it was added to.
     */
    public NERTCVideoCall nertcVideoCall;

    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nertcVideoCall = NERTCVideoCall.sharedInstance(this);
        nertcVideoCall.addDelegate(delegate);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, the service is not recreated until start is
        // called again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nertcVideoCall != null) {
            // Removes the same delegate instance that onCreate added.
            nertcVideoCall.removeDelegate(delegate);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; used only as a started service.
        return null;
    }

    /**
     * Only an invitation concerns the service; the call screens handle everything else.
     */
    public final NERTCCallingDelegate delegate = new NERTCCallingDelegate() {
        @Override
        public void onInvitedByUser(InviteParam inviteParam) {
            // Passes the service as the fallback context; AVChatKit2 prefers the foreground
            // activity when one is alive.
            AVChatKit2.incomingCall(CallService.this, inviteParam);
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onJoinChannel(int result, long channelId, long elapsed) {
        }

        @Override
        public void onUserEnter(long uid) {
        }

        @Override
        public void onUserBusy(long uid) {
        }

        @Override
        public void onUserNoAnswer(long uid) {
        }

        @Override
        public void onUserHangup(long uid) {
        }

        @Override
        public void onCancelByUserId(long uid) {
        }

        @Override
        public void onRejectByUserId(long uid) {
        }

        @Override
        public void onAudioAvailable(long uid, boolean available) {
        }

        @Override
        public void onCameraAvailable(long uid, boolean available) {
        }

        @Override
        public void timeOut(int timerType) {
        }

        @Override
        public void onLeaveChannel(int result) {
        }

        @Override
        public void onControlCommand(ControlBean controlBean) {
        }

        @Override
        public void afterHangup(int stype) {
        }

        @Override
        public void onCallOverNotify(CallOverBean callOverBean) {
        }

        @Override
        public void onLogout(int result) {
        }
    };
}
