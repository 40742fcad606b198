package com.yz.baselib.net.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.altaro.dsvre.AppRunner;
import com.google.gson.JsonParseException;
import com.tencent.mmkv.MMKV;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.event.DisableAccountEvent;
import com.yz.baselib.net.event.TokenErrorEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;

/**
 * The app backend's envelope through RemoteTransformer, ToastObserver and ExceptionEngine.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class RemoteTransformerTest {
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onTokenError(TokenErrorEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onDisabled(DisableAccountEvent event) {
        events.add(event.getReason());
    }

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ServiceFactory.initGsonClient();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    static class DetailView implements CommonContact.UserDetailView {
        UserDetailBean bean;
        Integer code;
        String message;

        @Override
        public void onGetUserDetailSuccess(UserDetailBean bean) {
            this.bean = bean;
        }

        @Override
        public void onGetUserDetailFailure(int errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 2000 && bean == null && code == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }

    DetailView fetch(long uid) throws InterruptedException {
        DetailView view = new DetailView();
        UserDetailPresenterImpl presenter = new UserDetailPresenterImpl();
        presenter.attachView(view);
        presenter.getUserDetailByUid(uid);
        view.await();
        return view;
    }

    @Test
    public void statusZeroHandsOnTheDataAndA401ReportsItsMessageAndLogsOutWithoutAToast() throws Exception {
        Rec me;
        Rec other;
        synchronized (Store.get()) {
            me = Store.get().createUser(Rec.of("nickname", "甲"));
            other = Store.get().createUser(Rec.of("nickname", "乙"));
        }
        UserManager.setToken(me.s("token"));
        DetailView ok = fetch(other.l("uid"));
        assertEquals("乙", ok.bean.getNickname());
        assertTrue(events.isEmpty());

        UserManager.setToken("stale");
        DetailView refused = fetch(other.l("uid"));
        assertNull(refused.bean);
        assertEquals(401, (int) refused.code);
        assertEquals("登录已失效，请重新登录", refused.message);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof TokenErrorEvent);
        assertNull(toastText());
    }

    static class Result<T> extends ToastObserver<T> {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onCatchNext(T t) {
            seen.add(t == null ? "null" : t);
        }

        @Override
        public void onError(ErrorException e) {
            super.onError(e);
            seen.add(e.errorType + ":" + e.errorCode + ":" + e.errorMessage);
        }
    }

    static <T> BaseResponse<T> envelope(int status, String msg, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.status = status;
        response.msg = msg;
        response.data = data;
        return response;
    }

    <T> List<Object> run(Observable<BaseResponse<T>> upstream) {
        Result<T> result = new Result<>();
        upstream.compose(new RemoteTransformer<>()).subscribe(result);
        for (int i = 0; i < 200 && (i < 20 || result.seen.isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result.seen;
    }

    @Test
    public void nullDataDisabledAccountsAndFailuresBeforeTheEnvelope() {
        assertEquals("null", run(Observable.just(envelope(0, "成功", (Void) null))).get(0));

        assertEquals("4100:403:账号已被封禁", run(Observable.just(envelope(403, "账号已被封禁", (Void) null))).get(0));
        assertEquals("账号已被封禁", events.get(0));
        assertNull(toastText());

        assertEquals("4100:502:钻石不足", run(Observable.just(envelope(502, "钻石不足", (Void) null))).get(0));
        assertEquals("钻石不足", toastText());

        assertEquals("4098:4098:服务器连接失败", run(Observable.<BaseResponse<Void>>error(new ConnectException())).get(0));
        assertEquals("4097:4097:数据解析错误", run(Observable.<BaseResponse<Void>>error(new JsonParseException("x"))).get(0));
        assertEquals(1, events.size());
    }
}
