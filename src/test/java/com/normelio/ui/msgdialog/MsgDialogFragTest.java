/*
 * Exercises the private letters against an in-process server: Store holds users and follows,
 * ImServer carries the IM link, and a Peer logs in as the other user to send and receive ChatText
 * frames. The conversation tests log in, connect the IM and the live side, have the peer send a
 * letter, and wait until the local chat database lists it. They then open the dialog from a
 * LiveRoomActivity, tap the contact's row and work in the PriMsgFrag that takes the list's place.
 * Other tests drive PriMsgAct's user-info callback across lifecycle changes, and test
 * PriMsgAdapter's time rule and row binding directly. After each test the IM link is logged out
 * and its static instances are dropped.
 */
package com.normelio.ui.msgdialog;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.normelio.msg.chat.ChatHelper;
import com.normelio.ui.primsg.PriMsgAct;
import com.normelio.ui.primsg.PriMsgAdapter;
import com.normelio.ui.primsg.PriMsgFrag;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.livecp.ui.activity.LiveRoomActivity;
import com.yz.live.recommendcp.ui.fragment.LiveLobbyTest;
import com.yz.live.yequ.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

/**
 * A letter from another live user shows in the room's message dialog (私信), in its recent contacts; its conversation shows it,
 * refuses an empty reply and sends a reply back over the IM link.
 */
@RunWith(AppRunner.class)
public class MsgDialogFragTest {

    @After
    public void logOut() {
        // Logout runs first. The temp token is then blanked and the main looper idled, so any work
        // the logout queued finishes before the static fields below are set to null, leaving the
        // next test no IM instance from this one.
        IMClient.getInstance().logout();
        IMKVUtil.getInstance().saveImTempToken("");
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.mars.sample.wrapper.remote.MarsServiceProxy.inst = null;
        IMKVUtil.sIMKVUtil = null;
    }

    @Test
    public void aLetterShowsInTheRecentContactsAndIsAnswered() throws Exception {
        Rec me = Session.logIn(1);
        // The other user's record carries the imId and imToken the peer logs in with below.
        Rec other = Store.get().createUser(Rec.of("sex", 2, "nickname", "来信人"));
        // Changes to and reads of the shared store are made while holding its monitor, here and in
        // the follow check near the end.
        synchronized (Store.get()) {
            // The signed-in user follows the other; the last check asserts this relation is
            // unchanged after the letters were opened.
            Store.get().follow(me.l("id"), other.l("id"), true);
        }
        // Signing in happens before the peer sends, so the account is connected when the letter
        // goes out.
        signIn();

        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            peer.chat(me.l("imId"), 0, "主播你好", "");
            // Waits for the letter to be stored locally; openLetters then waits for the contact
            // list, which only finishes once a row exists.
            until(() -> new com.normelio.storage.ChatBeanDb().queryLastChatEveryOne().size() > 0);
            // the room's 私信 button opens the message dialog (here in the user's own room)
            MsgDialogFrag dialog = openLetters();
            // rowOf matches by IM id, not by user id; -1 would mean the letter's sender is not
            // listed.
            int row = rowOf(dialog, other);
            assertTrue(row >= 0);
            assertEquals("主播你好", dialog.recentContactsFrag.adapter.getData().get(row).getContent());

            tapRow(dialog, row);
            // The tap swaps the dialog's child container to a PriMsgFrag; its adapter is checked
            // for null before its data, since it may not exist right after the swap.
            until(() -> current(dialog) instanceof PriMsgFrag && ((PriMsgFrag) current(dialog)).adapter != null
                    && ((PriMsgFrag) current(dialog)).adapter.getData().size() > 0);
            PriMsgFrag chat = (PriMsgFrag) current(dialog);
            // The peer's letter is the last row of the conversation.
            assertEquals("主播你好", chat.adapter.getData().get(chat.adapter.getData().size() - 1).getContent());

            // Two spaces count as empty: the send is refused with the toast checked below.
            chat.inputEdit.setText("  ");
            chat.sendButton.performClick();
            until(() -> toastText() != null);
            assertEquals("不能发送空的私信", toastText());

            chat.inputEdit.setText("谢谢关注");
            chat.sendButton.performClick();
            // Waits up to 5000 for the next ChatText frame at the peer; the frame is a PBMessage
            // whose pbData holds the ChatText with the reply text.
            byte[] reply = peer.next("ChatText", 5000);
            assertNotNull(reply);
            assertEquals("谢谢关注", Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(reply).getPbData()).getText());
            // the letters only asked for the relation (flag 2): still followed
            synchronized (Store.get()) {
                assertTrue(Store.get().follows(me.l("id"), other.l("id")));
            }
        }
    }

    @Test
    public void closingTheDialogOverAConversationHidesTheKeyboard() throws Exception {
        Rec me = Session.logIn(1);
        Rec other = Store.get().createUser(Rec.of("sex", 2, "nickname", "来信人"));
        signIn();

        try (Peer peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"))) {
            peer.chat(me.l("imId"), 0, "主播你好", "");
            until(() -> new com.normelio.storage.ChatBeanDb().queryLastChatEveryOne().size() > 0);
            MsgDialogFrag dialog = openLetters();
            tapRow(dialog, rowOf(dialog, other));
            until(() -> current(dialog) instanceof PriMsgFrag && ((PriMsgFrag) current(dialog)).adapter != null);
            PriMsgFrag chat = (PriMsgFrag) current(dialog);

            // typing in the conversation: the keyboard is up; a tap outside closes the dialog
            InputMethodManager imm = (InputMethodManager) dialog.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus goes to the input before the keyboard is shown, and the shadow confirms it is
            // up, so the later check tests the close rather than a keyboard that never appeared.
            chat.inputEdit.requestFocus();
            imm.showSoftInput(chat.inputEdit, 0);
            assertTrue(shadowOf(imm).isSoftInputVisible());
            dialog.outsideView.performClick();
            // The dismiss and any keyboard hiding it triggers may be posted; idling runs them
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }
    }

    @Test
    public void aLetterOfATypeTheLettersCannotShowBecomesTheUnsupportedNote() {
        ImChatBean letter = new ImChatBean();
        // A ChatText of chat type 2 with a videoUrl in its data is a kind the letters cannot show:
        // the filled bean becomes type 0, with the unsupported note as its text instead of the
        // sent text.
        ChatHelper.fillFromChatText(letter, Gate.ChatText.newBuilder().setChatTypeValue(2).setText("[视频消息]")
                .setData("{\"videoUrl\":\"v\"}").build().toByteString());
        assertEquals(0, letter.getType());
        assertEquals("【不支持的消息格式】", letter.getContent());
    }

    @Test
    public void lettersAnHourApartBothShowTheirTime() {
        // Only the eighth argument, the time, differs between the three letters: 1000, 1299 and
        // 4600.
        ImChatBean first = new ImChatBean(1, 0, 200, 100, "早", "", 2, 1000, false, false, null);
        ImChatBean soon = new ImChatBean(2, 0, 200, 100, "在吗", "", 2, 1299, false, false, null);
        ImChatBean later = new ImChatBean(3, 0, 200, 100, "晚上好", "", 2, 1000 + 3600, false, false, null);
        PriMsgAdapter adapter = new PriMsgAdapter(new ArrayList<>(Arrays.asList(first, soon, later)), null);
        // Trace: the first letter shows its time. The second comes 299 later and does not show it.
        // The third, 3301 after the second and 3600 after the first, shows it again.
        assertTrue(adapter.timeShownIds.contains(1L));
        assertFalse(adapter.timeShownIds.contains(2L));
        assertTrue(adapter.timeShownIds.contains(3L));
    }

    @Test
    public void theLettersOpenWhenThePeersInfoComesWhileTheScreenIsInTheBackground() throws Exception {
        Session.logIn(1);
        Rec other = Store.get().createUser(Rec.of("sex", 2, "nickname", "来信人"));
        // Built for the other user with no locally stored info, so the chat fragment is not
        // created at setup.
        ActivityController<PriMsgAct> controller = Robolectric.buildActivity(PriMsgAct.class, lettersTo(other)).setup();
        PriMsgAct letters = controller.get();
        // no local info yet: the screen waits for the reply
        assertNull(letters.chatFragment);
        // State is saved and the screen stopped, so the info reply below arrives while a fragment
        // transaction cannot be committed normally.
        controller.pause().saveInstanceState(new Bundle()).stop();

        letters.userInfoCallback.onReceiveUserInfo(Collections.singletonList(info(other, "来信人")));
        // Back in the foreground, the chat fragment must exist and be the one in frag_container.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(letters.chatFragment instanceof PriMsgFrag);
        assertSame(letters.chatFragment, letters.getSupportFragmentManager().findFragmentById(R.id.frag_container));
    }

    @Test
    public void aChatOpenedForAnotherPeerOverTheLettersShowsThatPeer() {
        Session.logIn(1);
        Rec first = Store.get().createUser(Rec.of("sex", 2, "nickname", "来信人"));
        Rec second = Store.get().createUser(Rec.of("sex", 2, "nickname", "新朋友"));
        ActivityController<PriMsgAct> controller = Robolectric.buildActivity(PriMsgAct.class, lettersTo(first)).setup();
        PriMsgAct letters = controller.get();
        letters.userInfoCallback.onReceiveUserInfo(Collections.singletonList(info(first, "来信人")));
        shadowOf(Looper.getMainLooper()).idle();

        // the profile of another user over these letters starts a chat with her: this screen comes back for her
        controller.pause().newIntent(lettersTo(second)).resume();
        // The info for the second user arrives after the new intent; the title and the fragment's
        // target id must follow her, not the first user.
        letters.userInfoCallback.onReceiveUserInfo(Collections.singletonList(info(second, "新朋友")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新朋友", letters.mTvToolbarTitle.getText().toString());
        assertEquals(second.l("id"), ((PriMsgFrag) letters.getSupportFragmentManager().findFragmentById(R.id.frag_container)).targetId);
    }

    @Test
    public void hisLetterShowsItsTextBeforeTheSendersInfoCame() {
        // No user info is supplied at all; the row must still show the letter's text.
        ImChatBean letter = new ImChatBean(1, 0, 200, 100, "在吗", "", 2, 1000, false, false, null);
        RecyclerView list = bound(new PriMsgAdapter(new ArrayList<>(Collections.singletonList(letter)), null));
        assertEquals("在吗", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void ownGiftShowsWhileTheOwnLiveInfoIsMissing() {
        // With the signed-in user's info cleared, the gift row is still bound, and its description
        // carries the gift name from the letter's JSON data.
        YzUserManager.clearUserInfo();
        ImChatBean gift = new ImChatBean(1, 4, 200, 100, "", "", 2, 1000, false, true, "{\"giftName\":\"玫瑰\"}");
        RecyclerView list = bound(new PriMsgAdapter(new ArrayList<>(Collections.singletonList(gift)), null));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_des)).getText().toString().contains("玫瑰"));
    }

    private static Intent lettersTo(Rec other) {
        return new Intent(RuntimeEnvironment.getApplication(), PriMsgAct.class)
                .putExtra(PriMsgAct.KEY_TARGET_ID, other.l("id")).putExtra(PriMsgAct.KEY_TARGET_ACCOUNT, "");
    }

    private static ImUserInfoBean info(Rec other, String name) {
        ImUserInfoBean info = new ImUserInfoBean();
        info.setUserId(other.l("id"));
        info.setUserName(name);
        return info;
    }

    /** The letters' rows, bound in a screen. */
    private static RecyclerView bound(PriMsgAdapter adapter) {
        // Rows are only created once the list is measured and laid out, so it is sized to 1080 by
        // 1920 here; without that, getChildAt(0) would be null.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Logs the signed-in account in to the IM and to the live side. The live side is awaited by its state, not by its
     * listener: a re-login that the app starts on an earlier test's late 401 takes the listener over.
     */
    private static void signIn() throws Exception {
        // A one-element array lets the anonymous callback set the flag from inside it; loginFail
        // does nothing, so a failed login leaves the flag false.
        boolean[] signedIn = new boolean[1];
        Session.connectIm(new LoginCallback() {
            public void loginSuccess(long id) { signedIn[0] = true; }
            public void loginFail(String m) { }
        });
        LiveLobbyTest.enterLiveSide();
        until(() -> signedIn[0]);
    }

    /** Opens a room, taps its 私信 button and waits for the letters to list a conversation. */
    private static MsgDialogFrag openLetters() throws Exception {
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        // tv_letters is the room's 私信 button; once the dialog has been added, it is found by its
        // fragment tag.
        room.findViewById(R.id.tv_letters).performClick();
        until(() -> room.getSupportFragmentManager().findFragmentByTag("MsgDialogFrag") != null);
        MsgDialogFrag dialog = (MsgDialogFrag) room.getSupportFragmentManager().findFragmentByTag("MsgDialogFrag");
        // Waiting for a non-empty adapter means the stored letter has been loaded into the recent
        // contacts.
        until(() -> dialog.recentContactsFrag != null && dialog.recentContactsFrag.adapter != null
                && dialog.recentContactsFrag.adapter.getData().size() > 0);
        return dialog;
    }

    /** The row of the conversation with this user, -1 if none. */
    private static int rowOf(MsgDialogFrag dialog, Rec other) {
        // Scans every row and keeps the last match, comparing the bean's target id with the IM id,
        // not the user id.
        int row = -1;
        for (int i = 0; i < dialog.recentContactsFrag.adapter.getData().size(); i++) {
            ImChatBean chat = dialog.recentContactsFrag.adapter.getData().get(i);
            if (chat.getTargetId() == other.l("imId")) {
                row = i;
            }
        }
        return row;
    }

    private static void tapRow(MsgDialogFrag dialog, int row) {
        // measure(0, 0) and a 720 by 1280 layout make the list bind its view holders; without
        // them, findViewHolderForAdapterPosition can return null.
        dialog.recentContactsFrag.recyclerView.measure(0, 0);
        dialog.recentContactsFrag.recyclerView.layout(0, 0, 720, 1280);
        dialog.recentContactsFrag.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.content).performClick();
    }

    private static Fragment current(MsgDialogFrag dialog) {
        // The page the dialog shows, the contact list or a conversation, sits in its child
        // container fl_message_list.
        return dialog.getChildFragmentManager().findFragmentById(R.id.fl_message_list);
    }
}
