/*
 * Drives the user detail screen and its album against the Store and checks both what the screens
 * show and what the Store records. Each test logs in, creates the viewed user in the Store and
 * opens the screen through profile(). Balances are raised with give() between taps, so a paid
 * action can be seen refused first and charged afterwards.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.click;
import static com.yz.zl.Taps.dialogShows;
import static com.yz.zl.Taps.next;
import static com.yz.zl.Taps.tapDialog;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.zl.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Rec;
import server.Store;

/** Someone's profile (follow, say hello, WeChat id for diamonds) and their album with paid photos. */
@RunWith(AppRunner.class)
public class UserDetailActTest {
    private final Store store = Store.get();

    @Before
    public void setUp() {
        Taps.freshTaps();
    }

    private static UserDetailAct profile(Rec of) {
        // The screen takes the viewed user from the "key_uid" extra, passed here as the id of that
        // user's Store record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailAct.class).putExtra("key_uid", of.l("id"));
        UserDetailAct act = Robolectric.buildActivity(UserDetailAct.class, intent).setup().get();
        // Polls the screen's own isDataLoaded flag; fields such as tvNickname and userDetail are
        // only read after it turns true.
        until(() -> act.isDataLoaded);
        return act;
    }

    private void give(Rec user, long diamonds) {
        // The balance is written while holding the store's monitor, the same lock other tests take
        // around Store changes.
        synchronized (store) {
            user.put("diamond", diamonds);
        }
    }

    @Test
    public void theProfileFollowsSaysHelloAndShowsTheWeChatIdForDiamonds() {
        Rec me = Session.logIn(1);
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "她", "wechatId", "wx_her_01"));
        Rec shy = store.createUser(Rec.of("sex", 2, "nickname", "没有微信的她"));
        UserDetailAct act = profile(her);
        assertEquals("她", act.tvNickname.getText().toString());

        // Once the follow goes through, the button reads 已关注 and the Store's follows() holds the
        // pair (my id, her id).
        click(act.tvAttention);
        until(() -> "已关注".equals(act.tvAttention.getText().toString()));
        assertTrue(store.follows(me.l("id"), her.l("id")));

        // not greeted yet: the chat button says hello first, then opens the chat
        click(act.ivStartChat);
        // When isIfSayHello() turns true, the greeting has been sent, so a second tap on the same
        // button starts P2PMsgAct instead.
        until(() -> act.userDetail.isIfSayHello());
        click(act.ivStartChat);
        assertEquals(P2PMsgAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Viewing her WeChat id costs 1000 diamonds; with less than that, confirming leads to the
        // insufficient-balance dialog, and cancelling it ends the attempt.
        click(act.ivWx);
        until(() -> dialogShows("本次查看需消耗1000钻石，确认要查看吗"));
        tapDialog("确认");
        until(() -> dialogShows("您的钻石余额不足请充值"));
        tapDialog("取消");
        // With exactly 1000 the next attempt is charged, and 1000 − 1000 leaves the balance at 0,
        // as the assertion below checks.
        give(me, 1000);
        click(act.ivWx);
        until(() -> dialogShows("确认要查看吗"));
        tapDialog("确认");
        until(() -> dialogShows("wx_her_01"));
        tapDialog("复制");
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_her_01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0L, me.l("diamond"));

        // nothing to show and nothing charged when she has no WeChat id
        UserDetailAct other = profile(shy);
        click(other.ivWx);
        until(() -> dialogShows("对方没有上传微信，本次查看不扣钻石哦"));
    }

    @Test
    public void aLockedAlbumPhotoCostsNineDiamondsAndVideosPlay() {
        Rec me = Session.logIn(1);
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "相册多的她"));
        // Seven public photos, then one video (sourceType 2) and one private photo (ifPrivacy 1),
        // nine records in all, so the video sits at album position 7 and the locked photo at
        // position 8.
        for (int i = 0; i < 7; i++) {
            store.albums.add(Rec.of("id", store.nextId(), "uid", her.l("id"), "sourceType", 1, "ifPrivacy", 0,
                    "picUrl", "http://127.0.0.1:9/p" + i + ".jpg", "dimUrl", "http://127.0.0.1:9/p" + i + ".jpg"));
        }
        long video = store.nextId();
        store.albums.add(Rec.of("id", video, "uid", her.l("id"), "sourceType", 2, "ifPrivacy", 0,
                "picUrl", "http://127.0.0.1:9/v.jpg", "sourceUrl", "http://127.0.0.1:9/v.mp4"));
        long locked = store.nextId();
        store.albums.add(Rec.of("id", locked, "uid", her.l("id"), "sourceType", 1, "ifPrivacy", 1,
                "picUrl", "http://127.0.0.1:9/secret.jpg", "dimUrl", "http://127.0.0.1:9/blur.jpg"));
        UserDetailAct act = profile(her);
        // The profile lists only 8 of the 9 items; the remaining 9 − 8 = 1 is what "+1" on the
        // eighth tile counts.
        until(() -> act.albumAdapter.getData().size() == 8);
        // nine items: the eighth tile opens the whole album ("+1")
        assertTrue(Taps.texts(act.rvPic).contains("+1"));
        act.rvPic.findViewHolderForAdapterPosition(7).itemView.performClick();
        UserAlbumAct album = next(act, UserAlbumAct.class);
        until(() -> album.albumAdapter.getData().size() == 9);
        // The locked photo; its ifBuy is 2 while unbought and turns to 1 once bought.
        UserAlbumBean photo = album.albumAdapter.getData().get(8);
        assertEquals(2, photo.getIfBuy());

        album.rvData.findViewHolderForAdapterPosition(8).itemView.performClick();
        // It costs 9 diamonds, so with no balance the payment is refused and no
        // "<myId>:album:<photoId>" key lands in store.bought.
        assertTrue(Taps.dialogText().contains("本次查看需消耗9钻石"));
        tapDialog("付费查看");
        until(() -> dialogShows("您的钻石余额不足请充值"));
        tapDialog("取消");
        assertFalse(store.bought.contains(me.l("id") + ":album:" + locked));

        // With 9 diamonds the purchase goes through: the Store records the key, the adapter's own
        // bean switches to ifBuy 1, and 9 − 9 leaves 0.
        give(me, 9);
        album.rvData.findViewHolderForAdapterPosition(8).itemView.performClick();
        tapDialog("付费查看");
        until(() -> photo.getIfBuy() == 1);
        assertTrue(store.bought.contains(me.l("id") + ":album:" + locked));
        assertEquals(0L, me.l("diamond"));

        // The video tile starts AlbumVideoPlayAct with the record's sourceUrl, not its picUrl
        // thumbnail, as key_video_url.
        album.rvData.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumVideoPlayAct.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/v.mp4", play.getStringExtra("key_video_url"));
    }
}
