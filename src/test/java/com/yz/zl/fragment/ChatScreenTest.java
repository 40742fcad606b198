/*
 * Drives the one-to-one chat screen under Robolectric and checks it from both ends. Each test
 * calls signIn with a sex, 1 for a man and 2 for a woman, which sets me and other. It then logs a
 * second account in as a Peer on the IM server, opens P2PMsgAct, and acts through its views,
 * dialogs and started activities. Finally it asserts what the peer receives and what the server's
 * Store recorded. Store.get() is shared with the server's threads, so every read or write of an
 * account record or Store collection here is done under its lock. Waits go through until and
 * settle, because replies and uploads land on other threads; ChatTesting's @After closes the
 * screens and the IM session after each test.
 */
package com.yz.zl.fragment;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.primsg.InputPanel;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.attachment.PrivatePicVideoAttachment;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;
import com.dalmelia.ui.primsg.audio.PriMessageAudioControl;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.oss.OssConfig;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.gift.GiftsPopDialog;
import com.yz.zl.R;
import com.yz.zl.activity.EditQuickReplyAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.PrivatePicSettingAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.ReportAct;
import com.yz.zl.widget.QuickReplyDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

/**
 * One-to-one chat with a second user through the IM server stand-in: text and its charging rules,
 * photos, voice and video over OSS, history pages, paid private photos, gifts, quick replies, blocking and
 * reporting, and the customer-service chat.
 */
@RunWith(AppRunner.class)
public class ChatScreenTest extends ChatTesting {

    @Test
    public void aManIsChargedPerMessageAndMayWriteToOneWomanUnlessNoble() throws Exception {
        // With sex 1, signIn makes the user a man and other a woman, since other gets sex 3 - 1 =
        // 2.
        signIn(1);
        // A second woman, so the test can show that a first partner is recorded and others are
        // refused.
        Rec second = account(2, "第二位");
        // Logging her in as a Peer lets received read what reaches her; try-with-resources closes
        // the link when the test ends.
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            assertEquals("对方", screen.tvNickname.getText().toString());
            type(screen, "你好");
            // received polls the peer for up to 20 s while running the main looper, so the send
            // finishes before the check.
            assertEquals("你好", received(peer).getText());
            // chatConsume: the server took his first message to her, free (and counts it between the two)
            assertEquals(1, Store.get().intimacy(me.l("id"), other.l("id")));

            // the first partner is recorded: a man who is not noble is asked to become one for anyone else
            type(openChat(second), "你好");
            // Writing to the second woman after the first one is recorded brings up the VIP dialog
            // instead of sending.
            assertTrue(dialog() instanceof CommonVipDialog);
            // tap returns null when no view in the dialog shows the text, so this asserts that the
            // offer button exists, and taps it.
            assertNotNull(tap(dialog().getWindow().getDecorView(), "领取贵族"));
            // a noble one may write to the recorded partner only, and is offered VIP for anyone else
            synchronized (Store.get()) {
                // The account record is the one the server reads, so it is changed under the Store
                // lock like every other write here.
                me.put("noble", true);
            }
            type(openChat(second), "你好");
            assertNotNull(tap(dialog().getWindow().getDecorView(), "领取VIP"));
            // Both zeros show the message never left: no intimacy was counted, and nothing waits
            // offline for her imId.
            assertEquals(0, Store.get().intimacy(me.l("id"), second.l("id")));
            assertEquals(0, ImServer.get().offlineCount(second.l("imId")));
            // each further message costs 2 diamonds
            type(openChat(other), "还在吗");
            // No diamonds were set for this account yet, so the second message to the same woman
            // is refused for lack of balance.
            assertTrue(shows(dialog().getWindow().getDecorView(), "您的钻石余额不足请充值"));
            // Exactly one message's worth: the paid send takes 2 and leaves 2 - 2 = 0, checked
            // below.
            setDiamonds(me, 2);
            type(openChat(other), "还在吗");
            assertEquals("还在吗", received(peer).getText());
            assertEquals(0, diamonds(me));
            // the server keeps his one woman too (a new install forgot it): without VIP, 510 for another
            com.yz.baselib.storage.MMKVUtil.getMmkv().removeValueForKey("FirstChat");
            type(openChat(second), "你好");
            assertTrue(shows(dialog().getWindow().getDecorView(), "非VIP仅能和一个美女聊天，领取VIP聊天美女不限哦"));
            // As before, the refused message is not queued for her.
            assertEquals(0, ImServer.get().offlineCount(second.l("imId")));
        }
    }

    @Test
    public void photoVoiceAndVideoGoToOssAndTheirLinksToThePeer() throws Exception {
        signIn(1);
        grantMedia();
        // a VIP man: his photos and videos skip the first-partner check; each after the first costs 2 diamonds
        AppCache.setVipTimeLeft(3600);
        // 100 diamonds is enough for all three paid sends that follow.
        setDiamonds(me, 100);
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            screen.findViewById(R.id.iv_pic).performClick();
            settle();
            // The photo source dialog offers the album; pick then hands back the file as the
            // picker would.
            tapInDialog("相册");
            pick(picture("photo.jpg"));
            Gate.ChatText photo = received(peer);
            // Chat type 1 is a photo, and its data is the uploaded URL itself, which uploaded
            // resolves against the Store's files.
            assertEquals(1, photo.getChatTypeValue());
            assertTrue(uploaded(photo.getData()));

            // hold to talk (no microphone here: the recording gets its bytes from the test)
            InputPanel panel = chat(screen).inputPanel;
            panel.audioButton.performClick();
            settle();
            // The press lands one pixel inside the record button's on-screen corner so that the
            // touch falls on it.
            int[] at = new int[2];
            panel.audioRecordButton.getLocationOnScreen(at);
            long down = SystemClock.uptimeMillis();
            panel.audioRecordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
            // The recorder names its file only after the press; the test waits for it before
            // writing the clip's bytes.
            until(() -> panel.audioRecorder.filePath != null);
            Files.write(panel.audioRecorder.filePath.toPath(), new byte[]{1, 2, 3, 4});
            // The sleep advances the real clock and idleFor advances the looper's, so the
            // recording lasts 1.1 s on both.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // The release is at the same point, 1100 ms after the press, which ends the recording
            // and sends it.
            panel.audioRecordButton.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
            settle();
            Gate.ChatText voice = received(peer);
            // Type 3 is voice; its data is an attachment JSON whose URL must point at an uploaded
            // file.
            assertEquals(3, voice.getChatTypeValue());
            assertTrue(uploaded(new AudioAttachment(voice.getData()).getUrl()));

            File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
            // Four bytes are enough: the shadow retriever reports the metadata and frames
            // registered below for this path, not the file's content.
            Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
            // what a decoder reads from the clip: its size and length, the picker's frame and the middle one
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            // Frame times are in microseconds: 1 µs is the picker's first frame, and 1,000,000 µs
            // is 1 s, the middle of the 2000 ms clip.
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1_000_000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            screen.findViewById(R.id.iv_video).performClick();
            settle();
            pick(video);
            Gate.ChatText clip = received(peer);
            // Type 2 is video; the attachment carries both the clip's URL and its cover picture's
            // URL, and both must be uploaded.
            assertEquals(2, clip.getChatTypeValue());
            VideoAttachment sent = new VideoAttachment(clip.getData());
            assertTrue(uploaded(sent.getVideoUrl()));
            assertTrue(uploaded(sent.getPicUrl()));
        }
    }

    @Test
    public void aVoiceMessageFromThePeerIsFetchedFromOssAndPlayedWhenTapped() throws Exception {
        signIn(2);
        byte[] clip = {1, 2, 3, 4};
        synchronized (Store.get()) {
            // Store files are keyed by the object path without the bucket, matching what uploaded
            // strips from a URL.
            Store.get().files.put("/voice/hello.aac", clip);
            Store.get().fileTypes.put("/voice/hello.aac", "audio/aac");
        }
        // Every clip the shadow player opens reports 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            // The voice message arrives from the peer as type 3 with a JSON body of duration and
            // bucket URL.
            peer.chat(me.l("imId"), 3, "", "{\"dur\":3000,\"url\":\"" + OssConfig.BUCKET_URL + "voice/hello.aac\"}");
            until(() -> messageCount(screen) == 1);
            // The sequence number keys the message's row in the chat database, which is re-read
            // below.
            long sn = chat(screen).adapter.getData().get(0).getSequenceNumber();
            message(screen, 0).findViewById(R.id.message_item_content).performClick();
            // the clip is saved, its path kept with the message, and then played
            until(() -> !TextUtils.isEmpty(new AudioAttachment(new ChatBeanDb().queryBySn(sn).getAttach()).getPath()));
            assertArrayEquals(clip, Files.readAllBytes(new File(new AudioAttachment(new ChatBeanDb().queryBySn(sn).getAttach()).getPath()).toPath()));
            until(() -> PriMessageAudioControl.getInstance(screen).getPlayingAudio() != null);
        }
    }

    @Test
    public void historyOpensReadAndLoadsOlderPagesOfTwenty() throws Exception {
        signIn(2);
        ChatBeanDb chats = new ChatBeanDb();
        // Twenty-five incoming unread messages from the peer, numbered 1 to 25 with times 1001 to
        // 1025.
        for (int i = 1; i <= 25; i++) {
            chats.insertOrReplace(new ImChatBean(i, 0, other.l("imId"), me.l("imId"), "第" + i + "条", "", 2, 1000 + i, false, false, null));
        }
        assertEquals(25, (long) chats.queryUnreadNum(other.l("imId")));
        P2PMsgAct screen = openChat(other);
        // Opening shows only the newest page of 20, messages 6 to 25, oldest first, so index 19 is
        // message 25.
        assertEquals(20, messageCount(screen));
        assertEquals("第25条", chat(screen).adapter.getData().get(19).getContent());
        // Opening the chat marks all 25 as read, not just the 20 shown.
        assertEquals(0, (long) chats.queryUnreadNum(other.l("imId")));

        // scrolled to the top: the fetch row asks for the older page
        message(screen, -1);
        until(() -> messageCount(screen) == 25);
        // The 5 older messages go in front, so the list now starts at message 1.
        assertEquals("第1条", chat(screen).adapter.getData().get(0).getContent());
    }

    @Test
    public void aWomansMessagesAndQuickRepliesAreReportedAndSent() throws Exception {
        signIn(2);
        synchronized (Store.get()) {
            // A stored quick reply owned by the signed-in woman, which the dialog lists.
            Store.get().quickReplies.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "content", "在忙，稍后回复"));
        }
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            // For a woman the quick-reply button shows and the gift button is hidden.
            assertEquals(View.VISIBLE, chat(screen).ivQuickReply.getVisibility());
            assertEquals(View.GONE, chat(screen).ivGift.getVisibility());
            type(screen, "你好呀");
            assertEquals("你好呀", received(peer).getText());
            // femaleSendMsg: the server was told
            until(() -> Store.get().intimacy(me.l("id"), other.l("id")) == 1);

            chat(screen).ivQuickReply.performClick();
            settle();
            assertTrue(dialog() instanceof QuickReplyDialog);
            // Tapping a listed reply sends it as plain text.
            tapInDialog("在忙，稍后回复");
            assertEquals("在忙，稍后回复", received(peer).getText());

            // editing: add one (not an empty one), delete one
            chat(screen).ivQuickReply.performClick();
            settle();
            tapInDialog("编辑");
            // Robolectric only records started activities, so the edit screen is built by hand
            // from the recorded intent.
            Intent editing = shadowOf(screen).getNextStartedActivity();
            EditQuickReplyAct edit = Robolectric.buildActivity(EditQuickReplyAct.class, editing).setup().get();
            settle();
            tap(edit.getWindow().getDecorView(), "添加");
            tapInDialog("确定");
            // An empty reply is refused with a toast, and the dialog stays open for the text.
            assertEquals("内容不能为空", toast());
            ((android.widget.EditText) dialog().findViewById(R.id.et_content)).setText("晚点聊");
            tapInDialog("确定");
            // The new reply reaches the server, making two.
            until(() -> Store.get().quickReplies.size() == 2);
            until(() -> edit.findViewById(R.id.iv_delete) != null);
            // Deleting the first listed reply leaves one on the server.
            edit.findViewById(R.id.iv_delete).performClick();
            until(() -> Store.get().quickReplies.size() == 1);
        }
    }

    @Test
    public void aWomanPricesAPhotoBeforeItGoes() throws Exception {
        signIn(2);
        grantMedia();
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            screen.findViewById(R.id.iv_pic).performClick();
            settle();
            tapInDialog("相册");
            pick(picture("private.jpg"));
            // After the pick, the pricing screen is started for a result; the test waits for it,
            // then builds it from that intent.
            until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            Intent pricing = shadowOf(screen).getNextStartedActivityForResult().intent;
            PrivatePicSettingAct setting = Robolectric.buildActivity(PrivatePicSettingAct.class, pricing).setup().get();
            setting.etPrice.setText("20");
            setting.tvSend.performClick();
            // 20 is below the 30 to 1000 range, so sending is refused with a toast and the screen
            // stays open.
            assertEquals("价格需为30-1000之间", toast());
            assertFalse(setting.isFinishing());
            setting.etPrice.setText("50");
            setting.tvSend.performClick();
            // The pricing screen's result is handed back to the chat screen as if the screen had
            // returned.
            shadowOf(screen).receiveResult(pricing, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
            settle();

            Gate.ChatText card = received(peer);
            // A private photo goes as custom type 7 whose inner type is 12; its data holds the
            // price and the uploaded picture.
            assertEquals(7, card.getChatTypeValue());
            assertEquals(12, PriMsgViewHolderFactory.getCustomType(card.getData()));
            PrivatePicVideoAttachment locked = new PrivatePicVideoAttachment(PriMsgViewHolderFactory.getCustomData(card.getData()));
            assertEquals(50, locked.getPrace());
            assertTrue(uploaded(locked.getPicUrl()));
            // the server keeps the price of what it charges for
            synchronized (Store.get()) {
                // The server keys each private item as "private:" plus its id.
                assertEquals(50, ((Rec) Store.get().values.get("private:" + locked.getPrivateId())).i("amount"));
            }
        }
    }

    @Test
    public void aManUnlocksAPrivatePhotoWithDiamonds() throws Exception {
        signIn(1);
        long privateId;
        synchronized (Store.get()) {
            privateId = Store.get().nextId();
            // The server's record of a private photo from her priced at 30, which the card below
            // refers to by privateId.
            Store.get().values.put("private:" + privateId, Rec.of("privateId", privateId, "uid", other.l("id"), "amount", 30,
                    "picUrl", "http://127.0.0.1:9/p.jpg", "blurredPic", "http://127.0.0.1:9/p.jpg"));
        }
        String card = "{\"type\":12,\"data\":{\"mediaType\":0,\"prace\":30,\"privateId\":" + privateId
                + ",\"picUrl\":\"http://127.0.0.1:9/p.jpg\",\"picFuzzyUrl\":\"http://127.0.0.1:9/p.jpg\"}}";
        // 10 diamonds is less than the 30 asked, so the first tap must offer recharge.
        setDiamonds(me, 10);
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            peer.chat(me.l("imId"), 7, "", card);
            // Messages can arrive before the card, so the wait is for the newest item whose
            // attachment names a privateId.
            until(() -> messageCount(screen) > 0 && String.valueOf(chat(screen).adapter.getData().get(messageCount(screen) - 1).getAttach()).contains("privateId"));
            View locked = message(screen, messageCount(screen) - 1);
            // a man sees no medal beside her (UserManager.isBadgeHidden)
            assertEquals(View.GONE, locked.findViewById(com.example.imuikit.R.id.iv_badge).getVisibility());
            locked.findViewById(com.example.imuikit.R.id.message_item_content).performClick();
            settle();
            assertTrue(dialog() instanceof CommonHintDialog);
            assertNotNull(tap(dialog().getWindow().getDecorView(), "去充值"));
            // The recharge button opens the diamond recharge screen, and the balance is untouched.
            assertEquals(RechargeDiamondAct.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(10, diamonds(me));

            setDiamonds(me, 100);
            // The app's cached balance is raised too, so the app's own check passes as well as the
            // server's.
            UserManager.setDiamond(100);
            locked.findViewById(com.example.imuikit.R.id.message_item_content).performClick();
            // Unlocking takes 30, 100 - 30 = 70, and then opens the picture preview.
            until(() -> diamonds(me) == 70 && shadowOf(screen).peekNextStartedActivity() != null);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(PriMsgPreviewPicAct.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void giftsFromTheSheetAndForAGiftRequestCostDiamonds() throws Exception {
        signIn(1);
        synchronized (Store.get()) {
            // The catalog is emptied first so that the sheet lists only the one 10-diamond rose,
            // whose id openGifts waits for.
            Store.get().catalog("gifts").clear();
            Store.get().catalog("gifts").add(Rec.of("id", "7", "name", "玫瑰", "propValue", 10, "type", 1, "iconUrl", "", "iconUrlReserve", ""));
        }
        setDiamonds(me, 5);
        try (Peer peer = online(other)) {
            openGifts(openChat(other));
            tapInDialog("赠送");
            // 5 is below the rose's 10, so sending is refused with a toast and nothing is taken.
            assertEquals("钻石余额不足，请充值", toast());
            assertEquals(5, diamonds(me));
            tapInDialog("充值");

            setDiamonds(me, 100);
            // The open screens are closed so that the next chat screen loads the new balance of
            // 100.
            closeChats();
            P2PMsgAct screen = openChat(other);
            openGifts(screen);
            tapInDialog("赠送");
            // One rose takes 10, 100 - 10 = 90, and a gift message of custom type 5 joins the
            // list.
            until(() -> diamonds(me) == 90 && messageCount(screen) > 0);
            assertEquals(5, PriMsgViewHolderFactory.getCustomType(chat(screen).adapter.getData().get(messageCount(screen) - 1).getAttach()));

            // her card asks for that gift; its button sends exactly it
            peer.chat(me.l("imId"), 7, "", "{\"type\":17,\"data\":{\"PropId\":\"7\",\"PropName\":\"玫瑰\",\"PropPrice\":10,"
                    + "\"PropIcon\":\"\",\"PropAnim\":\"\",\"PropAmount\":\"1\"}}");
            until(() -> PriMsgViewHolderFactory.getCustomType(chat(screen).adapter.getData().get(messageCount(screen) - 1).getAttach()) == 17);
            message(screen, messageCount(screen) - 1).findViewById(com.example.imuikit.R.id.btnSend).performClick();
            // The request button sends that rose for another 10, 90 - 10 = 80, and a success toast
            // follows.
            until(() -> diamonds(me) == 80 && "礼物赠送成功".equals(toast()));
        }
    }

    /** The gift sheet, once its list has come and the first gift is chosen. */
    private static void openGifts(P2PMsgAct screen) throws InterruptedException {
        chat(screen).ivGift.performClick();
        // The sheet is found by its fragment tag, and the wait ends once it has loaded and
        // selected gift 7, the only one listed.
        until(() -> {
            GiftsPopDialog sheet = (GiftsPopDialog) chat(screen).getChildFragmentManager().findFragmentByTag("GiftsPopDialog");
            return sheet != null && "7".equals(sheet.selectedGiftId);
        });
    }

    @Test
    public void blockingRefusesTheirMessagesAndAReportIsFiled() throws Exception {
        signIn(2);
        try (Peer peer = online(other)) {
            P2PMsgAct screen = openChat(other);
            // Blocking goes through the more menu and then a confirm dialog.
            screen.ivMore.performClick();
            settle();
            tapInDialog("拉黑");
            assertTrue(dialog() instanceof CommonHintDialog);
            tapInDialog("确认拉黑");
            // The screen's judgeState turns to 1 and the server records the block; both are needed
            // before the peer writes.
            until(() -> screen.judgeState == 1 && Store.get().blocked(me.l("id"), other.l("id")));
            peer.chat(me.l("imId"), 0, "在吗", "");
            // The server answers the peer's text with a receipt within 20 s; its state shows the
            // message was refused.
            Comm.PBMessage receipt = Comm.PBMessage.parseFrom(peer.next("MsgReceipt", 20000));
            assertEquals(Comm.MSG_STATE.REFUSED, Comm.MsgReceipt.parseFrom(receipt.getPbData()).getState());

            screen.ivMore.performClick();
            settle();
            tapInDialog("取消拉黑");
            // Unblocking returns judgeState to 0 and removes the server's record.
            until(() -> screen.judgeState == 0 && !Store.get().blocked(me.l("id"), other.l("id")));

            screen.ivMore.performClick();
            settle();
            tapInDialog("举报");
            // As with the edit screen, the report screen is built from the intent the chat screen
            // started.
            ReportAct report = Robolectric.buildActivity(ReportAct.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            report.toolbarRightTv.performClick();
            // Submitting with no reason chosen is refused with a toast.
            assertEquals("请选择举报原因", toast());
            assertNotNull(tap(report.getWindow().getDecorView(), "欺诈"));
            report.etPhone.setText("13800138000");
            settle();
            report.toolbarRightTv.performClick();
            // A complete report closes the screen once the server has taken it.
            until(report::isFinishing);
            synchronized (Store.get()) {
                // The newest report is the one just filed; it names the peer and the chosen
                // reason.
                Rec filed = Store.get().reports.get(Store.get().reports.size() - 1);
                assertEquals(other.l("id"), filed.l("beReportUid"));
                assertEquals("欺诈", filed.s("reportClassify"));
            }
        }
    }

    @Test
    public void customerServiceChatsFreeAndAnswersTheQuestionTapped() throws Exception {
        signIn(1);
        Rec service = Store.get().serviceAccount(); // the account the login hands out (kfImId)
        synchronized (Store.get()) {
            // A question with its answer, which the service card below offers by questionId 1.
            Store.get().catalog("questions").add(Rec.of("questionId", 1, "title", "怎么充值", "msg", "在“我的”页面充值"));
        }
        try (Peer kf = online(service)) {
            P2PMsgAct screen = openChat(service);
            assertEquals("客服", screen.tvNickname.getText().toString());
            // In the service chat the gift, quick-reply and gomoku buttons are all hidden.
            assertEquals(View.GONE, chat(screen).ivGift.getVisibility());
            assertEquals(View.GONE, chat(screen).ivQuickReply.getVisibility());
            assertEquals(View.GONE, chat(screen).ivGameGomoku.getVisibility());
            type(screen, "你好");
            assertEquals("你好", received(kf).getText());
            // The input field is emptied once the text is sent.
            assertEquals("", chat(screen).inputPanel.messageEditText.getText().toString());
            // not charged: chatConsume was not asked
            assertEquals(0, Store.get().intimacy(me.l("id"), service.l("id")));

            // Type 13 is the service card that lists questions by id and title.
            kf.chat(me.l("imId"), 7, "", "{\"type\":13,\"data\":{\"content\":\"请选择问题\",\"questions\":[{\"questionId\":1,\"title\":\"怎么充值\"}]}}");
            until(() -> shows(message(screen, messageCount(screen) - 1), "怎么充值"));
            assertNotNull(tap(message(screen, messageCount(screen) - 1), "怎么充值"));
            // Tapping the title brings the catalog's answer in as the newest message.
            until(() -> "在“我的”页面充值".equals(chat(screen).adapter.getData().get(messageCount(screen) - 1).getContent()));
            // The newest message is now the answer, which does not show the title, so tap finds
            // nothing.
            assertNull(tap(message(screen, messageCount(screen) - 1), "怎么充值"));
        }
    }
}
