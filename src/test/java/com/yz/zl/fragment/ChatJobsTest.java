package com.yz.zl.fragment;

import static cn.brivovia.im.sdk.ImSession.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.UserManager;
import com.yz.zl.activity.P2PMsgAct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

@RunWith(AppRunner.class)
public class ChatJobsTest {
    final List<String> events = new CopyOnWriteArrayList<>();
    Rec me;
    Rec other;

    @Before
    public void setUp() {
        GreenDaoManager.instance = null;
        GreenDaoManager.openHelper = null;
        GreenDaoManager.daoMaster = null;
        GreenDaoManager.daoSession = null;
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        IMKVUtil.sIMKVUtil = null;
    }

    void signIn(int sex) throws Exception {
        me = Session.logIn(sex);
        other = Store.get().createUser(Rec.of("sex", 3 - sex, "nickname", "对方"));
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), new LoginCallback() {
            public void loginSuccess(long id) { events.add("login"); }
            public void loginFail(String m) { events.add("fail " + m); }
        });
        await(() -> events.contains("login"));
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static P2PMsgAct open(Rec peer) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMsgAct.class).putExtra("key_user_im_id", peer.l("imId"));
        P2PMsgAct act = Robolectric.buildActivity(P2PMsgAct.class, intent).setup().get();
        settle();
        return act;
    }

    static P2PMsgFg fg(P2PMsgAct act) {
        return (P2PMsgFg) act.chatFragment;
    }

    static void send(P2PMsgAct act, String text) throws InterruptedException {
        fg(act).inputPanel.messageEditText.requestFocus();
        fg(act).inputPanel.messageEditText.setText(text);
        fg(act).inputPanel.sendButton.performClick();
        settle();
    }

    static String text(Peer peer) throws Exception {
        byte[] got = peer.next("ChatText", 3000);
        return got == null ? null : Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(got).getPbData()).getText();
    }

    static void dump(String tag, View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        System.out.println("DUMP " + tag + ": " + texts);
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View c : found) {
            View v = c;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.isClickable() ? v : c;
        }
        return null;
    }

    static void dialogs(FragmentActivity act) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("LATEST DIALOG " + (d == null ? null : d.getClass().getName() + " showing=" + d.isShowing()));
        if (d != null) dump("dialog", d.getWindow().getDecorView());
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAGMENT " + f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("  CHILD " + c);
        }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void female() throws Exception {
        signIn(2);
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            dump("chat", act.getWindow().getDecorView());
            send(act, "你好呀");
            System.out.println("RESULT female text: " + text(peer) + " intimacy=" + Store.get().intimacy(me.l("id"), other.l("id")));
            // quick reply
            Store.get().quickReplies.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "content", "快捷回复一"));
            fg(act).ivQuickReply.performClick();
            settle();
            dialogs(act);
            Dialog d = ShadowDialog.getLatestDialog();
            View item = find(d.getWindow().getDecorView(), "快捷回复一");
            System.out.println("item " + item);
            if (item != null) { item.performClick(); settle(); }
            System.out.println("RESULT quick: " + text(peer));
            // incoming
            peer.chat(me.l("imId"), 0, "在吗", "");
            Thread.sleep(500);
            settle();
            List<ImChatBean> data = fg(act).adapter.getData();
            System.out.println("RESULT incoming last: " + data.get(data.size() - 1).getContent() + " state " + data.get(data.size() - 1).getState());
            // more -> block
            act.ivMore.performClick();
            settle();
            dialogs(act);
        }
    }

    @Test
    public void male() throws Exception {
        signIn(1);
        Rec third = Store.get().createUser(Rec.of("sex", 2, "nickname", "第三"));
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            dump("chat", act.getWindow().getDecorView());
            send(act, "你好");
            System.out.println("RESULT male text: " + text(peer) + " firstchat=" + fg(act).getFirstChatTime());
            // gift
            Store.get().catalog("gifts").add(Rec.of("id", "7", "name", "玫瑰", "propValue", 10, "type", 1, "iconUrl", "", "iconUrlReserve", ""));
            synchronized (Store.get()) { me.put("diamond", 100L); }
            fg(act).ivGift.performClick();
            settle();
            dialogs(act);
            P2PMsgAct act2 = open(third);
            send(act2, "你好");
            dialogs(act2);
        }
    }
}
