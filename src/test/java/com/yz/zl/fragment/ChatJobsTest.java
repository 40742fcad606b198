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
        cn.brivovia.im.sdk.msg.receive.MessageHandler.sMsgCallbacks.clear();
        IMClient.getInstance().logout();
        IMKVUtil.getInstance().saveImTempToken("");
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.mars.sample.wrapper.remote.MarsServiceProxy.inst = null;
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


    static java.io.File jpg(String name) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out); }
        return f;
    }

    static void pick(String path) {
        com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
        m.setPath(path); m.setRealPath(path); m.setCompressPath(path); m.setCompressed(true); m.setMimeType("image/jpeg");
        List<com.luck.picture.lib.entity.LocalMedia> l = new ArrayList<>(); l.add(m);
        System.out.println("listener " + com.luck.picture.lib.config.PictureSelectionConfig.listener);
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(l);
    }

    static ImChatBean last(P2PMsgAct act) {
        List<ImChatBean> data = fg(act).adapter.getData();
        return data.get(data.size() - 1);
    }

    @Test
    public void maleMore() throws Exception {
        signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Store.get().catalog("gifts").add(Rec.of("id", "7", "name", "玫瑰", "propValue", 10, "type", 1, "iconUrl", "", "iconUrlReserve", ""));
        synchronized (Store.get()) { me.put("diamond", 100L); }
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            fg(act).ivGift.performClick();
            settle();
            Dialog d = ShadowDialog.getLatestDialog();
            find(d.getWindow().getDecorView(), "赠送").performClick();
            settle();
            dialogs(act);
            System.out.println("RESULT gift last: " + last(act).getAttach() + " diamonds " + me.l("diamond"));
            // photo
            act.getWindow().getDecorView().findViewById(com.yz.zl.R.id.iv_pic).performClick();
            settle();
            dialogs(act);
            View album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
            System.out.println("album " + album);
            album.performClick();
            settle();
            System.out.println("started " + shadowOf(act).peekNextStartedActivity());
            pick(jpg("a.jpg").getAbsolutePath());
            settle(); Thread.sleep(1000); settle();
            byte[] got = peer.next("ChatText", 5000);
            System.out.println("RESULT photo: " + (got == null ? null : Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(got).getPbData())));
            System.out.println("last " + last(act).getType() + " " + last(act).getAttach() + " state " + last(act).getState());
            // gift request card from the peer
            peer.chat(me.l("imId"), 7, "", "{\"type\":17,\"data\":{\"PropId\":\"7\",\"PropName\":\"玫瑰\",\"PropPrice\":10,\"PropIcon\":\"\",\"PropAnim\":\"\",\"PropAmount\":\"1\"}}");
            Thread.sleep(500); settle();
            System.out.println("ask last " + last(act).getAttach());
            androidx.recyclerview.widget.RecyclerView rv = fg(act).rvMsg;
            rv.measure(1080, 100000); rv.layout(0, 0, 1080, 100000); settle();
            View btn = null;
            for (int i = 0; i < rv.getChildCount(); i++) { View b = rv.getChildAt(i).findViewById(com.example.imuikit.R.id.btnSend); if (b != null) btn = b; }
            System.out.println("btnSend " + btn);
            for (ImChatBean b : fg(act).adapter.getData()) System.out.println("ROW " + b.getSequenceNumber() + " " + b.getType() + " " + b.getContent() + " " + b.getAttach());
            for (int i = 0; i < rv.getChildCount(); i++) { System.out.println("CHILD " + rv.getChildViewHolder(rv.getChildAt(i))); dump("c", rv.getChildAt(i)); }
            if (btn != null) { btn.performClick(); settle(); }
            dialogs(act);
            System.out.println("RESULT askgift diamonds " + me.l("diamond") + " last " + last(act).getAttach());
            // private picture from the peer
            Rec item = Rec.of("privateId", 555L, "uid", other.l("id"), "amount", 30, "picUrl", "http://127.0.0.1:1/p.jpg", "blurredPic", "http://127.0.0.1:1/p.jpg");
            synchronized (Store.get()) { Store.get().values.put("private:555", item); }
            peer.chat(me.l("imId"), 7, "", "{\"type\":12,\"data\":{\"mediaType\":0,\"prace\":30,\"privateId\":555,\"picUrl\":\"http://127.0.0.1:1/p.jpg\",\"picFuzzyUrl\":\"http://127.0.0.1:1/p.jpg\"}}");
            Thread.sleep(500); settle();
            rv.measure(1080, 100000); rv.layout(0, 0, 1080, 100000); settle();
            View lastRow = rv.getChildAt(rv.getChildCount() - 1);
            dump("lastRow", lastRow);
            System.out.println("holder " + rv.getChildViewHolder(lastRow));
        }
    }

    @Test
    public void femaleMore() throws Exception {
        signIn(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            act.getWindow().getDecorView().findViewById(com.yz.zl.R.id.iv_pic).performClick();
            settle();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
            settle();
            pick(jpg("b.jpg").getAbsolutePath());
            settle();
            Intent next = shadowOf(act).getNextStartedActivityForResult() == null ? null : null;
            System.out.println("next " + shadowOf(act).peekNextStartedActivity());
            // block
            act.ivMore.performClick();
            settle();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑").performClick();
            settle();
            dialogs(act);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认拉黑").performClick();
            settle(); Thread.sleep(500); settle();
            System.out.println("RESULT block judge=" + act.judgeState + " blacks=" + Store.get().blacks + " toast=" + ShadowToast.getTextOfLatestToast());
            long sn = peer.chat(me.l("imId"), 0, "被拉黑了吗", "");
            byte[] r = peer.next("MsgReceipt", 3000);
            System.out.println("RESULT refused " + (r == null ? null : Comm.MsgReceipt.parseFrom(Comm.PBMessage.parseFrom(r).getPbData()).getState()));
            // report
            act.ivMore.performClick(); settle();
            dialogs(act);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
            settle();
            System.out.println("report " + shadowOf(act).peekNextStartedActivity());
        }
    }

    @Test
    public void service() throws Exception {
        signIn(1);
        Rec kf = Store.get().createUser(Rec.of("nickname", "客服"));
        UserManager.setKfId(kf.l("imId"));
        Store.get().catalog("questions").add(Rec.of("questionId", 1, "title", "怎么充值", "msg", "在我的页面充值"));
        try (Peer peer = Peer.login(ImServer.get().address(), kf.l("imId"), kf.s("imToken"))) {
            P2PMsgAct act = open(kf);
            dump("kf", act.getWindow().getDecorView());
            send(act, "你好客服");
            System.out.println("RESULT kf text: " + text(peer));
            peer.chat(me.l("imId"), 7, "", "{\"type\":13,\"data\":{\"content\":\"请选择问题\",\"questions\":[{\"questionId\":1,\"title\":\"怎么充值\"}]}}");
            Thread.sleep(500); settle();
            androidx.recyclerview.widget.RecyclerView rv = fg(act).rvMsg;
            rv.measure(1080, 100000); rv.layout(0, 0, 1080, 100000); settle();
            dump("rv", rv);
            for (ImChatBean b : fg(act).adapter.getData()) System.out.println("ROW " + b.getSequenceNumber() + " " + b.getType() + " " + b.getContent() + " " + b.getAttach());
            View q = find(rv, "怎么充值");
            System.out.println("q " + q);
            if (q != null) { q.performClick(); settle(); Thread.sleep(300); settle(); }
            System.out.println("RESULT kf answer: " + last(act).getContent());
        }
    }


    static View row(P2PMsgAct act, int index) {
        com.dalmelia.ui.primsg.adapter.PriMsgAdapter a = fg(act).adapter;
        int pos = index + a.getHeaderLayoutCount();
        com.dalmelia.ui.primsg.holder.BaseViewHolder h = a.createViewHolder(fg(act).rvMsg, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    @Test
    public void round3Male() throws Exception {
        signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Store.get().catalog("gifts").add(Rec.of("id", "7", "name", "玫瑰", "propValue", 10, "type", 1, "iconUrl", "", "iconUrlReserve", ""));
        synchronized (Store.get()) { me.put("diamond", 100L); }
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            // voice
            com.dalmelia.ui.primsg.InputPanel panel = fg(act).inputPanel;
            panel.audioButton.performClick(); settle();
            System.out.println("record button visible " + panel.audioRecordButton.getVisibility());
            long t = android.os.SystemClock.uptimeMillis();
            int[] loc = new int[2]; panel.audioRecordButton.getLocationOnScreen(loc);
            System.out.println("btn at " + loc[0] + "," + loc[1] + " w " + panel.audioRecordButton.getWidth());
            panel.audioRecordButton.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, loc[0] + 1, loc[1] + 1, 0));
            settle(); Thread.sleep(300); settle();
            System.out.println("recorder " + panel.audioRecorder + " file " + (panel.audioRecorder == null ? null : panel.audioRecorder.filePath) + " recording " + panel.recording);
            if (panel.audioRecorder != null && panel.audioRecorder.filePath != null) java.nio.file.Files.write(panel.audioRecorder.filePath.toPath(), new byte[]{1, 2, 3, 4});
            Thread.sleep(1200);
            panel.audioRecordButton.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1500, android.view.MotionEvent.ACTION_UP, loc[0] + 1, loc[1] + 1, 0));
            settle(); Thread.sleep(1000); settle();
            byte[] got = peer.next("ChatText", 5000);
            System.out.println("RESULT voice: " + (got == null ? null : Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(got).getPbData())) + " toast " + ShadowToast.getTextOfLatestToast());
            // ask gift
            peer.chat(me.l("imId"), 7, "", "{\"type\":17,\"data\":{\"PropId\":\"7\",\"PropName\":\"玫瑰\",\"PropPrice\":10,\"PropIcon\":\"\",\"PropAnim\":\"\",\"PropAmount\":\"1\"}}");
            Thread.sleep(500); settle();
            int n = fg(act).adapter.getData().size();
            View card = row(act, n - 1);
            dump("card", card);
            card.findViewById(com.example.imuikit.R.id.btnSend).performClick();
            settle(); Thread.sleep(300); settle();
            System.out.println("RESULT askgift diamonds " + me.l("diamond") + " last " + last(act).getAttach() + " toast " + ShadowToast.getTextOfLatestToast());
            // private
            Rec item = Rec.of("privateId", 555L, "uid", other.l("id"), "amount", 30, "picUrl", "http://127.0.0.1:1/p.jpg", "blurredPic", "http://127.0.0.1:1/p.jpg");
            synchronized (Store.get()) { Store.get().values.put("private:555", item); }
            peer.chat(me.l("imId"), 7, "", "{\"type\":12,\"data\":{\"mediaType\":0,\"prace\":30,\"privateId\":555,\"picUrl\":\"http://127.0.0.1:1/p.jpg\",\"picFuzzyUrl\":\"http://127.0.0.1:1/p.jpg\"}}");
            Thread.sleep(500); settle();
            n = fg(act).adapter.getData().size();
            View pcard = row(act, n - 1);
            dump("pcard", pcard);
            View content = pcard.findViewById(com.example.imuikit.R.id.message_item_content);
            System.out.println("content " + content);
            if (content != null) content.performClick();
            settle(); Thread.sleep(300); settle();
            dialogs(act);
            System.out.println("RESULT unlock diamonds " + me.l("diamond") + " next " + shadowOf(act).peekNextStartedActivity());
        }
    }

    @Test
    public void round3Female() throws Exception {
        signIn(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            P2PMsgAct act = open(other);
            act.getWindow().getDecorView().findViewById(com.yz.zl.R.id.iv_pic).performClick();
            settle();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
            settle();
            pick(jpg("c.jpg").getAbsolutePath());
            settle();
            Intent setting = shadowOf(act).getNextStartedActivityForResult().intent;
            System.out.println("setting " + setting);
            org.robolectric.android.controller.ActivityController<com.yz.zl.activity.PrivatePicSettingAct> sc = Robolectric.buildActivity(com.yz.zl.activity.PrivatePicSettingAct.class, setting).setup();
            com.yz.zl.activity.PrivatePicSettingAct s = sc.get();
            s.etPrice.setText("50");
            s.tvSend.performClick();
            settle();
            System.out.println("result " + shadowOf(s).getResultCode() + " " + shadowOf(s).getResultIntent());
            shadowOf(act).receiveResult(setting, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
            settle(); Thread.sleep(1500); settle();
            byte[] got = peer.next("ChatText", 5000);
            System.out.println("RESULT private sent: " + (got == null ? null : Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(got).getPbData())));
        }
    }

    @Test
    public void round3Main() throws Exception {
        signIn(1);
        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            org.robolectric.android.controller.ActivityController<com.yz.zl.MainAct> mc = Robolectric.buildActivity(com.yz.zl.MainAct.class).setup();
            com.yz.zl.MainAct main = mc.get();
            settle();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
            main.main_vp.setCurrentItem(0);
            settle();
            peer.chat(me.l("imId"), 0, "在吗", "");
            Thread.sleep(500); settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); settle();
            System.out.println("vibrated " + shadowOf((android.os.Vibrator) main.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
            System.out.println("badge " + main.msgNumView.getText() + " vis " + main.msgNumView.getVisibility());
            System.out.println("dbg resumed " + main.resumed + " item " + main.main_vp.getCurrentItem() + " top " + com.yz.baselib.base.BaseAppManager.getInstance().getTopActivity() + " max " + com.yz.baselib.base.AppCache.maxRetryCount + " notif " + com.yz.baselib.base.AppCache.isNotificationEnabled());
            System.out.println("tip " + main.inCommingMsgTipDialog + " added " + (main.inCommingMsgTipDialog == null ? null : main.inCommingMsgTipDialog.isAdded()));
            if (main.inCommingMsgTipDialog != null && main.inCommingMsgTipDialog.getView() != null) {
                dump("tip", main.inCommingMsgTipDialog.getDialog().getWindow().getDecorView());
                main.inCommingMsgTipDialog.getDialog().getWindow().getDecorView().findViewById(com.yz.zl.R.id.tv_look).performClick();
                settle();
                System.out.println("RESULT tip opens " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            // messages tab
            main.main_vp.setCurrentItem(2);
            settle();
            MsgFg msg = (MsgFg) main.fragments.get(2);
            System.out.println("rows " + msg.adapter.getData().size());
            com.chad.library.adapter.base.viewholder.BaseViewHolder h = msg.adapter.createViewHolder(msg.rvMsg, msg.adapter.getItemViewType(0));
            msg.adapter.bindViewHolder(h, 0);
            dump("conv row", h.itemView);
            // notice 7 bullet
            ImServer.get().notice(me.l("imId"), 7, "{\"uid\":" + other.l("id") + ",\"imId\":" + other.l("imId") + ",\"nickname\":\"对方\",\"avatar\":\"\",\"grade\":1,\"sex\":2,\"intimacy\":3}");
            Thread.sleep(500); settle();
            System.out.println("danmu " + main.getDanMuDialog());
            // notice 2
            Store.get().catalog("sysMessages").add(Rec.of("id", 1, "title", "系统通知", "content", "欢迎", "createTime", Store.now(), "createTimeString", "刚刚", "type", 0, "describe", ""));
            ImServer.get().notice(me.l("imId"), 2, "{}");
            Thread.sleep(500); settle();
            dump("msgfg", msg.getView());
            System.out.println("badge2 " + main.msgNumView.getText());
            // background notification
            mc.pause().stop(); settle();
            System.out.println("dbg bg notif " + com.yz.baselib.base.AppCache.isNotificationEnabled());
            peer.chat(me.l("imId"), 0, "后台消息", "");
            Thread.sleep(500); settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); settle();
            android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            System.out.println("RESULT notifications " + shadowOf(nm).getAllNotifications().size());
        }
    }


    @Test
    public void round4() throws Exception {
        signIn(2);
        // report
        Intent ri = new Intent(RuntimeEnvironment.getApplication(), com.yz.zl.activity.ReportAct.class).putExtra("key_user_id", other.l("id"));
        com.yz.zl.activity.ReportAct report = Robolectric.buildActivity(com.yz.zl.activity.ReportAct.class, ri).setup().get();
        settle();
        dump("report", report.getWindow().getDecorView());
        System.out.println("extras keys " + com.yz.zl.activity.ReportAct.class);
        report.toolbarRightTv.performClick(); settle();
        System.out.println("TOAST empty " + ShadowToast.getTextOfLatestToast());
        report.findViewById(com.yz.zl.R.id.tv_reason_2).performClick();
        report.etPhone.setText("13800138000");
        report.etReasonDetail.setText("发广告");
        Thread.sleep(400);
        report.toolbarRightTv.performClick(); settle(); Thread.sleep(300); settle();
        System.out.println("RESULT report " + Store.get().reports + " toast " + ShadowToast.getTextOfLatestToast() + " finishing " + report.isFinishing());
        // quick replies editing
        Intent qi = new Intent(RuntimeEnvironment.getApplication(), com.yz.zl.activity.EditQuickReplyAct.class);
        com.yz.zl.activity.EditQuickReplyAct edit = Robolectric.buildActivity(com.yz.zl.activity.EditQuickReplyAct.class, qi).setup().get();
        settle();
        dump("edit", edit.getWindow().getDecorView());
        // notices
        Rec post = Rec.of("id", 777L, "uid", me.l("id"), "type", 0, "content", "我的动态", "pics", new ArrayList<>(), "createTime", Store.now(), "timeStamp", System.currentTimeMillis());
        synchronized (Store.get()) {
            Store.get().posts.add(post);
            Store.get().comments.add(Rec.of("id", 1L, "dynamicId", 777L, "uid", other.l("id"), "nickName", "对方", "sex", 1, "avatar", "", "age", 20, "height", 170, "pushTime", Store.now(), "content", "好看"));
            Store.get().invitations.add(Rec.of("uid", other.l("id"), "toUid", me.l("id"), "appointmentId", 888L, "time", Store.now()));
            Store.get().catalog("sysMessages").add(Rec.of("id", 1, "title", "系统通知", "content", "欢迎来到", "createTime", Store.now(), "createTimeString", "刚刚", "type", 0, "describe", ""));
        }
        com.yz.zl.activity.MsgNoticeAct notice = Robolectric.buildActivity(com.yz.zl.activity.MsgNoticeAct.class).setup().get();
        settle(); Thread.sleep(300); settle();
        dump("notice", notice.getWindow().getDecorView());
        notice.vpNotice.setCurrentItem(1); settle(); Thread.sleep(300); settle();
        dump("notice1", notice.getWindow().getDecorView());
        com.yz.zl.activity.DynamicMsgListAct dyn = Robolectric.buildActivity(com.yz.zl.activity.DynamicMsgListAct.class).setup().get();
        settle(); Thread.sleep(300); settle();
        dump("dyn", dyn.getWindow().getDecorView());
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
