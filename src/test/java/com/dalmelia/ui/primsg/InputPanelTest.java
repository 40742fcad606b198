package com.dalmelia.ui.primsg;

import com.altaro.dsvre.Session;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.ImSession;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.yz.baselib.base.UserManager;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.fragment.P2PMsgFg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;

/** The chat screen's input panel with the customer-service account, whose chat sends without charges. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class InputPanelTest {
    /**
     * Filled by the login callback on another thread and polled by until.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    final LoginCallback callback = new LoginCallback() {
        @Override
        public void loginSuccess(long userId) {
            events.add("login");
        }

        @Override
        public void loginFail(String msg) {
        }
    };
    Rec me;
    Rec service;
    ActivityController<P2PMsgAct> screen;
    InputPanel panel;

    @Before
    public void openChat() throws InterruptedException {
        Session.forgetChatStore();
        me = ImSession.account("我");
        service = ImSession.account("客服");
        ImSession.start(me, callback);
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), callback);
        // The screen is built only after the login has succeeded.
        until(() -> events.contains("login"));
        // The service account's IM id is registered as the customer-service id before the screen
        // is opened for that same id.
        UserManager.setKfId(service.l("imId"));

        // key_user_im_id tells P2PMsgAct which account the chat is with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMsgAct.class).putExtra("key_user_im_id", service.l("imId"));
        screen = Robolectric.buildActivity(P2PMsgAct.class, intent).setup();
        // Runs the work posted during setup, so the chat fragment and its inputPanel exist when
        // they are read below.
        ShadowLooper.idleMainLooper();
        panel = ((P2PMsgFg) screen.get().chatFragment).inputPanel;
    }

    @After
    public void close() {
        // Takes the activity through its remaining lifecycle before the IM session ends.
        screen.pause().stop().destroy();
        ImSession.end();
    }

    @Test
    public void theEmojiPickerTypesAndDeletesEmoji() {
        panel.emojiButton.performClick();
        assertEquals(View.VISIBLE, panel.emoticonPickerView.getVisibility());
        // The first cell of the picker's first child, the emoji written as "[微笑]".
        View firstEmoji = ((ViewGroup) panel.emoticonPickerView.getChildAt(0)).getChildAt(0);
        firstEmoji.performClick();
        firstEmoji.performClick();
        // Each click types the emoji's code into the field, and each code carries an ImageSpan
        // that draws it.
        assertEquals("[微笑][微笑]", panel.messageEditText.getText().toString());
        Spanned text = panel.messageEditText.getText();
        assertEquals(2, text.getSpans(0, text.length(), ImageSpan.class).length);
        // Non-empty text shows the send button.
        assertEquals(View.VISIBLE, panel.sendButton.getVisibility());

        // the delete key takes a whole emoji away
        View delete = ((ViewGroup) panel.emoticonPickerView.getChildAt(2)).getChildAt(6);
        delete.performClick();
        assertEquals("[微笑]", panel.messageEditText.getText().toString());
    }
}
