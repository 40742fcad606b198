package com.yz.live.livecp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.normelio.ui.gift.GiftMarketItemFragment;
import com.yz.baselib.net.transformer.RemoteTransformerTest;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.recommendcp.ui.fragment.LiveLobbyTest;
import com.yz.live.yequ.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import server.Rec;
import server.Store;

/**
 * The live room's jobs as a signed-in viewer runs them, through the app, the live backend stand-in and the IM
 * server stand-in: J67 gifts from the gift panel.
 */
@RunWith(AppRunner.class)
public class RoomJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Rec me;
    private Rec anchor;

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static Rec user(long uid) {
        synchronized (Store.get()) {
            return Store.get().user(uid);
        }
    }

    /** A male viewer signed in to the app, the live side and the IM link; an anchor live now with a gift catalog. */
    private void signIn() throws Exception {
        me = Session.logIn(1);
        synchronized (Store.get()) {
            Store.get().values.put("yequScale", 10);
            Store.get().catalog("liveGifts").clear();
            Store.get().catalog("liveGifts").add(Rec.of("id", 7, "giftName", "玫瑰", "giftPrice", 10, "categoryId", 1, "categoryName", "热门"));
            Store.get().catalog("liveGifts").add(Rec.of("id", 8, "giftName", "火箭", "giftPrice", 500, "categoryId", 1, "categoryName", "热门"));
        }
        anchor = LiveLobbyTest.liveAnchor("主播小美");
        List<String> events = new ArrayList<>();
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), new LoginCallback() {
            public void loginSuccess(long id) {
                events.add("login");
            }

            public void loginFail(String m) {
                events.add("fail " + m);
            }
        });
        LiveLobbyTest.enterLiveSide();
        waitFor(() -> events.contains("login"));
        assertTrue(events.toString(), events.contains("login"));
    }

    private LiveRoomActivity enter(long roomId) throws InterruptedException {
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, String.valueOf(roomId)))
                .setup();
        opened.add(controller);
        LiveRoomActivity room = controller.get();
        waitFor(() -> room.getString(R.string.live_room_playing).equals(room.tvLiveState.getText().toString()));
        return room;
    }

    private static boolean chatHas(LiveRoomActivity room, int type, String text) {
        for (MessageBean message : room.chatAdapter.getData()) {
            if (message.getType() == type && (text == null || text.equals(message.getMsg()) || text.equals(message.getGiftName()))) {
                return true;
            }
        }
        return false;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The gift panel's first grid of gifts. */
    private static GiftMarketItemFragment giftGrid(Fragment parent) {
        if (parent == null || !parent.isAdded()) {
            return null;
        }
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof GiftMarketItemFragment) {
                return (GiftMarketItemFragment) child;
            }
            GiftMarketItemFragment found = giftGrid(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the gift of that name in the panel's grid. */
    private static void tapGift(LiveRoomActivity room, String name) {
        GiftMarketItemFragment grid = giftGrid(room.giftFragment);
        layout(grid.rvGift);
        for (int i = 0; i < grid.giftAdapter.getData().size(); i++) {
            if (name.equals(grid.giftAdapter.getData().get(i).getGiftName())) {
                grid.rvGift.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no gift " + name);
    }

    private void openGiftPanel(LiveRoomActivity room) throws InterruptedException {
        room.findViewById(R.id.tv_gift).performClick();
        waitFor(() -> giftGrid(room.giftFragment) != null && giftGrid(room.giftFragment).giftAdapter != null
                && giftGrid(room.giftFragment).giftAdapter.getData().size() > 2);
    }

    @Test
    public void aGiftFromThePanelIsPaidAndShownAndTooDearAGiftIsRefused() throws Exception {
        signIn();
        synchronized (Store.get()) {
            user(me.l("id")).put("coins", 100L);
        }
        LiveRoomActivity room = enter(anchor.l("id"));
        openGiftPanel(room);
        tapGift(room, "玫瑰");
        room.giftFragment.sendGiftButton.performClick();
        waitFor(() -> chatHas(room, 7, "玫瑰"));
        assertTrue(chatHas(room, 7, "玫瑰"));
        synchronized (Store.get()) {
            assertEquals(90, user(me.l("id")).l("coins"));
            assertEquals(10, Store.get().rooms.get(anchor.l("id")).l("glamour"));
        }

        // the rocket costs more than is left: refused, nothing paid
        waitFor(() -> room.giftFragment.sendGiftButton.getVisibility() == View.VISIBLE);
        tapGift(room, "火箭");
        room.giftFragment.sendGiftButton.performClick();
        waitFor(() -> room.getString(R.string.live_room_balance_not_enough).equals(RemoteTransformerTest.toastText()));
        assertEquals(room.getString(R.string.live_room_balance_not_enough), RemoteTransformerTest.toastText());
        synchronized (Store.get()) {
            assertEquals(90, user(me.l("id")).l("coins"));
        }
        assertEquals(90, YzUserManager.getChargeCoinBalance());
    }
}
