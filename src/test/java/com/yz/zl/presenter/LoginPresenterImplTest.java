package com.yz.zl.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.altaro.dsvre.AppRunner;
import com.yz.baselib.net.BaseResponse;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.contract.AppContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;

/**
 * J3: logging in with phone and SMS code against the backend stand-in, and its 103 (not registered).
 */
@RunWith(AppRunner.class)
public class LoginPresenterImplTest {

    static class View implements AppContract.LoginView {
        RegisterBean user;
        Integer code;
        LoginRequestBean request;
        int kind;

        @Override
        public void onLoginFailure(int code, String msg, int kind) {
            this.code = code;
        }

        @Override
        public void onLoginFailure(int code, String msg, BaseResponse response, int kind) {
            this.code = code;
        }

        @Override
        public void onLoginFailure(int code, String msg, LoginRequestBean request, int kind) {
            this.code = code;
            this.request = request;
            this.kind = kind;
        }

        @Override
        public void onLoginSuccess(RegisterBean bean) {
            user = bean;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && user == null && code == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }

    private View login(String mobile, String code) throws InterruptedException {
        View view = new View();
        LoginPresenterImpl presenter = new LoginPresenterImpl();
        presenter.attachView(view);
        presenter.login(mobile, code);
        view.await();
        return view;
    }

    @Test
    public void registeredPhoneLogsInWithItsCode() throws Exception {
        Rec account = Store.get().createUser(Rec.of("mobile", "13900000001", "sex", 1));
        View view = login("13900000001", Store.get().sendCode("13900000001"));

        assertNull(view.code);
        assertEquals(account.l("id"), view.user.getUid());
        assertEquals(account.l("imId"), view.user.getImId());
        assertFalse(view.user.getToken().isEmpty());
    }

    @Test
    public void unregisteredPhoneReports103WithTheRequestForRegistration() throws Exception {
        String code = Store.get().sendCode("13900000103");
        View view = login("13900000103", code);

        assertNull(view.user);
        assertEquals(Integer.valueOf(103), view.code);
        assertEquals("13900000103", view.request.getMobile());
        assertEquals(code, view.request.getCode());
        assertEquals(1, view.kind);
    }
}
