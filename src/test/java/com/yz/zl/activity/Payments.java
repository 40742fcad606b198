package com.yz.zl.activity;

import static org.junit.Assert.assertNotNull;

import server.Json;
import server.Rec;
import server.Store;
import server.im.ImServer;

/**
 * Test code only: what the backend does once a payment provider reports an order paid. The billing
 * stand-in never does this itself (no payment reaches it, so every order it books stays unpaid).
 */
final class Payments {
    private Payments() {
    }

    /** The last order the stand-in booked for that account, waiting up to twenty seconds for it. */
    static Rec booked(Rec account) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            synchronized (Store.get()) {
                for (int j = Store.get().payments.size() - 1; j >= 0; j--) {
                    if (Store.get().payments.get(j).l("uid") == account.l("id")) {
                        return Store.get().payments.get(j);
                    }
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("no order was booked", null);
        return null;
    }

    /**
     * Marks the order paid and does what the backend then does: credits the diamond package or the VIP plan
     * (told to the payer as notice 5 or 4) or marks the shop order paid (notice 13 to the payer, naming the
     * buyer and the chat message of the order card).
     */
    static void markPaid(Rec payment) {
        long imId;
        int type;
        String body;
        synchronized (Store.get()) {
            Store store = Store.get();
            payment.put("orderStatus", 2);
            Rec payer = store.user(payment.l("uid"));
            imId = payer.l("imId");
            if ("shop".equals(payment.s("kind"))) {
                Rec order = null;
                for (Rec o : store.orders) {
                    if (o.s("id").equals(payment.s("what"))) {
                        order = o;
                    }
                }
                order.put("status", 2);
                type = 13;
                body = Json.write(Rec.of("content", "我已帮你付款", "imId", store.user(order.l("uid")).l("imId"),
                        "msgSn", payment.s("msgSn")));
            } else if (store.catalogItem("diamondEvents", "zfbEventId", payment.s("what")) != null
                    || store.catalogItem("diamondEvents", "wxEventId", payment.s("what")) != null) {
                Rec pack = store.catalogItem("diamondEvents", "zfbEventId", payment.s("what"));
                pack = pack != null ? pack : store.catalogItem("diamondEvents", "wxEventId", payment.s("what"));
                payer.put("diamond", payer.l("diamond") + pack.l("goodsCount") + pack.l("giveGoodsCount"));
                type = 5;
                body = "{}";
            } else {
                payer.put("vip", true);
                type = 4;
                body = "{}";
            }
        }
        ImServer.get().notice(imId, type, body);
    }
}
