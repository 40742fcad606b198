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
 * J18: responding to appointments. Success reports the appointment's id; an account not verified gets 505; once the
 * free responses of the day are used up the server's 1002 comes back with the request and the list position, so the
 * list can offer VIP or the paid response for that row; a VIP responds free.
 */
@RunWith(AppRunner.class)
public class GoDatePresenterImplTest {

    final List<Long> answered = new ArrayList<>();
    int failureCode;
    GoDateRequestBean failedBean;
    int failedPosition = -1;

    final AppContract.GoDateView view = new AppContract.GoDateView() {
        @Override
        public void onGoDateSuccess(long id) {
            answered.add(id);
        }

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
    public void theIdentityThenFreeResponsesThen1002WithTheRowToPayForUnlessVip() throws Exception {
        Store store = Store.get();
        Rec me = store.createUser(Rec.of("mobile", "13900000201", "sex", 1));
        Rec her = store.createUser(Rec.of("mobile", "13900000202", "sex", 2));
        UserManager.setToken(me.s("token"));
        GoDatePresenterImpl presenter = new GoDatePresenterImpl();
        presenter.attachView(view);

        List<Long> ids = new ArrayList<>();
        for (int position = -1; position < 5; position++) {
            if (position == 0) {
                me.put("identityAuth", 2);
            } else if (position == 4) {
                me.put("vip", true);
            }
            failedBean = null;
            int before = answered.size();
            long id = store.nextId();
            ids.add(id);
            store.appointments.add(Rec.of("id", id, "uid", her.l("id"), "content", "看电影"));
            GoDateRequestBean bean = new GoDateRequestBean();
            bean.setId(id);
            bean.setUid(her.l("id"));
            presenter.goDate(bean, position);
            until(() -> answered.size() > before || failedBean != null);
            if (position == -1) {
                assertEquals(505, failureCode);
            } else if (position == 3) {
                assertEquals(1002, failureCode);
                assertSame(bean, failedBean);
                assertEquals(3, failedPosition);
            }
        }

        assertEquals(java.util.Arrays.asList(ids.get(1), ids.get(2), ids.get(3), ids.get(5)), answered);
    }
}
