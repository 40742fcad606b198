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
 * J18: responding to appointments. Success reports the appointment's id; once the free responses of
 * the day are used up the server's 1004 comes back with the request and the list position, so the
 * list can offer the paid response for that row.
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
    public void freeResponsesThen1004WithTheRowToPayFor() throws Exception {
        Store store = Store.get();
        Rec me = store.createUser(Rec.of("mobile", "13900000201", "sex", 1));
        Rec her = store.createUser(Rec.of("mobile", "13900000202", "sex", 2));
        UserManager.setToken(me.s("token"));
        GoDatePresenterImpl presenter = new GoDatePresenterImpl();
        presenter.attachView(view);

        List<Long> ids = new ArrayList<>();
        GoDateRequestBean bean = null;
        for (int position = 0; position < 4; position++) {
            long id = store.nextId();
            ids.add(id);
            store.appointments.add(Rec.of("id", id, "uid", her.l("id"), "content", "看电影"));
            bean = new GoDateRequestBean();
            bean.setId(id);
            bean.setUid(her.l("id"));
            presenter.goDate(bean, position);
            int asked = position;
            until(() -> answered.size() + (failedBean == null ? 0 : 1) > asked);
        }

        assertEquals(ids.subList(0, 3), answered);
        assertEquals(1004, failureCode);
        assertSame(bean, failedBean);
        assertEquals(3, failedPosition);
    }
}
