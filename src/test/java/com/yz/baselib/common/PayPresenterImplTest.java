/*
 * Seeds the in-process store with a user and a payment whose orderStatus is 1, sets that user's
 * token, then queries the order with retry and waits for the toast.
 */
package com.yz.baselib.common;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.altaro.dsvre.AppRunner;
import com.tencent.mmkv.MMKV;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.factory.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Rec;
import server.Store;

/**
 * The order query's retry rule: an order still being paid (status 1) is asked for again, three times
 * at most, then the user is told.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class PayPresenterImplTest {
    Rec payment;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ServiceFactory.initGsonClient();
        Rec me;
        synchronized (Store.get()) {
            me = Store.get().createUser(Rec.of("nickname", "甲"));
            // Status 1 is never changed here, so every query finds the order still being paid and
            // the retry count runs out.
            payment = Rec.of("rechargeId", Store.get().nextId(), "tradeId", "T" + Store.get().nextId(),
                    "uid", me.l("id"), "orderStatus", 1);
            Store.get().payments.add(payment);
        }
        // The user's token makes the order queries go out as the user the payment's uid names.
        UserManager.setToken(me.s("token"));
    }

    @Test
    public void anOrderStillBeingPaidIsQueriedThreeTimesMoreThenReported() throws Exception {
        new PayPresenterImpl().queryOrderWithRetry(payment.s("tradeId"));
        until(() -> toastText() != null);
        assertTrue(toastText().startsWith("重试次数已超过设置次数 = 3"));
    }
}
