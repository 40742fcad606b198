/*
 * Tests PriMsgAdapter in a RecyclerView filling a plain Robolectric activity, 1080 wide and 100000
 * tall so that every row is laid out and bound. msg builds rows for conversation 200 owned by user
 * 100, in state 2, with even sequence numbers marked as the user's own. The tests check that each
 * message type maps to its view holder and that a call-state attachment reads back after JSON
 * serialisation. They also check fetching older pages when the top is reached, the five-minute
 * rule for showing times, and that PriMessageAudioControl plays one voice message at a time using
 * ShadowMediaPlayer.
 */
package com.dalmelia.ui.primsg.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.tencent.mmkv.MMKV;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.ui.primsg.attachment.AVChatStateAttachment;
import com.dalmelia.ui.primsg.attachment.MsgAttachment;
import com.dalmelia.ui.primsg.attachment.PriMsgViewHolderAVChat;
import com.dalmelia.ui.primsg.audio.PriMessageAudioControl;
import com.dalmelia.ui.primsg.msgitem.*;
import com.example.imuikit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class PriMsgAdapterTest {

    Activity activity;
    RecyclerView list;

    @Before
    public void screen() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The very tall frame keeps every row on screen, so getChildAt can reach each row by
        // position.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 100000));
    }

    static ImChatBean msg(long sn, int type, String attach, long time) {
        return new ImChatBean(sn, type, 200, 100, "text " + sn, attach, 2, time, false, sn % 2 == 0, null);
    }

    static String custom(int type) {
        // A custom attachment with only a type and empty data, enough to choose a view holder.
        return "{\"type\":" + type + ",\"data\":{}}";
    }

    void layout() {
        // The measure and layout bind the rows, and idling the looper runs callbacks they post,
        // such as fetch requests.
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void everyMessageTypeGetsItsItemView() {
        // Each case is the message type, the attach and the expected holder. Type 7 picks a holder
        // by the attach's own type; custom type 14, an empty attach and the unknown message type
        // 99 all fall back to PriMsgViewHolderDefCustom. Custom type 12 is given data fields of
        // its own.
        Object[][] cases = {
                {0, "", PriMsgViewHolderText.class}, {1, "http://127.0.0.1/p.png", PriMsgViewHolderPicture.class},
                {2, "{\"videoUrl\":\"v\"}", PriMsgViewHolderVideo.class}, {3, "{\"dur\":3000}", PriMsgViewHolderAudio.class},
                {7, custom(4), PriMsgViewHolderDate.class}, {7, custom(5), PriMsgViewHolderSendGift.class},
                {7, custom(6), PriMsgViewHolderTip.class}, {7, custom(7), PriMsgViewHolderMap.class},
                {7, custom(8), PriMsgViewHolderAVChat.class}, {7, custom(9), PriMsgViewHolderCommand.class},
                {7, custom(10), PriMsgViewHolderVideoInvite.class}, {7, custom(11), PriMsgViewHolderAudioInvite.class},
                {7, "{\"type\":12,\"data\":{\"mediaType\":0,\"prace\":20,\"privateId\":7}}", PriMsgViewHolderPrivatePicVideo.class}, {7, custom(13), PriMsgViewHolderNormalQuestion.class},
                {7, custom(15), PriMsgViewHolderShopping.class}, {7, custom(16), PriMsgViewHolderShoppingTip.class},
                {7, custom(17), PriMsgViewHolderAskGift.class}, {7, custom(14), PriMsgViewHolderDefCustom.class},
                {7, "", PriMsgViewHolderDefCustom.class}, {99, "", PriMsgViewHolderDefCustom.class}};
        List<ImChatBean> data = new ArrayList<>();
        for (int i = 0; i < cases.length; i++) {
            // Sequence numbers 1 and up with rising times 1000 + i keep the rows in case order.
            data.add(msg(i + 1, (Integer) cases[i][0], (String) cases[i][1], 1000 + i));
        }
        PriMsgAdapter adapter = new PriMsgAdapter(list, data, null, "200");
        list.setAdapter(adapter);
        layout();

        for (int i = 0; i < cases.length; i++) {
            // viewTypeByHolder maps each holder class to its view type number.
            assertEquals("case " + i, (int) adapter.viewTypeByHolder.get(cases[i][2]), adapter.getItemViewType(i));
        }
        assertEquals(cases.length, list.getChildCount());
        TextView text = list.getChildAt(0).findViewById(R.id.nim_message_item_text_body);
        assertEquals("text 1", text.getText().toString());
        TextView unknown = list.getChildAt(cases.length - 1).findViewById(R.id.nim_message_item_text_body);
        // The last case, message type 99, shows the fixed text "未知类型消息" in the text body.
        assertEquals("未知类型消息", unknown.getText().toString());
    }

    @Test
    public void aCallStateMessageReadsBackItsCallTypeStateAndDuration() {
        AVChatStateAttachment call = new AVChatStateAttachment();
        call.setCallType(2);
        call.setState(1);
        call.setDuration(65);
        // The JSON from toJson(false) is stored as a type 7 message's attach, and getAttachment
        // parses it back into the same type with the three fields.
        MsgAttachment read = msg(1, 7, call.toJson(false), 1000).getAttachment();
        assertTrue(read instanceof AVChatStateAttachment);
        assertEquals(2, ((AVChatStateAttachment) read).getCallType());
        assertEquals(1, ((AVChatStateAttachment) read).getState());
        assertEquals(65, ((AVChatStateAttachment) read).getDuration());
    }

    @Test
    public void reachingTheTopFetchesOlderMessagesUntilTheEnd() {
        List<ImChatBean> page = new ArrayList<>(Arrays.asList(msg(21, 0, "", 5000), msg(22, 0, "", 5100)));
        PriMsgAdapter adapter = new PriMsgAdapter(list, page, null, "200");
        list.setAdapter(adapter);
        final int[] requests = {0};
        adapter.setOnFetchMoreListener(new BaseFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                requests[0]++;
            }
        });
        layout();
        assertEquals(1, requests[0]);
        // Two rows leave the list at its top on the first layout, giving exactly one fetch request
        // and one header.
        assertEquals(1, adapter.getHeaderLayoutCount());

        adapter.fetchMoreComplete(new ArrayList<>(Arrays.asList(msg(11, 0, "", 3000), msg(12, 0, "", 3100))));
        // The older page goes in front: sn 11 is first, and the data grows from 2 to 4.
        assertEquals(11, adapter.getItem(0).getSequenceNumber());
        assertEquals(4, adapter.getDataSize());

        // With true, the last older page (sn 1) is prepended and the header removed, so the 5
        // items are all data rows and no further request follows.
        adapter.fetchMoreEnd(new ArrayList<>(Arrays.asList(msg(1, 0, "", 1000))), true);
        layout();
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(5, adapter.getItemCount());
        assertEquals(1, adapter.getItem(0).getSequenceNumber());
        assertEquals(1, requests[0]);
        // The bottom data position is the last index, 4, of the 5 rows.
        assertEquals(4, adapter.getBottomDataPosition());
    }

    @Test
    public void timeShowsAfterFiveMinutesFromTheLastShownOne() {
        // Times 1000, 1299 and 1300: the first is shown, 1299 is only 299 later and hidden, and
        // 1300 is 300 later and shown again.
        List<ImChatBean> data = new ArrayList<>(Arrays.asList(msg(1, 0, "", 1000), msg(2, 0, "", 1299), msg(3, 0, "", 1300)));
        PriMsgAdapter adapter = new PriMsgAdapter(list, data, null, "200");
        assertTrue(adapter.isVisible(data.get(0)));
        assertFalse(adapter.isVisible(data.get(1)));
        assertTrue(adapter.isVisible(data.get(2)));
        ImChatBean next = msg(4, 0, "", 1500);
        adapter.appendData(next);
        // 1500 is only 200 after 1300, the last shown time, so the gap counts from the last shown
        // message and not the first.
        assertFalse(adapter.isVisible(next));
    }

    @Test
    public void oneVoiceMessagePlaysAtATime() {
        for (String path : new String[]{"/sdcard/a.aac", "/sdcard/b.aac"}) {
            // Each path gets a 3000 ms clip with no preparation delay, so ShadowMediaPlayer can
            // play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        List<ImChatBean> data = new ArrayList<>(Arrays.asList(
                msg(2, 3, "{\"dur\":3000,\"path\":\"/sdcard/a.aac\"}", 1000), msg(4, 3, "{\"dur\":3000,\"path\":\"/sdcard/b.aac\"}", 1001)));
        list.setAdapter(new PriMsgAdapter(list, data, null, "200"));
        layout();
        PriMessageAudioControl control = PriMessageAudioControl.getInstance(activity);

        list.getChildAt(0).findViewById(R.id.message_item_content).performClick();
        // 600 ms of main-looper time lets the click start playback.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(control.getPlayingAudio().isAudioEqual(data.get(0)));
        assertTrue(control.player.isPlaying());

        list.getChildAt(1).findViewById(R.id.message_item_content).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Clicking the second row switches playback to it, so only one message is playing.
        assertTrue(control.getPlayingAudio().isAudioEqual(data.get(1)));

        // the clip ends by itself
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertNull(control.getPlayingAudio());
    }
}
