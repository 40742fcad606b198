/*
 * Exercises the wallet screens reached from the Me tab of MainAct: buying diamonds, VIP and noble
 * plans, withdrawing earnings and viewing candy beans. Each purchase test seeds a plan catalog in
 * the Store, opens the recharge screen through meTab() and follow(), and books an order. It then
 * marks the order paid through Payments, so the screen's order query on resume sees the change.
 * tap() clears the click throttle and idles the main looper, so the work each action posts has run
 * before the next line checks it. Catalogs and the IM session are reset before and after every
 * test.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.altaro.dsvre.wxapi.WXPayEntryActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.event.RefreshMineDataEvent;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import server.im.ImServer;

/**
 * Diamonds, VIP, noble (booked at the billing stand-in, which answers unpaid; the tests
 * mark an order paid), the WeChat pay result relay, earnings and withdrawal, candy beans.
 */
@RunWith(AppRunner.class)
public class WalletTest {

    /**
     * Runs both before and after each test, so no stored chat session, IM login or seeded catalog
     * carries from one test into the next.
     */
    @Before
    @After
    public void noStoredSession() {
        Session.forgetChatStore();
        // Logs out only when the IM key-value store is set; the field is cleared afterwards either
        // way.
        if (IMKVUtil.sIMKVUtil != null) {
            IMClient.getInstance().logout();
        }
        IMKVUtil.sIMKVUtil = null;
        // Catalogs are cleared while holding the Store's lock, as other Store writers in these
        // tests do.
        synchronized (Store.get()) {
            Store.get().catalogs.clear();
        }
    }

    /** A tap, a while after the last one (the screens drop taps that come too fast). */
    static void tap(View view) {
        // All three throttle timestamps are zeroed, so however little time has passed since the
        // last click, CheckClickUtils treats this one as far enough apart.
        CheckClickUtils.lastActionTime = 0;
        CheckClickUtils.lastTapTime = 0;
        CheckClickUtils.lastSequenceTime = 0;
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks dialogs,
        // toasts or started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a toast with that text was shown since the last ShadowToast.reset(). */
    static boolean toasted(String text) {
        // Searches the view tree of every toast shown since the last reset; the first one holding
        // the text ends the search.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            ArrayList<View> found = new ArrayList<>();
            toast.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The clickable view on the screen that shows that text (or holds the view that does). */
    static View find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws when no view shows the text, so a missing label fails here; the loop
        // then climbs parents until it reaches a clickable one.
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // A screen may be started from the activity or from the application context, so the
        // activity's record is checked first and the application's second.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The started screen must be of the expected type; setup() then takes it through its
        // lifecycle to resumed and visible.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    static View item(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null until the row is bound and laid out, so it
        // is polled first.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The main screen on its "我的" tab. */
    static MainAct meTab() throws InterruptedException {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // 我的 may be found on more than one view; the last match is taken as the tab and climbed to
        // its clickable ancestor.
        main.getWindow().getDecorView().findViewsWithText(found, "我的", View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(found.size() - 1);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        // The Me page is pager item 3, and waiting for it confirms that the tap switched pages.
        until(() -> main.main_vp.getCurrentItem() == 3);
        return main;
    }

    static View onMe(MainAct main, int id) {
        // Index 3 of fragments is the Me page, matching pager item 3; getView() stays null until
        // that fragment has created its view.
        return main.fragments.get(3).getView().findViewById(id);
    }

    /** Signed in and online on the IM link, where the backend's payment notices come. */
    static Rec online(int sex) throws InterruptedException {
        Rec me = Session.logIn(sex);
        // The wait polls the IM server until it lists this user's imId as online.
        Session.connectIm(null);
        until(() -> ImServer.get().isOnline(me.l("imId")));
        return me;
    }

    @Test
    public void diamondsBookedWithAlipayStayUnpaidUntilTheBackendConfirms() throws Exception {
        Rec me = online(1);
        // One package: 300 diamonds plus 30 given, priced 3000; the 30 shows up in the balance
        // checked later.
        Store.get().catalog("diamondEvents").add(Rec.of("goodsCount", 300, "giveGoodsCount", 30, "price", 3000,
                "wxEventId", 7301, "zfbEventId", 7302));
        MainAct main = meTab();
        tap(onMe(main, R.id.iv_get_diamond));
        ActivityController<RechargeDiamondAct> screen = follow(main, RechargeDiamondAct.class);
        RechargeDiamondAct recharge = screen.get();
        until(() -> recharge.adapter.getData().size() == 1);
        assertEquals("300钻", text(item(recharge.rvDiamond, 0).findViewById(R.id.tv_num)));
        tap(recharge.tvBuy);
        // Buying with nothing selected ends in this toast.
        assertEquals("请选择充值金额", toastText());

        tap(item(recharge.rvDiamond, 0));
        tap(recharge.findViewById(R.id.ll_ali));
        tap(recharge.tvBuy);
        // The booked order carries the package price and payType 1, matching the Alipay choice;
        // the WeChat test below expects 2.
        Rec order = Payments.booked(me);
        assertEquals(3000, order.l("price"));
        assertEquals(1, order.i("payType"));
        // The screen keeps the order's tradeId as rechargeId; waiting for it ties the Store order
        // to the screen before the resume.
        until(() -> order.s("tradeId").equals(recharge.rechargeId));

        // back from the cashier (no Alipay app here): the order is asked for and is not paid
        ShadowToast.reset();
        // Pausing and resuming makes the screen ask about the pending order; the reset before it
        // ensures the toast found is a new one.
        screen.pause().resume();
        until(() -> toasted("订单未支付"));

        Payments.markPaid(order);
        // 300 bought plus 30 given makes 330 once the order is paid.
        until(() -> "330".equals(text(recharge.tvDiamondLeft)));
        ShadowToast.reset();
        screen.pause().resume();
        until(() -> toasted("支付成功"));
    }

    @Test
    public void vipIsBookedAtItsPromotionPriceAndWechatsAnswerReachesTheScreen() throws Exception {
        Rec me = online(1);
        // The plan lists price 3000 and promotionPrice 1800, and the order below must be booked at
        // 1800.
        Store.get().catalog("vipPlans").add(Rec.of("title", "1个月", "price", 3000, "promotionPrice", 1800,
                "giveGoods", "送100钻", "wxEventId", 7401, "zfbEventId", 7402, "discount", true));
        MainAct main = meTab();
        tap(onMe(main, R.id.cl_vip));
        ActivityController<VipRechargeAct> screen = follow(main, VipRechargeAct.class);
        VipRechargeAct vip = screen.get();
        until(() -> vip.selectedPosition == 0);
        tap(vip.footerView.findViewById(R.id.ll_wechat));
        tap(vip.findViewById(R.id.tv_buy));
        Rec order = Payments.booked(me);
        assertEquals(1800, order.l("price"));
        assertEquals(2, order.i("payType"));
        // For this plan the screen holds the order's rechargeId field, not its tradeId.
        until(() -> order.s("rechargeId").equals(vip.rechargeOrderId));
        // With WeChat chosen, the order is booked first, then the 未安装微信 toast is shown.
        until(() -> "未安装微信".equals(toastText()));

        // WeChat hands its pay result to WXPayEntryActivity, which relays it to the screen
        Intent result = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2);
        // Setting up WXPayEntryActivity with these extras delivers the result; the -2 error code
        // reaches the screen as the 取消付款 toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        until(() -> "取消付款".equals(toastText()));

        Payments.markPaid(order);
        // Once paid, the user's vip flag in the Store turns true, and the resume afterwards
        // reports the payment.
        until(() -> Store.get().user(me.l("id")).b("vip"));
        ShadowToast.reset();
        screen.pause().resume();
        until(() -> toasted("支付成功"));
    }

    @Test
    public void nobleNeedsAPlanChosenAndIsBookedWithAlipay() throws Exception {
        Rec me = Session.logIn(1);
        Store.get().catalog("noblePlans").add(Rec.of("title", "1个月", "price", 9800, "promotionPrice", 6800,
                "giveGoods", "", "wxEventId", 7501, "zfbEventId", 7502, "discount", false));
        MainAct main = meTab();
        tap(onMe(main, R.id.cl_gz));
        ActivityController<GuizuiRechargeAct> screen = follow(main, GuizuiRechargeAct.class);
        GuizuiRechargeAct noble = screen.get();
        until(() -> noble.adapter.getData().size() == 1);
        tap(noble.findViewById(R.id.tv_buy));
        // Buying before a plan is chosen only toasts for a choice.
        assertEquals("请选择充值选项", toastText());

        tap(item(noble.rvPrice, 0));
        tap(noble.footerView.findViewById(R.id.ll_ali));
        tap(noble.findViewById(R.id.tv_buy));
        Rec order = Payments.booked(me);
        // Booked at promotionPrice 6800 rather than 9800, though discount is false.
        assertEquals(6800, order.l("price"));
        until(() -> order.s("tradeId").equals(noble.rechargeId));
        ShadowToast.reset();
        screen.pause().resume();
        // Without markPaid the order stays unpaid, so the query on resume reports it that way.
        until(() -> toasted("订单未支付"));
    }

    /** A woman with 500 diamonds of earnings on the earnings screen, opened from her Me page. */
    static MyEarningsAct earnings(Rec me) throws InterruptedException {
        // Income is set on the Store record before the Me tab loads, so the first load already
        // shows 500.
        me.put("income", 500);
        MainAct main = meTab();
        View earning = onMe(main, R.id.iv_earning);
        // The earnings entry is polled until shown before it is tapped.
        until(earning::isShown);
        tap(earning);
        MyEarningsAct earnings = follow(main, MyEarningsAct.class).get();
        until(() -> "500".equals(text(earnings.tvCashAvailableNum)));
        return earnings;
    }

    @Test
    public void herEarningsAreWithdrawnToHerBankCardOnceTheCardIsApproved() throws Exception {
        Rec me = Session.logIn(2);
        // With identityAuth 2, UserManager reports the identity check passed once the app has
        // loaded the user.
        me.put("identityAuth", 2);
        MyEarningsAct earnings = earnings(me);
        until(UserManager::isIdentityAuthPassed);
        tap(earnings.findViewById(R.id.tv_withdraw));
        WithdrawAct withdraw = follow(earnings, WithdrawAct.class).get();
        until(() -> withdraw.withdrawBean != null);
        // With no card bound, the empty-card area opens AddCardAct.
        tap(withdraw.findViewById(R.id.view_no_card_bg));
        AddCardAct addCard = follow(withdraw, AddCardAct.class).get();
        addCard.etCardName.setText("李华");
        addCard.etCardNum.setText("6222020200112233445");
        tap(addCard.ivAddCard);
        // Supplies a three-byte file as the card picture for the pick that ivAddCard started.
        ProfileScreens.pick(ProfileScreens.file("card.jpg", new byte[]{1, 2, 3}));
        tap(addCard.tvCommit);
        // Committing closes the screen; the last card in the Store is then the one just added, and
        // its picture is kept in files under "/" plus its picUrl.
        until(addCard::isFinishing);
        Rec card = Store.get().cards.get(Store.get().cards.size() - 1);
        assertEquals("6222020200112233445", card.s("bankCard"));
        assertTrue(Store.get().files.containsKey("/" + card.s("picUrl")));

        // State 1 marks the card approved; a new withdraw screen is opened so it loads the card
        // again.
        card.put("state", 1); // the staff approved it; she comes back to the withdraw screen
        tap(earnings.findViewById(R.id.tv_withdraw));
        WithdrawAct again = follow(earnings, WithdrawAct.class).get();
        until(() -> again.withdrawBean != null);
        assertEquals("6222020200112233445", text(again.tvCardNum));
        tap(again.tvWithdraw);
        until(() -> "提现申请成功，请耐心等待工作人员处理".equals(toastText()));
        // The whole 500 leaves income, so the available figure drops to 0 while the total cash
        // earnings stay at 500.
        assertEquals(0, me.l("income"));
        until(() -> "0".equals(text(earnings.tvCashAvailableNum)));
        assertEquals("500", text(earnings.tvCashEarningsNum));
    }

    @Test
    public void noWithdrawalBeforeHerIdentityReviewNorWithoutAnApprovedCard() throws Exception {
        Rec me = Session.logIn(2);
        MyEarningsAct earnings = earnings(me);
        tap(earnings.findViewById(R.id.tv_withdraw));
        // Without identityAuth 2 the withdraw button only toasts.
        assertEquals("真人认证方可提现", toastText());
        me.put("identityAuth", 2); // the identity review passed
        // The refresh event makes the Me data load again, which is how the new identityAuth
        // reaches UserManager.
        EventBus.getDefault().post(new RefreshMineDataEvent());
        until(UserManager::isIdentityAuthPassed);
        tap(earnings.findViewById(R.id.tv_withdraw));
        WithdrawAct withdraw = follow(earnings, WithdrawAct.class).get();
        until(() -> withdraw.withdrawBean != null);
        tap(withdraw.tvWithdraw);
        // No card is bound yet, so withdrawing is refused with a toast.
        assertEquals("绑定银行卡后方可提现", toastText());

        // a card under review
        Store.get().cards.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "realName", "李华", "bankCard", "6222020200112233445",
                "picUrl", "", "state", 2));
        // State 2 marks the card under review; the fresh screen reads getBindBankCardState() as 2
        // and refuses with the review toast.
        tap(earnings.findViewById(R.id.tv_withdraw));
        WithdrawAct reviewed = follow(earnings, WithdrawAct.class).get();
        until(() -> reviewed.withdrawBean != null && reviewed.withdrawBean.getBindBankCardState() == 2);
        tap(reviewed.tvWithdraw);
        assertEquals("您的银行卡还在审核状态，暂不能提现，请耐心等待", toastText());
    }

    @Test
    public void candyBeansOpenAfterVideoVerificationWithBalanceAndRecords() throws Exception {
        Rec me = Session.logIn(2);
        // The balance is set directly to 40; the two ledger rows give 50 in and 10 out, which the
        // screen shows apart from the balance.
        me.put("sugarBean", 40);
        Store.get().ledger.add(Rec.of("uid", me.l("id"), "kind", "sugarBean", "title", "收到礼物", "amount", 50, "incomeTime", Store.now()));
        Store.get().ledger.add(Rec.of("uid", me.l("id"), "kind", "sugarBean", "title", "兑换", "amount", -10, "incomeTime", Store.now()));
        MainAct main = meTab();
        View beans = onMe(main, R.id.iv_candy_bean);
        until(beans::isShown);
        tap(beans);
        // Before video verification the candy-bean entry only toasts.
        assertEquals("视频认证后方可使用", toastText());

        me.put("videoAuth", 2); // the video verification passed
        // asked again now and then: an answer to the page's first load may still come after this one
        long[] next = {0};
        until(() -> {
            if (System.currentTimeMillis() > next[0]) {
                EventBus.getDefault().post(new RefreshMineDataEvent());
                next[0] = System.currentTimeMillis() + 8_000;
            }
            return UserManager.isVideoAuthPassed();
        });
        tap(beans);
        MyBeansAct screen = follow(main, MyBeansAct.class).get();
        until(() -> "40".equals(text(screen.findViewById(R.id.tv_surplus))));
        assertEquals("50", text(screen.findViewById(R.id.tv_total_in_num)));
        assertEquals("10", text(screen.findViewById(R.id.tv_total_out_num)));
        RecyclerView consumed = screen.findViewById(R.id.rv_detail);
        // The detail list's first row is the -10 exchange, the outgoing record.
        assertEquals("兑换", text(item(consumed, 0).findViewById(R.id.tv_title)));
    }

    @Test
    public void aPaidNobleOrderIsReportedOnceAndItsQueryDialogCloses() throws Exception {
        Rec me = Session.logIn(1);
        Store.get().catalog("noblePlans").add(Rec.of("title", "1个月", "price", 9800, "promotionPrice", 6800,
                "giveGoods", "", "wxEventId", 7501, "zfbEventId", 7502, "discount", false));
        MainAct main = meTab();
        tap(onMe(main, R.id.cl_gz));
        ActivityController<GuizuiRechargeAct> screen = follow(main, GuizuiRechargeAct.class);
        GuizuiRechargeAct noble = screen.get();
        until(() -> noble.adapter.getData().size() == 1);
        tap(item(noble.rvPrice, 0));
        tap(noble.footerView.findViewById(R.id.ll_ali));
        tap(noble.findViewById(R.id.tv_buy));
        Rec order = Payments.booked(me);
        until(() -> order.s("tradeId").equals(noble.rechargeId));
        Payments.markPaid(order);
        ShadowToast.reset();
        screen.pause().resume();
        // The dialog is taken right after the resume, so it is the query dialog that the resume
        // opened.
        android.app.Dialog query = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        until(() -> toasted("支付成功"));
        // the query asks again each second of its countdown, then closes
        until(() -> !query.isShowing());
        // Counts the toasts holding 支付成功 since the reset; however often the query repeats, the
        // paid order must be reported exactly once.
        int paid = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            ArrayList<View> found = new ArrayList<>();
            toast.getView().findViewsWithText(found, "支付成功", View.FIND_VIEWS_WITH_TEXT);
            paid += found.isEmpty() ? 0 : 1;
        }
        assertEquals(1, paid);
    }
}
