/*
 * Sets up the client side of one call test. It creates two users of opposite sex in the shared
 * Store and logs the client in as the first through UserManager and the IM key-value store. It
 * also replaces IMClient.sIMClient with one that only appends each outgoing task to sent. Tests
 * read the newest task of a kind with last() and feed server messages through push(). They must
 * call close() afterwards so the shared call model and the replaced client do not carry into the
 * next test.
 */
package com.netease.nim.avchatkit2;

import com.altaro.dsvre.Session;

import android.app.Application;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.Utils;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.dalmelia.storage.UserInfoBeanDb;
import com.google.protobuf.Message;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.model.IUserInfoProvider2;
import com.netease.nim.avchatkit2.model.impl.NERTCVideoCallImpl;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.tencent.mmkv.MMKV;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.factory.ServiceFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import server.Rec;
import server.Store;
import sollelio.Comm;
import sollelio.ServiceOuterClass.Service;

/**
 * Test setting for the call code: a logged-in user and a peer in the backend stand-in, an IM transport that
 * records the tasks sent, and the server's pushes handed to the IM receiver as it gets them.
 */
public final class CallTestEnv {
    /**
     * A copy-on-write list, so last() can index it while tasks are added from other threads; tasks
     * stay in send order, newest last.
     */
    public final List<NanoMarsTaskWrapper<?, ?>> sent = new CopyOnWriteArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    public final Rec me;
    public final Rec peer;

    public CallTestEnv(int sex, long diamonds) {
        MMKV.initialize(app);
        Utils.init(app);
        // The Store is shared with the server side, so records are created under its lock.
        synchronized (Store.get()) {
            me = Store.get().createUser(Rec.of("nickname", "甲", "sex", sex, "diamond", diamonds));
            // For sex 1 or 2, 3 - sex gives the peer the other one (1 becomes 2, 2 becomes 1).
            peer = Store.get().createUser(Rec.of("nickname", "乙", "sex", 3 - sex, "videoPrice", 60, "audioPrice", 30));
        }
        UserManager.setToken(me.s("token"));
        UserManager.setImId(me.l("imId"));
        UserManager.setUid(me.l("id"));
        UserManager.setSex(sex);
        UserManager.setDiamond(diamonds);
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        Session.forgetChatStore();
        ServiceFactory.initGsonClient();
        AVChatKit2.setContext(app);
        // as SplashAct sets it up: the peers' profiles come from the local database
        AVChatKit2.setUserInfoProvider(new IUserInfoProvider2() {
            @Override
            public ImUserInfoBean getUserInfo(long imId) {
                return new UserInfoBeanDb().queryById(imId);
            }
        });
        // Nothing leaves the client: the override only records the task for the test to inspect.
        IMClient.sIMClient = new IMClient() {
            @Override
            public void sendMsg(NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task) {
                sent.add(task);
            }
        };
    }

    public long self() {
        return me.l("imId");
    }

    public long peer() {
        return peer.l("imId");
    }

    public void close() {
        NERTCVideoCallImpl.destroySharedInstance();
        IMClient.sIMClient = null;
    }

    @SuppressWarnings("unchecked")
    public <T> T last(Class<T> type) {
        // Walks from the newest task down, so the latest match wins; returns null if no task of
        // the type was sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (type.isInstance(sent.get(i))) {
                return (T) sent.get(i);
            }
        }
        return null;
    }

    /** What the IM receiver gets when the server pushes payload from user src to this user. */
    public void push(Message payload, long src) {
        // Addresses the message from src to self() under the call_scene service and names it by
        // the payload's full descriptor name, so the receiver can parse pbData back.
        AvChatMsgReceiver.mOnReceiveMsgCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setPbCommData(Comm.PBCommData.newBuilder().setSrcId(src).setAimId(self()).setServiceType(Service.call_scene))
                .setPbName(payload.getDescriptorForType().getFullName()).setPbData(payload.toByteString()).build());
    }

}
