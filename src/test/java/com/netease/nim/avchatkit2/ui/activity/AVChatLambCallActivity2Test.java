/*
 * Runs a paid video call from the caller's side against the in-process IM server, RTC cloud and
 * Store, with the callee played by Peer. Each test dials from her profile screen and waits with
 * until() on server records, UserManager and screen state. Gifts, her commands, the beauty filter
 * and top-ups are checked through balances, ledger entries and the chat messages she receives.
 * Checks that read the Store take its lock, because server threads write to it.
 */
package com.netease.nim.avchatkit2.ui.activity;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.altaro.dsvre.AppRunner;
import com.dalmelia.ui.primsg.attachment.AvChatControlAttachment;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.dalmelia.ui.primsg.attachment.SendGiftAttachment;
import com.netease.nim.avchatkit.widget.RechargeDiamondSheet;
import com.yz.baselib.widget.gift.GiftsPopDialog;
import com.yz.baselib.widget.instruction.InstructionDialog;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.activity.AppBoot;
import com.yz.zl.activity.UserDetailAct;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import server.rtc.RtcCloud;
import sollelio.Comm;

/**
 * A paid video call from her profile, through the IM server and the RTC cloud stand-ins: the woman (the peer
 * client) answers and joins the channel, the server charges each minute at her price and the screen follows the
 * balance, the hang-up ends the call for both. A caller who cannot pay the first minute is cut off.
 */
@RunWith(AppRunner.class)
public class AVChatLambCallActivity2Test {
    AppBoot boot;
    Rec me;
    Rec her;
    Peer peer;

    @Before
    public void setUp() throws Exception {
        boot = new AppBoot(1);
        me = boot.me;
        her = boot.other;
        peer = boot.peer;
        peer.answerCalls(true);
        shadowOf(boot.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // paid (test code only): a VIP with a balance
        AppCache.setVipTimeLeft(3600);
    }

    @After
    public void tearDown() throws Exception {
        boot.close();
    }

    /**
     * Sets the server balance to diamonds and the client's own copy to known, which lets them
     * differ. It then opens her profile, waits for it to load, taps start video and returns the
     * call screen that opens.
     */
    private ActivityController<AVChatLambCallActivity2> dialFromHerProfile(long diamonds, long known) throws Exception {
        synchronized (Store.get()) {
            me.put("diamond", diamonds);
        }
        UserManager.setDiamond(known);
        UserDetailAct.startByUid(boot.main.get(), her.l("id"));
        UserDetailAct profile = boot.next(UserDetailAct.class).get();
        until(() -> profile.isDataLoaded);
        profile.findViewById(R.id.iv_start_video).performClick();
        return boot.next(AVChatLambCallActivity2.class);
    }

    @Test
    public void herAnswerConnectsTheCallWhichCostsHerPriceEachMinuteUntilHungUp() throws Exception {
        // A first minute at her price of 60 takes 200 to 140 on both sides and credits her the
        // same 60, so the low-balance strip stays hidden.
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(200, 200);
        AVChatLambCallActivity2 activity = controller.get();
        until(activity::isCallEstablished);
        String channel = peer.channel();
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(me.l("imId"))));

        // the first minute: 140 left is more than two minutes (120)
        until(() -> UserManager.getDiamond() == 140);
        assertEquals(140, me.l("diamond"));
        assertEquals(60, her.l("income"));
        assertEquals(View.GONE, activity.ll_diamond_left.getVisibility());

        activity.avChatOutgoingCallVideoUI.hangUpImg.performClick();
        // Runs the hang-up work posted to the main looper before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // The call is over only when the server has no channel and the RTC channel has no members.
        until(() -> peer.channel() == null && RtcCloud.members(channel).isEmpty());
        assertTrue(ImServer.get().isOnline(her.l("imId")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCallerWhoCannotPayTheFirstMinuteIsCutOff() throws Exception {
        // the app still shows the 60 diamonds it read before 1 was spent elsewhere
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(59, 60);
        // The client believes it has 60, enough for one minute, so it dials. The server holds 59
        // and refuses, the screen closes with the balance toast, and nothing is charged.
        until(() -> controller.get().isFinishing());
        until(() -> AppBoot.toasted("钻石余额不足，请充值后继续"));
        assertEquals(59, me.l("diamond"));
        controller.pause().stop().destroy();
    }

    @Test
    public void inTheCallHeSendsHerAGiftAndACommandAndShortOfTheNextOneOpensTheTopUpSheet() throws Exception {
        synchronized (Store.get()) {
            // The only gift is id 7 at 150, so the sheet preselects it.
            Store.get().catalog("gifts").clear();
            Store.get().catalog("gifts").add(Rec.of("id", "7", "name", "玫瑰", "propValue", 150, "type", 1, "iconUrl", "", "iconUrlReserve", ""));
            // a command she set up: a song for 20 diamonds
            Store.get().catalog("commandStore").add(Rec.of("id", "1", "name", "唱首歌", "iconUrl", "", "iconUrlReserve", ""));
            Store.get().commands.add(Rec.of("uid", her.l("id"), "myCommandId", 501, "commandId", 1, "amount", 20));
            // A single top-up package priced 3000 is the one row the recharge sheet will show.
            Store.get().catalog("diamondEvents").clear();
            Store.get().catalog("diamondEvents").add(Rec.of("goodsCount", 300, "giveGoodsCount", 30, "price", 3000,
                    "wxEventId", 7301, "zfbEventId", 7302));
        }
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(300, 300);
        AVChatLambCallActivity2 activity = controller.get();
        // 300 minus the first minute's 60 leaves 240.
        until(() -> activity.isCallEstablished() && UserManager.getDiamond() == 240);

        activity.avChatOutgoingCallVideoUI.ivVideoGift.performClick();
        until(() -> gifts(activity) != null && "7".equals(gifts(activity).selectedGiftId));
        gifts(activity).sendGiftButton.performClick();
        // 240 minus the gift's 150 leaves 90.
        until(() -> me.l("diamond") == 90);
        byte[] gift = peer.next("ChatText", 20_000);
        assertTrue(gift != null);
        // she gets the gift message (custom type 5), sent by the server in his name
        Gate.ChatText text = Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(gift).getPbData());
        assertEquals(5, PriMsgViewHolderFactory.getCustomType(text.getData()));
        assertEquals("玫瑰", new SendGiftAttachment(text.getData()).getPropName());

        // her command from the command sheet: paid, and she gets its message (custom type 9)
        until(() -> ui(activity).ivVideoZhiLing.getVisibility() == View.VISIBLE);
        CheckClickUtils.lastTapTime = 0;
        ui(activity).ivVideoZhiLing.performClick();
        until(() -> commands(activity) != null && "501".equals(commands(activity).selectedInstructionId));
        commands(activity).sendButton.performClick();
        // 90 minus her command's 20 leaves 70.
        until(() -> me.l("diamond") == 70);
        byte[] command = peer.next("ChatText", 20_000);
        assertTrue(command != null);
        assertEquals(9, PriMsgViewHolderFactory.getCustomType(Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(command).getPbData()).getData()));

        // 70 left is short of another gift: the sheet's top-up books a diamond package while the call goes on
        until(() -> UserManager.getDiamond() == 70);
        CheckClickUtils.lastTapTime = 0;
        activity.avChatOutgoingCallVideoUI.ivVideoGift.performClick();
        until(() -> gifts(activity) != null && gifts(activity).isAdded() && "7".equals(gifts(activity).selectedGiftId));
        // 70 is short of 150, so sending shows the top-up toast instead of charging.
        gifts(activity).sendGiftButton.performClick();
        until(() -> AppBoot.toasted("钻石余额不足，请充值"));
        gifts(activity).chargeTextView.performClick();
        until(() -> sheet(activity) != null && sheet(activity).mAdapter.getData().size() == 1);
        RechargeDiamondSheet sheet = sheet(activity);
        // Alipay is picked before the package row is tapped.
        sheet.getDialog().findViewById(R.id.cl_zfb).performClick();
        CheckClickUtils.lastTapTime = 0; // a moment after his last tap
        sheet.rvItems.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The booked payment carries the package's price of 3000; the call stays up meanwhile.
        until(() -> {
            synchronized (Store.get()) {
                return Store.get().payments.stream().anyMatch(p -> p.l("uid") == me.l("id") && p.l("price") == 3000);
            }
        });
        assertTrue(activity.isCallEstablished());
        hangUp(activity);
        controller.pause().stop().destroy();
    }

    @Test
    public void sheTellsHerBeautyFilterIsOnAndHePays999ToSeeHerWithoutIt() throws Exception {
        // 1200 covers the first minute and the 999 fee: 1200 - 60 = 1140.
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(1200, 1200);
        AVChatLambCallActivity2 activity = controller.get();
        AVChatLambCallVideoUI2 ui = activity.avChatOutgoingCallVideoUI;
        until(activity::isCallEstablished);
        until(() -> ui.userId != 0);
        until(() -> ui.ivVideoBeauty.getVisibility() == View.VISIBLE);
        // her beauty settings tell him the filter is on (control command 18)
        peer.chat(me.l("imId"), 7, "", "{\"type\":101,\"data\":{\"type\":18}}");
        until(() -> ui.isAnchorOpenBeauty == 1);

        // Tapping beauty asks for confirmation first; the fee is taken only after tv_confirm.
        ui.ivVideoBeauty.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonHintDialog && ShadowDialog.getLatestDialog().isShowing());
        CheckClickUtils.lastTapTime = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> ui.ivVideoBeauty.isSelected());
        synchronized (Store.get()) {
            assertTrue(Store.get().ledger.stream().anyMatch(x -> x.l("uid") == me.l("id") && x.l("amount") == -999));
        }
        // she is told he now sees her without it (command 15)
        int seen = -1;
        // Reads her chat messages until a control message (custom type 101) with second type 15
        // arrives, or until peer.next returns null. Other messages reset seen to -1.
        for (byte[] m = peer.next("ChatText", 20_000); m != null && seen != 15; m = peer.next("ChatText", 20_000)) {
            String data = Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(m).getPbData()).getData();
            seen = PriMsgViewHolderFactory.getCustomType(data) == 101 ? new AvChatControlAttachment(data).getType2() : -1;
        }
        assertEquals(15, seen);
        hangUp(activity);
        controller.pause().stop().destroy();
    }

    @Test
    public void theGiftSheetClosedBeforeItsListComesLetsTheListGo() throws Exception {
        // false means no error toast came after the sheet was closed.
        assertFalse(closedBeforeItsListComesToastsAnError(GiftsPopDialog.newInstance(her.l("id"))));
    }

    @Test
    public void theCommandSheetClosedBeforeItsListComesLetsTheListGo() throws Exception {
        // Gives her one command, so the command sheet has a list to fetch.
        synchronized (Store.get()) {
            Store.get().catalog("commandStore").add(Rec.of("id", "1", "name", "唱首歌", "iconUrl", "", "iconUrlReserve", ""));
            Store.get().commands.add(Rec.of("uid", her.l("id"), "myCommandId", 501, "commandId", 1, "amount", 20));
        }
        assertFalse(closedBeforeItsListComesToastsAnError(InstructionDialog.newInstance(her.l("id"))));
    }

    /** Opens the sheet, which asks for its list, closes it before the answer comes, then lets the answer come. */
    private boolean closedBeforeItsListComesToastsAnError(DialogFragment sheet) {
        FragmentManager fragments = boot.main.get().getSupportFragmentManager();
        sheet.showNow(fragments, "sheet");
        sheet.dismiss();
        // Makes the dismiss take effect before the list answer can arrive.
        fragments.executePendingTransactions();
        // Gives the answer up to 3 s to arrive and toast before the result is read.
        long end = System.nanoTime() + 3_000_000_000L;
        until(() -> AppBoot.toasted("未知错误") || System.nanoTime() > end);
        return AppBoot.toasted("未知错误");
    }

    private void hangUp(AVChatLambCallActivity2 activity) throws InterruptedException {
        CheckClickUtils.lastTapTime = 0;
        activity.avChatOutgoingCallVideoUI.hangUpImg.performClick();
        // Done once the server no longer holds a channel for the peer.
        until(() -> peer.channel() == null);
    }

    private static AVChatLambCallVideoUI2 ui(AVChatLambCallActivity2 activity) {
        return activity.avChatOutgoingCallVideoUI;
    }

    private static InstructionDialog commands(AVChatLambCallActivity2 activity) {
        // Found by type rather than tag; returns null while the sheet is not in the manager.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InstructionDialog) {
                return (InstructionDialog) f;
            }
        }
        return null;
    }

    private static GiftsPopDialog gifts(AVChatLambCallActivity2 activity) {
        // Looked up by its TAG; null until the sheet is shown.
        return (GiftsPopDialog) activity.getSupportFragmentManager().findFragmentByTag(GiftsPopDialog.TAG);
    }

    private static RechargeDiamondSheet sheet(AVChatLambCallActivity2 activity) {
        return (RechargeDiamondSheet) activity.getSupportFragmentManager().findFragmentByTag(RechargeDiamondSheet.TAG);
    }
}
