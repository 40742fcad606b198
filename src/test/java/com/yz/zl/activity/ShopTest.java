/*
 * Drives the shop flows through real screens in Robolectric, with orders, goods, addresses and
 * payments seeded and checked in the shared `Store` and chat traffic seen through an IM `Peer`.
 * `checkout` hosts the catalogue fragment, taps the first good and follows to product detail, then
 * to order confirmation. Screens opened for a result pass through `forResult`, which records their
 * intent in `asked`, and later through `result`, which removes it and delivers the result, so each
 * pair must run in that order. State is cleared by `noStoredSession` both before and after every
 * test.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static com.yz.zl.activity.WalletTest.follow;
import static com.yz.zl.activity.WalletTest.item;
import static com.yz.zl.activity.WalletTest.online;
import static com.yz.zl.activity.WalletTest.tap;
import static com.yz.zl.activity.WalletTest.text;
import static com.yz.zl.activity.WalletTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.yz.zl.R;
import com.yz.zl.fragment.ShopFg;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

/**
 * The shop catalogue, buying (and paying for a friend's order from its chat card), friend-pay
 * and her orders.
 */
@RunWith(AppRunner.class)
public class ShopTest {
    /**
     * The other user's IM connection, logged in by two of the tests to send or receive chat
     * messages; it stays null in the others.
     */
    Peer peer;

    @Before
    @After
    public void noStoredSession() throws Exception {
        new WalletTest().noStoredSession();
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * Adds one good with a fresh id to the `goods` catalogue; its price of 19900 shows as "199" on
     * the detail screen, as `checkout` asserts.
     */
    static Rec good() {
        Rec good = Rec.of("goodsId", Store.get().nextId(), "name", "香水礼盒", "content", "花香调 50ml", "pic", "", "price", 19900);
        Store.get().catalog("goods").add(good);
        return good;
    }

    /** The option of the pay sheet that the screen shows. */
    static void choose(com.yz.baselib.widget.ShopPayTypeSheet sheet, String option) {
        // Lets the sheet finish laying out first, so its options can be found.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // Matches by contained text and taps the parent of the first match, so the option must be
        // shown, or `get(0)` throws.
        sheet.contentLayout.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
        tap((View) found.get(0).getParent());
    }

    /** The screen started for a result, opened, then its result handed back to the one that asked. */
    static <T extends Activity> T forResult(Activity from, Class<T> type) {
        // The started activity is built from the very intent the screen started with, and that
        // intent is kept so `result` can pair it back to the request.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next.intent).setup().get();
        asked.put(started, next.intent);
        return started;
    }

    /**
     * Static and keyed by the started activity; each entry lives until `result` is called for that
     * activity.
     */
    static final java.util.Map<Activity, Intent> asked = new java.util.HashMap<>();

    static void result(Activity from, Activity finished) {
        // Delivers the request intent, result code and data to `from` as the system would, then
        // idles so the work queued by the result handler runs. If `finished` never went through
        // `forResult`, `asked.remove` gives null.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(asked.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The catalogue (ShopFg, which no screen of the app hosts) shows the good; "buy now" goes to the order. */
    static OrderConfirmAct checkout() throws Exception {
        // `commitNow` attaches the fragment synchronously, so `rvData` exists before the first row
        // is tapped. A good must already be in the catalogue.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFg shop = ShopFg.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        shop.setUserVisibleHint(true);
        tap(item(shop.rvData, 0));
        ProductDetailAct product = follow(host, ProductDetailAct.class).get();
        until(() -> "香水礼盒".equals(text(product.tvTitle)));
        assertEquals("199", text(product.tvPrice));
        tap(product.tvBuy);
        return follow(product, OrderConfirmAct.class).get();
    }

    @Test
    public void sheBuysAGoodOfTheCatalogueToAnAddressSheAdds() throws Exception {
        Rec me = Session.logIn(2);
        Rec good = good();
        OrderConfirmAct confirm = checkout();
        tap(confirm.tvPay);
        // With no address chosen, paying only toasts.
        assertEquals("请选择收货地址", toastText());
        tap(confirm.findViewById(R.id.tv_no_address));
        AddressListAct addresses = forResult(confirm, AddressListAct.class);
        tap(addresses.findViewById(R.id.tv_add));
        AddAddressAct add = forResult(addresses, AddAddressAct.class);
        add.etName.setText("王芳");
        add.etPhone.setText("13800138000");
        add.etAddress.setText("北京市朝阳区建国路1号");
        tap(add.findViewById(R.id.tv_add));
        // Saving finishes the add screen once the request returns; `result` requires it to be
        // finishing.
        until(add::isFinishing);
        result(addresses, add);
        // Choosing the new address in the list finishes the list, and its choice goes back to the
        // confirmation screen.
        tap(item(addresses.findViewById(R.id.rv_data), 0));
        result(confirm, addresses);
        assertEquals("王芳", text(confirm.tvName));

        tap(confirm.tvPay);
        choose(confirm.payTypeSheet, "支付宝");
        // The payment booked for her carries the good's price, and the newest order is last in
        // `orders`.
        assertEquals(19900, Payments.booked(me).l("price"));
        Rec order = Store.get().orders.get(Store.get().orders.size() - 1);
        assertEquals(good.l("goodsId"), order.l("goodsId"));
        assertEquals("北京市朝阳区建国路1号", order.s("address"));
    }

    @Test
    public void sheAsksAnIntimateFriendToPayWhoGetsTheOrderCardInChat() throws Exception {
        Rec me = online(2);
        Rec friend = Store.get().createUser(Rec.of("sex", 1, "nickname", "阿强"));
        // The friend's follow of her is the only link seeded between them; the test expects him at
        // row 0 of the pay-friends list.
        Store.get().follows.add(Rec.of("uid", friend.l("id"), "toUid", me.l("id"), "time", Store.now()));
        // A stored address gives the address list a row 0 without adding one.
        Store.get().addresses.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "name", "王芳", "mobile", "13800138000", "address", "北京"));
        peer = Peer.login(ImServer.get().address(), friend.l("imId"), friend.s("imToken"));
        good();
        OrderConfirmAct confirm = checkout();
        tap(confirm.findViewById(R.id.tv_no_address));
        AddressListAct addresses = forResult(confirm, AddressListAct.class);
        tap(item(addresses.findViewById(R.id.rv_data), 0));
        result(confirm, addresses);

        tap(confirm.tvPay);
        choose(confirm.payTypeSheet, "好友代付");
        SelectPayFriendsAct friends = follow(confirm, SelectPayFriendsAct.class).get();
        // Selects the friend's row, then confirms, which finishes the confirmation screen.
        tap(item(friends.rvData, 0).findViewById(R.id.view_select_bg));
        tap(friends.tvConfirm);
        until(confirm::isFinishing);
        Rec asked = Store.get().orders.get(Store.get().orders.size() - 1);
        assertEquals(friend.l("id"), asked.l("payUid"));
        // Waits up to 20000 for a ChatText message; the card is unwrapped from `PBMessage` and
        // `ChatText`, and its attachment id must be the new order's id.
        byte[] card = peer.next("ChatText", 20000);
        assertNotNull(card);
        String data = Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(card).getPbData()).getData();
        assertEquals(asked.l("id"), new ShoppingAttachment(data).getId());
    }

    @Test
    public void heOpensHerOrderCardAndPaysForItThenTheCardReadsPaid() throws Exception {
        Rec me = online(1);
        Rec her = Store.get().createUser(Rec.of("sex", 2, "nickname", "小美"));
        peer = Peer.login(ImServer.get().address(), her.l("imId"), her.s("imToken"));
        Rec good = good();
        // Her order, which he is to pay (`payUid` is him), still unpaid with status 1.
        Rec order = Rec.of("id", Store.get().nextId(), "uid", her.l("id"), "payUid", me.l("id"), "goodsId", good.l("goodsId"),
                "goodsName", "香水礼盒", "content", "花香调 50ml", "pic", "", "price", 19900, "status", 1, "sendStatus", 0,
                "logisticsNum", "", "orderNum", "O1", "userName", "小美", "mobile", "13800138000", "address", "上海");
        Store.get().orders.add(order);
        ShoppingAttachment attachment = new ShoppingAttachment();
        attachment.setTitle("香水礼盒");
        attachment.setPrace(19900);
        attachment.setOrderId(order.l("id"));
        // She sends the card to him; it arrives over his IM session.
        peer.chat(me.l("imId"), 7, "", attachment.toJson(false));
        ChatBeanDb chats = new ChatBeanDb();
        // Waits until the card is stored under her IM id; the first row of that page is taken as
        // the card.
        until(() -> !chats.queryPage(her.l("imId"), 0, 20).isEmpty());
        ImChatBean cardMessage = chats.queryPage(her.l("imId"), 0, 20).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PMsgAct.class).putExtra("key_user_im_id", her.l("imId"));
        P2PMsgAct chat = Robolectric.buildActivity(P2PMsgAct.class, intent).setup().get();
        // The card is found by the good's title it shows; tapping it opens product detail for that
        // order.
        View card = WalletTest.find(chat, "香水礼盒");
        tap(card);
        ProductDetailAct product = follow(chat, ProductDetailAct.class).get();
        until(() -> product.tvBuy.isShown());
        assertEquals("立即帮ta付款", text(product.tvBuy));
        tap(product.tvBuy);
        choose(product.payTypeSheet, "支付宝");
        Rec payment = Payments.booked(me);
        // The payment records the card's sequence number as a string, which ties it back to that
        // chat message.
        assertEquals(String.valueOf(cardMessage.getSequenceNumber()), payment.s("msgSn"));

        // Clearing earlier toasts means `toasted` can only match one shown after `markPaid`.
        ShadowToast.reset();
        Payments.markPaid(payment);
        until(() -> toasted("支付成功"));
        until(() -> !product.tvBuy.isShown());
        // Once paid, the stored card's attachment state reads 1, and a further chat message
        // reaches her.
        assertEquals(1, new ShoppingAttachment(chats.queryBySn(cardMessage.getSequenceNumber()).getAttach()).getState());
        assertNotNull(peer.next("ChatText", 20000)); // the tip that he paid
    }

    @Test
    public void herOrdersAreListedByShippingStateWithTheirDetail() throws Exception {
        Rec me = Session.logIn(2);
        // a paid order that was shipped, and one still to be paid (not listed)
        Store.get().orders.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "goodsId", 1, "goodsName", "香水礼盒",
                "content", "花香调 50ml", "pic", "", "price", 19900, "status", 2, "sendStatus", 2, "logisticsNum", "SF1234567",
                "orderNum", "O77", "userName", "王芳", "mobile", "13800138000", "address", "北京"));
        Store.get().orders.add(Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "goodsId", 1, "goodsName", "口红",
                "price", 9900, "status", 1, "sendStatus", 1, "orderNum", "O78"));
        com.yz.zl.MainAct main = WalletTest.meTab();
        tap(WalletTest.find(main, "我的订单"));
        MyOrderAct orders = follow(main, MyOrderAct.class).get();
        com.yz.zl.fragment.MyOrderFg waiting = (com.yz.zl.fragment.MyOrderFg) orders.fragments.get(0);
        // The waiting tab must both finish loading with no rows and show its empty view.
        until(() -> waiting.adapter.getData().isEmpty() && waiting.adapter.hasEmptyView());
        orders.viewPager.setCurrentItem(1);
        com.yz.zl.fragment.MyOrderFg sent = (com.yz.zl.fragment.MyOrderFg) orders.fragments.get(1);
        until(() -> sent.adapter.getData().size() == 1);
        tap(item(sent.rvData, 1)); // below the list header
        MyOrderDetailAct detail = follow(orders, MyOrderDetailAct.class).get();
        // Waits for the detail to load its order number; the tracking number must then be shown.
        until(() -> "O77".equals(text(detail.findViewById(R.id.tv_order_num))));
        assertEquals("SF1234567", text(detail.findViewById(R.id.tv_express_num)));
        assertTrue(detail.findViewById(R.id.tv_express_num).isShown());
    }

    @Test
    public void anOrderShippedMeanwhileLeavesTheWaitingTabOnRefresh() throws Exception {
        Rec me = Session.logIn(2);
        // Status 2 with `sendStatus` 1 puts the order in the waiting tab at first.
        Rec order = Rec.of("id", Store.get().nextId(), "uid", me.l("id"), "goodsId", 1, "goodsName", "香水礼盒",
                "price", 19900, "status", 2, "sendStatus", 1, "orderNum", "O79");
        Store.get().orders.add(order);
        com.yz.zl.MainAct main = WalletTest.meTab();
        tap(WalletTest.find(main, "我的订单"));
        MyOrderAct orders = follow(main, MyOrderAct.class).get();
        com.yz.zl.fragment.MyOrderFg waiting = (com.yz.zl.fragment.MyOrderFg) orders.fragments.get(0);
        until(() -> waiting.adapter.getData().size() == 1);

        // The stored record is changed in place, so the next load of the tab sees it shipped.
        synchronized (Store.get()) {
            order.put("sendStatus", 2);
        }
        // Refreshing reloads the tab, which must now be empty and show its empty view.
        waiting.refreshLayout.autoRefresh();
        until(() -> waiting.adapter.getData().isEmpty() && waiting.adapter.hasEmptyView());
    }
}
