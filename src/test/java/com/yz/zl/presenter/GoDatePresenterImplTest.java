/*
 * Drives GoDatePresenterImpl against the test Store through a view that only records its callbacks
 * in fields. The test creates a man and a woman, logs in as the man by his token, and seeds an
 * appointment by her for each request. It calls goDate twice: first while his record lacks
 * identityAuth, which the server refuses with 505, and then after identityAuth is set to 2, which
 * succeeds. Replies arrive asynchronously, so each step waits with until on the field its callback
 * fills.
 */
package com.yz.zl.presenter;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.altaro.dsvre.AppRunner;
import com.yz.baselib.base.UserManager;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.contract.AppContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Rec;
import server.Store;

/**
 * Responding to appointments. Success reports the appointment's id; a failure (here the server's 505 for an
 * account not verified) comes back with the request and the list position, so the list can answer for that row.
 */
@RunWith(AppRunner.class)
public class GoDatePresenterImplTest {

    /**
     * Ids from onGoDateSuccess, in arrival order. The final assertion needs exactly one entry.
     */
    final List<Long> answered = new ArrayList<>();
    int failureCode;
    GoDateRequestBean failedBean;
    /**
     * -1 until the position-carrying failure callback runs, so a reported row 0 can still be told
     * apart.
     */
    int failedPosition = -1;

    final AppContract.GoDateView view = new AppContract.GoDateView() {
        @Override
        public void onGoDateSuccess(long id) {
            answered.add(id);
        }

        // Records nothing. Only the overload with a position can fill failedBean, so a failure
        // routed here never satisfies the test's wait.
        @Override
        public void onGoDateFailure(int code, String msg, GoDateRequestBean bean) {
        }

        @Override
        public void onGoDateFailure(int code, String msg, GoDateRequestBean bean, int position) {
            failureCode = code;
            failedBean = bean;
            failedPosition = position;
        }
    };

    @Test
    public void aResponseReportsItsIdAndAFailureComesBackWithItsRow() throws Exception {
        Store store = Store.get();
        Rec me = store.createUser(Rec.of("mobile", "13900000201", "sex", 1));
        Rec her = store.createUser(Rec.of("mobile", "13900000202", "sex", 2));
        UserManager.setToken(me.s("token"));
        GoDatePresenterImpl presenter = new GoDatePresenterImpl();
        presenter.attachView(view);

        GoDateRequestBean refused = request(store, her);
        // Row 3 is arbitrary. The check below only needs the same number returned with the
        // failure.
        presenter.goDate(refused, 3);
        until(() -> failedBean != null);
        assertEquals(505, failureCode);
        // assertSame: the failure hands back the very bean that was passed in, not a copy.
        assertSame(refused, failedBean);
        assertEquals(3, failedPosition);

        // The test relies on this change to the record createUser returned to change the server's
        // answer from 505 to success.
        me.put("identityAuth", 2);
        GoDateRequestBean bean = request(store, her);
        presenter.goDate(bean, 0);
        until(() -> !answered.isEmpty());
        // A single-element list holding the second bean's id shows the refused request produced no
        // success callback.
        assertEquals(java.util.Collections.singletonList(bean.getId()), answered);
    }

    /**
     * Stores an appointment with a fresh id owned by her and builds the request bean with that
     * same id and her uid, so the server can match the two.
     */
    private static GoDateRequestBean request(Store store, Rec her) {
        long id = store.nextId();
        store.appointments.add(Rec.of("id", id, "uid", her.l("id"), "content", "看电影"));
        GoDateRequestBean bean = new GoDateRequestBean();
        bean.setId(id);
        bean.setUid(her.l("id"));
        return bean;
    }
}
