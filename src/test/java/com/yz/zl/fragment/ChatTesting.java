package com.yz.zl.fragment;

import static com.yz.zl.Taps.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.msg.receive.MessageHandler;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.Session;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.utils.CheckChatUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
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

/**
 * The chat jobs' tests: the app's user signed in and online over the IM link (as after the login screen), a
 * second account of the other sex ("对方") that a test logs in as a {@link Peer}, and the chat screen.
 */
abstract class ChatTesting {
    final List<String> imEvents = new CopyOnWriteArrayList<>();
    Rec me;
    Rec other;

    @Before
    public void freshChatStore() {
        // each test has its own application: the chat store opens again in it
        Session.forgetChatStore();
        // the clock starts anew with each test: no tap of an earlier one counts as a recent one
        CheckClickUtils.lastActionTime = 0;
        CheckClickUtils.lastSequenceTime = 0;
        CheckClickUtils.lastTapTime = 0;
        CheckClickUtils.clickCount = 0;
    }

    /**
     * blankj's count of started activities (which tells App foreground from background) is a static of the library:
     * it starts over with each test's application, as the screens earlier tests left open are gone.
     */
    @Before
    public void noScreensStarted() throws ReflectiveOperationException {
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        java.lang.reflect.Field instance = lifecycle.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        for (String count : new String[]{"mForegroundCount", "mConfigCount"}) {
            java.lang.reflect.Field field = lifecycle.getDeclaredField(count);
            field.setAccessible(true);
            field.setInt(instance.get(null), 0);
        }
    }

    /** Offline again; the IM SDK's statics outlive the test, and the next Application registers its receivers anew. */
    /** The chat screens a test opened: closed after it, so none of them hears the next one's events. */
    static final List<ActivityController<P2PMsgAct>> chats = new ArrayList<>();

    static void closeChats() {
        for (ActivityController<P2PMsgAct> screen : chats) {
            screen.pause().stop().destroy();
        }
        chats.clear();
    }

    @After
    public void offline() {
        closeChats();
        MessageHandler.sMsgCallbacks.clear();
        IMClient.getInstance().logout();
        IMKVUtil.getInstance().saveImTempToken("");
        shadowOf(Looper.getMainLooper()).idle();
        MarsServiceProxy.inst = null;
        IMKVUtil.sIMKVUtil = null;
    }

    void signIn(int sex) throws InterruptedException {
        me = Session.logIn(sex);
        other = account(3 - sex, "对方");
        Session.connectIm(new LoginCallback() {
            @Override
            public void loginSuccess(long userId) {
                imEvents.add("login");
            }

            @Override
            public void loginFail(String reason) {
                imEvents.add("fail");
            }
        });
        until(() -> imEvents.contains("login"));
    }

    static Rec account(int sex, String nickname) {
        synchronized (Store.get()) {
            return Store.get().createUser(Rec.of("sex", sex, "nickname", nickname));
        }
    }

    static Peer online(Rec account) throws Exception {
        return Peer.login(ImServer.get().address(), account.l("imId"), account.s("imToken"));
    }

    static void setDiamonds(Rec account, long diamonds) {
        synchronized (Store.get()) {
            account.put("diamond", diamonds);
        }
    }

    static long diamonds(Rec account) {
        synchronized (Store.get()) {
            return account.l("diamond");
        }
    }

    static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Lets the main looper (its clock too: taps closer than 500 ms apart count as one) and the app's threads run. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The chat screen with peer, once it has loaded the peer's detail and the user's own (balance, noble). */
    static P2PMsgAct openChat(Rec peer) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMsgAct.class).putExtra("key_user_im_id", peer.l("imId"));
        ActivityController<P2PMsgAct> controller = Robolectric.buildActivity(P2PMsgAct.class, intent).setup();
        chats.add(controller);
        P2PMsgAct screen = controller.get();
        until(() -> (screen.userDetail != null || !CheckChatUtils.isValidPeerId(peer.l("imId"))) && chat(screen).mineInfo != null);
        settle();
        return screen;
    }

    static P2PMsgFg chat(P2PMsgAct screen) {
        return (P2PMsgFg) screen.chatFragment;
    }

    /** Types the text into the input field and taps send. */
    static void type(P2PMsgAct screen, String text) throws InterruptedException {
        chat(screen).inputPanel.messageEditText.requestFocus();
        chat(screen).inputPanel.messageEditText.setText(text);
        chat(screen).inputPanel.sendButton.performClick();
        settle();
    }

    /** The next chat message the peer receives (the main looper runs meanwhile), or null after 20 s. */
    static Gate.ChatText received(Peer peer) throws Exception {
        for (int i = 0; i < 2000; i++) {
            byte[] message = peer.next("ChatText", 10);
            if (message != null) {
                return Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(message).getPbData());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return null;
    }

    /** The item view of the chat list's message at index, bound as the list binds it. */
    static View message(P2PMsgAct screen, int index) {
        com.dalmelia.ui.primsg.adapter.PriMsgAdapter adapter = chat(screen).adapter;
        int position = index + adapter.getHeaderLayoutCount();
        com.dalmelia.ui.primsg.holder.BaseViewHolder holder = adapter.createViewHolder(chat(screen).rvMsg, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, 1080, holder.itemView.getMeasuredHeight());
        return holder.itemView;
    }

    static int messageCount(P2PMsgAct screen) {
        return chat(screen).adapter.getData().size();
    }

    /** The latest toast's text: a plain one, or one that ToastUtils shows in a view of its own. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the clickable view that shows the text (or holds one that does); null when there is none. */
    static View tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
            settle();
            return clickable;
        }
        return null;
    }

    /** Taps the view that shows the text in the latest dialog, once one shows it. */
    static void tapInDialog(String text) throws InterruptedException {
        until(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), text));
        tap(dialog().getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** What the media picker (PictureSelector) hands back when the user picks that file. */
    static void pick(File file) throws InterruptedException {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setDuration(2000);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        settle();
    }

    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Whether the OSS stand-in holds the bytes behind that URL (/bucket/key). */
    static boolean uploaded(String url) {
        String path = URI.create(url).getPath();
        synchronized (Store.get()) {
            return Store.get().files.containsKey(path.substring(path.indexOf('/', 1)));
        }
    }
}
