/*
 * Drives a live room the way a signed-in viewer uses it: sending gifts from the gift panel,
 * reading the glamour rank, and sending and grabbing red packets, with the outcomes checked
 * against the shared Store and on screen. Most room tests call signIn first to seed the Store and
 * open the IM link, then enter to open a LiveRoomActivity, then work its views. The helpers
 * giftGrid, tapGift and layout find and click real RecyclerView rows, which only exist after a
 * measure and layout pass. Other tests build single widgets or fragments and check how they behave
 * after being recreated, at zero size or with a long text. Every opened activity controller goes
 * into a list that close tears down, together with static IM state.
 */
package com.yz.live.livecp.ui.activity;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.normelio.ui.gift.GiftMarketItemFragment;
import com.yz.zl.Taps;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.widget.GiftNoticePopupWindow;
import com.yz.live.basicres.widget.SVGADialogFragment;
import com.yz.live.basicres.widget.WindowBackgroundLayout;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.bean.RedPacketBean;
import com.yz.live.livecp.ui.fragment.GiftMarketFragment;
import com.yz.live.livecp.ui.fragment.GlamourSubFragment;
import com.yz.live.livecp.ui.widget.RobRedPacketDialog;
import com.yz.live.livecp.ui.widget.SendRedPacketDialog;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.live.recommendcp.ui.fragment.LiveLobbyTest;
import com.yz.live.yequ.R;
import com.yz.widget.GiftRunwayLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import pb_msg_live_room.LiveRoom;
import server.Rec;
import server.Store;
import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * The live room's jobs as a signed-in viewer runs them, through the app, the live backend stand-in and the IM
 * server stand-in: gifts from the gift panel (and the rank they make), red packets sent into the room and grabbed.
 */
@RunWith(AppRunner.class)
public class RoomJobsTest {
    /**
     * Each controller built by a test, so close can pause, stop and destroy it even when the test
     * fails part way.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Rec me;
    private Rec anchor;

    /**
     * Order matters: activities are destroyed first, then the static receivers, callbacks and IM
     * login are cleared. The main looper is idled before the singletons are set to null, so work
     * posted by the logout still runs against the old instances.
     */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // the next test starts as a new device
        YqChatRoomMsgReceiver.clearRoomReceivers();
        cn.brivovia.im.sdk.msg.receive.MessageHandler.sMsgCallbacks.clear();
        IMClient.getInstance().logout();
        IMKVUtil.getInstance().saveImTempToken("");
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.mars.sample.wrapper.remote.MarsServiceProxy.inst = null;
        IMKVUtil.sIMKVUtil = null;
    }

    /**
     * Each read or write of the Store in this class holds the Store's monitor, so checks on coins
     * and glamour see a consistent state against any other code that locks the same object.
     */
    static Rec user(long uid) {
        synchronized (Store.get()) {
            return Store.get().user(uid);
        }
    }

    /** A male viewer with these coins signed in to the app, the live side and the IM link; an anchor live now with a gift catalog. */
    private void signIn(long coins) throws Exception {
        // The coins are overwritten after login, so each test starts from the exact balance it
        // asks for.
        me = Session.logIn(1);
        synchronized (Store.get()) {
            user(me.l("id")).put("coins", coins);
            Store.get().values.put("yequScale", 10);
            // The catalog is cleared before the two gifts are added, so the panel holds exactly
            // these: the rose at 10 coins and the rocket at 500. With signIn(100) the rose is
            // affordable and the rocket is not.
            Store.get().catalog("liveGifts").clear();
            Store.get().catalog("liveGifts").add(Rec.of("id", 7, "giftName", "玫瑰", "giftPrice", 10, "categoryId", 1, "categoryName", "热门"));
            Store.get().catalog("liveGifts").add(Rec.of("id", 8, "giftName", "火箭", "giftPrice", 500, "categoryId", 1, "categoryName", "热门"));
        }
        anchor = LiveLobbyTest.liveAnchor("主播小美");
        // The login callback records into this list. A failure adds its message, which the
        // assertion below prints when "login" never arrives.
        List<String> events = new ArrayList<>();
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        // The IM user id and token are stored before login is called.
        IMClient.getInstance().login(me.l("imId"), new LoginCallback() {
            public void loginSuccess(long id) {
                events.add("login");
            }

            public void loginFail(String m) {
                events.add("fail " + m);
            }
        });
        LiveLobbyTest.enterLiveSide();
        // Room chat, gift notices and red packets come over this link, so nothing below may run
        // before the login is reported.
        until(() -> events.contains("login"));
        assertTrue(events.toString(), events.contains("login"));
    }

    /**
     * The room id is passed as a String extra; setup runs the activity through create, start and
     * resume. The controller is kept in opened so close destroys it.
     */
    private LiveRoomActivity enter(long roomId) throws InterruptedException {
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra(LiveRoomActivity.EXTRA_ROOM_ID, String.valueOf(roomId)))
                .setup();
        opened.add(controller);
        LiveRoomActivity room = controller.get();
        // A room counts as entered only once its state label reads the playing string, which means
        // the room's data has loaded.
        until(() -> room.getString(R.string.live_room_playing).equals(room.tvLiveState.getText().toString()));
        return room;
    }

    /**
     * With text null, any message of that type matches. Otherwise the text must equal either the
     * message body or the gift name, so a gift message is matched by gift name, as with type 7 and
     * "玫瑰" below.
     */
    private static boolean chatHas(LiveRoomActivity room, int type, String text) {
        for (MessageBean message : room.chatAdapter.getData()) {
            if (message.getType() == type && (text == null || text.equals(message.getMsg()) || text.equals(message.getGiftName()))) {
                return true;
            }
        }
        return false;
    }

    private static void layout(View view) {
        // An exact 1080×1920 pass makes a RecyclerView create and bind its rows. Without it
        // findViewHolderForAdapterPosition returns null and the clicks below would fail.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The gift panel's first grid of gifts. */
    static GiftMarketItemFragment giftGrid(Fragment parent) {
        // Gives null until the parent fragment is attached, so openGiftPanel can keep asking while
        // the panel is still opening.
        if (parent == null || !parent.isAdded()) {
            return null;
        }
        // A depth-first search through nested child fragment managers: the first
        // GiftMarketItemFragment found, at any depth, is the one returned.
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
    static void tapGift(LiveRoomActivity room, String name) {
        // This assumes the panel is already open; if giftGrid returns null, layout fails with a
        // NullPointerException.
        GiftMarketItemFragment grid = giftGrid(room.giftFragment);
        layout(grid.rvGift);
        for (int i = 0; i < grid.giftAdapter.getData().size(); i++) {
            if (name.equals(grid.giftAdapter.getData().get(i).getGiftName())) {
                // The click goes to the bound row's item view, so the adapter's own click handling
                // selects the gift.
                grid.rvGift.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Fails loudly when no row has that name, rather than sending whichever gift happened to
        // be selected.
        throw new AssertionError("no gift " + name);
    }

    private static void openGiftPanel(LiveRoomActivity room) throws InterruptedException {
        // The condition below requires the grid, its adapter and more than two gift entries before
        // any gift is tapped.
        room.findViewById(R.id.tv_gift).performClick();
        until(() -> giftGrid(room.giftFragment) != null && giftGrid(room.giftFragment).giftAdapter != null
                && giftGrid(room.giftFragment).giftAdapter.getData().size() > 2);
    }

    @Test
    public void aGiftGridMadeAgainByTheSystemKeepsItsGiftsAndPlace() {
        GiftBean rose = new GiftBean();
        rose.setId(7L);
        rose.setGiftName("玫瑰");
        // A bare FragmentActivity hosts the grid, so only the fragment's own saved state brings it
        // back.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        // commitNow attaches the grid at once, before recreate, so it is part of the state the
        // system saves.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GiftMarketItemFragment.newInstance(1, 2, new ArrayList<>(Collections.singletonList(rose))), "grid").commitNow();
        // a configuration change makes the screen and its pages again
        controller.recreate();
        // The fragment is looked up again in the new activity's manager; the old reference belongs
        // to the destroyed activity.
        GiftMarketItemFragment grid = (GiftMarketItemFragment) controller.get().getSupportFragmentManager().findFragmentByTag("grid");
        assertEquals("玫瑰", grid.giftAdapter.getData().get(0).getGiftName());
        // The 1 and 2 given to newInstance come back as pageNum and tabPosition, and the single
        // rose comes back as the first gift.
        assertEquals(1, grid.pageNum);
        assertEquals(2, grid.tabPosition);
    }

    @Test
    public void aGiftFromThePanelIsPaidAndShownAndTooDearAGiftIsRefused() throws Exception {
        // 100 coins: the rose costs 10, leaving 90, and the rocket at 500 cannot be afforded
        // afterwards.
        signIn(100);
        LiveRoomActivity room = enter(anchor.l("id"));
        openGiftPanel(room);
        tapGift(room, "玫瑰");
        room.giftFragment.sendGiftButton.performClick();
        until(() -> chatHas(room, 7, "玫瑰"));
        assertTrue(chatHas(room, 7, "玫瑰"));
        synchronized (Store.get()) {
            // 100 − 10 = 90 coins left. The anchor's room glamour grows by the rose's price of 10.
            assertEquals(90, user(me.l("id")).l("coins"));
            assertEquals(10, Store.get().rooms.get(anchor.l("id")).l("glamour"));
        }

        // a gift the room is told another viewer sent runs on the gift runway
        LiveRoom.LiveGiftNotify notify = LiveRoom.LiveGiftNotify.newBuilder()
                .setGift(LiveRoom.LiveGift.newBuilder().setGiftId(7).setGiftNumber(3))
                .setSender(LiveRoom.UserProp.newBuilder().setUserId(99).setUsername("观众小李"))
                .addReceivers(LiveRoom.Receiver.newBuilder().setActorId(anchor.l("id")).setActorName("主播小美")).build();
        // The notice is fed straight into the room receiver's callback, wrapped in the live_room
        // service envelope. Its pbName is the LiveGiftNotify descriptor name, and its aim id is
        // the anchor's room.
        YqChatRoomMsgReceiver.receiveCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setService(ServiceOuterClass.Service.live_room.name()).setPbName(LiveRoom.LiveGiftNotify.getDescriptor().getFullName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(anchor.l("id")).setSrcId(99).setMsgSn(7001)
                        .setServiceType(ServiceOuterClass.Service.live_room))
                .setPbData(notify.toByteString()).build());
        // The runway's first child is held before waiting, so the check is on that exact view
        // becoming visible.
        View runway = room.giftRunway.getChildAt(0);
        until(() -> runway.getVisibility() == View.VISIBLE);
        assertEquals("观众小李", ((TextView) runway.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("送 主播小美", ((TextView) runway.findViewById(R.id.tv_receiver_name)).getText().toString());

        // a runway that was reset runs the next gift
        room.giftRunway.reset();
        // A different message number, source id and sender from the first notice. After reset, the
        // runway must show this sender in its first slot.
        YqChatRoomMsgReceiver.receiveCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setService(ServiceOuterClass.Service.live_room.name()).setPbName(LiveRoom.LiveGiftNotify.getDescriptor().getFullName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(anchor.l("id")).setSrcId(98).setMsgSn(7002)
                        .setServiceType(ServiceOuterClass.Service.live_room))
                .setPbData(notify.toBuilder().setSender(LiveRoom.UserProp.newBuilder().setUserId(98).setUsername("观众小王")).build().toByteString()).build());
        View next = room.giftRunway.getChildAt(0);
        until(() -> next.getVisibility() == View.VISIBLE);
        assertEquals("观众小王", ((TextView) next.findViewById(R.id.tv_user_name)).getText().toString());

        // the rocket costs more than is left: refused, nothing paid
        until(() -> room.giftFragment.sendGiftButton.getVisibility() == View.VISIBLE);
        tapGift(room, "火箭");
        room.giftFragment.sendGiftButton.performClick();
        until(() -> room.getString(R.string.live_room_balance_not_enough).equals(Taps.toastText()));
        assertEquals(room.getString(R.string.live_room_balance_not_enough), Taps.toastText());
        synchronized (Store.get()) {
            // The refusal leaves both the Store balance and the app's cached balance at 90.
            assertEquals(90, user(me.l("id")).l("coins"));
        }
        assertEquals(90, YzUserManager.getChargeCoinBalance());
        // the panel's 充值 opens the coin recharge
        room.giftFragment.goldenLayout.performClick();
        assertEquals(ShowExchargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        // The rose puts the viewer first on the anchor's glamour rank
        room.flGiftPanel.setVisibility(View.GONE);
        room.findViewById(R.id.tv_glamour).performClick();
        // The rose sent earlier is the only gift to this anchor, so this viewer's nickname should
        // be in first place.
        until(() -> glamourRank(room) != null && me.s("nickname").equals(glamourRank(room).mTvNicknameOne.getText().toString()));
        assertEquals(me.s("nickname"), glamourRank(room).mTvNicknameOne.getText().toString());
    }

    /** The glamour dialog's page in front. */
    private static GlamourSubFragment glamourRank(LiveRoomActivity room) {
        // Gives null until the dialog is attached, so callers can keep asking while it opens.
        Fragment dialog = room.getSupportFragmentManager().findFragmentByTag("GlamourDialogFragment");
        if (dialog == null || !dialog.isAdded()) {
            return null;
        }
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            // The visible-hint check picks the page in front among the pager's pages.
            if (page instanceof GlamourSubFragment && page.getUserVisibleHint()) {
                return (GlamourSubFragment) page;
            }
        }
        return null;
    }

    @Test
    public void glamourRowsUnderTheFirstThreeAreNumberedFromFourAfterAnEmptyRank() throws Exception {
        // No coins and no gifts, so the first rank answer is empty and the adapter shows its empty
        // view.
        signIn(0);
        LiveRoomActivity room = enter(anchor.l("id"));
        room.findViewById(R.id.tv_glamour).performClick();
        until(() -> glamourRank(room) != null && glamourRank(room).adapter.hasEmptyView());
        GlamourSubFragment rank = glamourRank(room);

        // the rank answered again with five senders: three in the header, the others listed as 4 and 5
        List<GlamourListBean.InfoBean> senders = new ArrayList<>();
        // Five senders with falling totals: 99, 98, 97, 96, 95. The first three go to the header,
        // so the list starts at 观众4.
        for (int i = 1; i <= 5; i++) {
            GlamourListBean.InfoBean sender = new GlamourListBean.InfoBean();
            sender.setNickName("观众" + i);
            sender.setTotalReceiveCoins(String.valueOf(100 - i));
            sender.setUserLevel("1");
            senders.add(sender);
        }
        GlamourListBean bean = new GlamourListBean();
        bean.setList(senders);
        // A second answer is given directly to the fragment that already showed the empty view.
        rank.onGetGlamourListSuccess(bean);
        layout(rank.mRecyclerView);
        // Adapter position 0 is the fourth sender, and its position label must read "4", not "1".
        View fourth = rank.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("观众4", ((TextView) fourth.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void aGiftCategoryPageTheSystemMakesAgainKeepsItsGifts() {
        ArrayList<GiftBean> gifts = new ArrayList<>();
        gifts.add(new GiftBean());
        gifts.get(0).setId(7L);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        // One gift, an empty string and LIVE_VIDEO go into the category page, which is then
        // recreated.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GiftMarketFragment.newInstance(gifts, "", 0, 0, false, LiveType.LIVE_VIDEO), "gifts").commitNow();

        controller.recreate();
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("gifts");
        ViewPager pager = page.getView().findViewById(R.id.vp_gift);
        assertNotNull(pager.getAdapter());
        // After recreation the pager needs an adapter with one page for the one gift.
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** The gift tip's bubble laid out at no size draws nothing. */
    @Test
    public void aGiftTipBubbleOfNoSizeDraws() {
        // The bubble is taken from a real popup window, so it is set up the way the popup sets it
        // up.
        WindowBackgroundLayout bubble = new GiftNoticePopupWindow(RuntimeEnvironment.getApplication()).contentLayout;
        int none = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        bubble.measure(none, none);
        bubble.layout(0, 0, 0, 0);
        // Drawing into a 1×1 bitmap after a zero-size layout must not throw, and laidOut has to
        // remain false.
        bubble.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertFalse(bubble.laidOut);
    }

    /** A long tip in a bubble with a shadow keeps within its narrow parent and inside the bubble it draws. */
    @Test
    public void aLongTipInAShadowedBubbleStaysWithinItsParent() {
        // A shadow color and a 6dp radius are set through attributes, so the shadow takes up some
        // of the space.
        WindowBackgroundLayout bubble = new WindowBackgroundLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.window_shadow_color, "#33000000").addAttribute(R.attr.window_shadow_radius, "6dp").build());
        TextView tip = new TextView(RuntimeEnvironment.getApplication());
        tip.setText("送出礼物后可以在背包里查看，连续点击可以连送，连送越多越容易上跑道。");
        bubble.addView(tip);
        // AT_MOST 30 wide is far narrower than the text, and the measured width must be capped at
        // exactly 30.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        assertEquals(30, bubble.getMeasuredWidth());
        bubble.layout(0, 0, bubble.getMeasuredWidth(), bubble.getMeasuredHeight());
        // Even with the shadow's inset, the tip's right edge must not go past the body rectangle
        // the bubble draws.
        assertTrue(tip.getRight() <= bubble.bodyRect.right);
    }

    private static GiftRunwayLayout.GiftEntity runwayGift(long sender, long gift, boolean highlighted) {
        // Only the sender id, gift id, nickname and highlight flag vary; the other arguments are
        // fixed for each runway entry.
        return new GiftRunwayLayout.GiftEntity(sender, 1, "", "玫瑰", 100, 1, "观众" + sender, "", false, gift, "主播小美", 1, false, highlighted, 0);
    }

    /** A plain gift that takes over the runway of a highlighted one shows the plain background. */
    @Test
    public void aPlainGiftOnTheRunwayOfAHighlightedOneIsNotHighlighted() {
        GiftRunwayLayout runway = new GiftRunwayLayout(RuntimeEnvironment.getApplication());
        // Four gifts from senders 1 to 4; only sender 1's is highlighted.
        for (long sender = 1; sender <= 4; sender++) {
            runway.addGift(runwayGift(sender, sender, sender == 1));
        }
        View first = runway.getChildAt(0);
        assertEquals("观众4", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        // The fourth, plain gift now holds the first slot, and its background must equal this ARGB
        // color rather than the highlighted one's.
        assertEquals(0x99FF335B, ((ColorDrawable) first.findViewById(R.id.v_bg).getBackground()).getColor());
    }

    /** A sender's gift on the runway is found by its sender, and its runway is kept. */
    @Test
    public void aGiftOnTheRunwayIsRefreshedByItsSender() {
        GiftRunwayLayout runway = new GiftRunwayLayout(RuntimeEnvironment.getApplication());
        runway.addGift(runwayGift(99, 7, false));
        // With one gift from sender 99 added, refreshing it by sender 99 returns 0.
        assertEquals(0, runway.refreshEntity(99, 100, 7));
    }

    /** An effect whose animation can't be read closes its dialog, which the user can't close. */
    @Test
    public void anEffectThatCannotBeReadClosesItsDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SVGADialogFragment effect = SVGADialogFragment.newInstance("anim/none.svga");
        effect.showDialog(host.getSupportFragmentManager());
        // The pending transaction is run now so the dialog counts as added before it is expected
        // to close itself.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(effect.isAdded());
        until(() -> !effect.isAdded());
        assertFalse(effect.isAdded());
        // nor does one with no animation at all
        SVGADialogFragment none = SVGADialogFragment.newInstance("");
        none.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(none.isAdded());
    }

    @Test
    public void aRedPacketIsPaidIntoTheRoomAndGrabbedOnce() throws Exception {
        // 3000 coins: the 2000 packet passes both the minimum and the balance check and leaves
        // 1000.
        signIn(3000);
        LiveRoomActivity room = enter(anchor.l("id"));
        room.findViewById(R.id.tv_red_packet).performClick();
        SendRedPacketDialog send = (SendRedPacketDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) send.tabLayout.getChildAt(0)).getChildAt(1).performClick(); // 手气红包
        send.countEdit.setText("5");
        send.coinsEdit.setText("1000");
        // isSelected on the send button is used as its enabled state: 1000 is under the 2000
        // minimum.
        assertFalse(send.sendButton.isSelected()); // under 2000
        send.coinsEdit.setText("5000");
        // 5000 is more than the 3000 balance.
        assertFalse(send.sendButton.isSelected()); // more than the balance
        send.coinsTip.performClick(); // 余额不足 充值: the coin exchange
        assertEquals(ShowExchargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        send.coinsEdit.setText("2000");
        // 2000 is both at the minimum and within the balance, so the packet is sent.
        send.sendButton.performClick();
        View icon = room.findViewById(R.id.iv_red_packet);
        until(() -> room.findViewById(R.id.cl_red_packet).getVisibility() == View.VISIBLE && icon.isEnabled());
        assertEquals(View.VISIBLE, send.sendSuccessLayout.getVisibility());
        assertTrue(icon.isEnabled());
        // 3000 − 2000 = 1000 once the app's cached balance has caught up.
        until(() -> YzUserManager.getChargeCoinBalance() == 1000);
        assertEquals(1000, YzUserManager.getChargeCoinBalance());
        send.dismiss();

        icon.performClick();
        until(() -> room.robRedPacketDialog != null && room.robRedPacketDialog.isShowing());
        RobRedPacketDialog rob = room.robRedPacketDialog;
        rob.robButton.performClick();
        until(() -> rob.resultLayout.getVisibility() == View.VISIBLE);
        // The share shown is parsed as a number. It must lie between 1 and the whole 2000, and it
        // is paid into both the Store and the cached balance.
        long share = Long.parseLong(rob.robCountText.getText().toString());
        assertTrue(share >= 1 && share <= 2000);
        synchronized (Store.get()) {
            assertEquals(1000 + share, user(me.l("id")).l("coins"));
        }
        until(() -> YzUserManager.getChargeCoinBalance() == 1000 + share);
        assertEquals(1000 + share, YzUserManager.getChargeCoinBalance());

        // a second look shows the share already grabbed and pays nothing more
        rob.dismiss();
        // Opening the same packet again must show the result already grabbed, with the same share,
        // and pay nothing more.
        icon.performClick();
        until(() -> room.robRedPacketDialog.isShowing());
        assertEquals(View.VISIBLE, room.robRedPacketDialog.resultLayout.getVisibility());
        assertEquals(String.valueOf(share), room.robRedPacketDialog.robCountText.getText().toString());
        synchronized (Store.get()) {
            assertEquals(1000 + share, user(me.l("id")).l("coins"));
        }
    }

    @Test
    public void aRedPacketCountsDownInMinutesAndSecondsInAHalfHourTimeZone() throws Exception {
        // The default zone is saved and set back in finally, so the zone change does not reach the
        // tests that run next.
        TimeZone zone = TimeZone.getDefault();
        // A zone offset by a half hour: the expected texts hold only if the countdown does not
        // depend on the default zone's offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            signIn(0);
            LiveRoomActivity room = enter(anchor.l("id"));
            RedPacketBean waiting = new RedPacketBean();
            waiting.setRedEnvelopId(1);
            waiting.setType(2);
            // The waiting packet has ttl 30 and rob-left time 60; its countdown must read 00:30,
            // from the ttl.
            waiting.setTtl(30);
            waiting.setRobLeftTime(60);
            room.redPacketManager.onRedPacketReceived(waiting);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("00:30", room.redPacketManager.countDownText.getText().toString());

            RedPacketBean open = new RedPacketBean();
            open.setRedEnvelopId(2);
            open.setType(1);
            open.setRobLeftTime(60);
            room.redPacketManager.onRedPacketReceived(open);
            shadowOf(Looper.getMainLooper()).idle();
            // The open packet has only a rob-left time of 60, which shows as 01:00 in minutes and
            // seconds.
            assertEquals("01:00", room.redPacketManager.countDownText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
