/*
 * Pins the error rules of the live HTTP layer. ErrorCheckerTransformer turns a response into
 * either its data wrapped in an Optional or a BusinessException. CheckErrorCheckerTransformer also
 * turns one status, and a no-content error, into values. ExceptionEngine maps throwables to
 * ErrorException type, code and message. RetryFunction, used with retryWhen, retries only
 * RetryException, on growing delays. Each test runs after LiveSdkInit.start. Any test that
 * replaces RxJava or RxAndroid schedulers relies on resetSchedulers to put them back.
 */
package com.yz.live.basicres.net;

import android.app.Application;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParseException;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.exception.ExceptionEngine;
import com.yz.live.basicres.net.exception.type.AppException;
import com.yz.live.basicres.net.exception.type.BusinessException;
import com.yz.live.basicres.net.exception.type.NoContentException;
import com.yz.live.basicres.net.exception.type.RetryException;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.live.basicres.net.transformer.CheckErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;

import com.altaro.dsvre.AppRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import server.Store;
import server.Rec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The live HTTP layer's error rules: the response check (with the silent re-login), ExceptionEngine, RetryFunction. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class LiveHttpErrorRulesTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    @After
    public void resetSchedulers() {
        // Resets the scheduler handlers that some tests install, so the trampoline or
        // TestScheduler set by one test is not active in the next.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds an outer response (code, msg) around an inner ErrorResponse (status, title), the two
     * levels the checker reads.
     */
    private static BaseResponse<BaseResponse.ErrorResponse> response(int code, String msg, int status, String title) {
        BaseResponse<BaseResponse.ErrorResponse> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        response.data = new BaseResponse.ErrorResponse();
        response.data.status = status;
        response.data.title = title;
        return response;
    }

    private static TestObserver<Optional<BaseResponse.ErrorResponse>> check(BaseResponse<BaseResponse.ErrorResponse> response) {
        // Subscribes at once through a TestObserver. No scheduler is applied here, so the shown
        // cases emit before the observer is returned.
        return Observable.just(response).compose(new ErrorCheckerTransformer<>()).test();
    }

    @Test
    public void responseCheck_successCodeAndErrorTitles() {
        BaseResponse<BaseResponse.ErrorResponse> ok = response(0, null, 200, null);
        // The check compares identity (==), so the transformer must pass the response's own data
        // object through unchanged.
        check(ok).assertValue(optional -> optional.getValueOrNull() == ok.data).assertNoErrors();

        // a non-zero code fails with the data's title when it has one, else with msg
        check(response(500, "外层", 200, "内层")).assertError(e -> e instanceof BusinessException
                && ((BusinessException) e).code == 200 && "内层".equals(((BusinessException) e).message));
        BaseResponse<BaseResponse.ErrorResponse> noData = response(500, "服务忙", 0, null);
        noData.data = null;
        // With data null, the error falls back to the outer code (500) and msg.
        check(noData).assertError(e -> ((BusinessException) e).code == 500 && "服务忙".equals(((BusinessException) e).message));
        // code 0 with a failing status fails with the title
        check(response(0, null, 600, "余额不足")).assertError(e -> ((BusinessException) e).code == 600);
    }

    @Test
    public void resumeCode_becomesAnOptionalCarryingTheError() {
        // Status 1007 does not fail the stream. It becomes an Optional that carries both the value
        // and an error with code 1007 and the title as message.
        Observable.just(response(0, null, 1007, "请稍后")).compose(new CheckErrorCheckerTransformer<>()).test()
                .assertValue(optional -> optional.getError() != null && optional.getError().getCode() == 1007
                        && "请稍后".equals(optional.getError().getMessage()) && optional.getValueOrNull() != null)
                .assertNoErrors();
    }

    @Test
    public void noContent_emitsOneEmptyResultAndCompletes() {
        // A NoContentException upstream is turned into a single Optional with no value, followed
        // by completion, instead of an error.
        Observable.<BaseResponse<BaseResponse.ErrorResponse>>error(new NoContentException(204, "There is no content"))
                .compose(new CheckErrorCheckerTransformer<>()).test()
                .assertValue(optional -> optional.getValueOrNull() == null).assertComplete();
    }

    @Test
    public void tokenError_marksLoggedOutAndLogsInAgainSilently() {
        // Trampoline schedulers run the io and main-thread work on the calling thread, so the
        // re-login that follows a token error finishes inside this test.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Rec user = Store.get().createUser(Rec.of("nickname", "椰子", "mobile", "13800000001"));
        // The session fields in the base UserManager (uid, token, IM id and IM token) come from
        // the store's user and are the session the silent re-login uses.
        UserManager.setUid(user.l("id"));
        UserManager.setToken(user.s("token"));
        UserManager.setImId(user.l("imId"));
        UserManager.setImToken(user.s("imToken"));
        YzUserManager.setStatusLogin(true);

        // The original request still fails with 401; the re-login runs as a side effect.
        check(response(0, null, 401, "登录已失效")).assertError(e -> ((BusinessException) e).code == 401);

        // Runs whatever the re-login posted to the main looper before the login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("logged in again", YzUserManager.isStatusLogin());
        // The access token and uid after the re-login must be the store user's, which shows the
        // login went through the store.
        assertEquals(user.s("accessToken"), YzUserManager.getAccessToken());
        assertEquals(user.l("id"), YzUserManager.getUid());
    }

    @Test
    public void tokenErrorWithoutSession_onlyMarksLoggedOut() {
        // Uid 0 leaves no session to log in with, so only the logged-out flag changes.
        UserManager.setUid(0);
        YzUserManager.setStatusLogin(true);
        check(response(0, null, 403, "无权限")).assertError(BusinessException.class);
        assertFalse(YzUserManager.isStatusLogin());
    }

    @Test
    public void exceptionEngine_typesAndMessages() {
        // An HTTP 502 with an empty plain-text body, built the way Retrofit reports a failed call.
        HttpException http = new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "")));
        ErrorException e = ExceptionEngine.toErrorException(http);
        // HTTP failures get type 4099, and their code is the HTTP status itself.
        assertEquals(4099, e.type);
        assertEquals(502, e.code);
        assertEquals("网络请求异常", e.message);

        e = ExceptionEngine.toErrorException(new BusinessException(600, "余额不足"));
        // A BusinessException maps to type 4100 and keeps its own code and message.
        assertEquals(4100, e.type);
        assertEquals(600, e.code);
        assertEquals("余额不足", e.message);

        assertEquals("数据解析错误", ExceptionEngine.toErrorException(new JsonParseException("x")).message);
        // A connection failure is reported with code 4098.
        assertEquals(4098, ExceptionEngine.toErrorException(new ConnectException()).code);
        assertEquals("重试", ExceptionEngine.toErrorException(new AppException("重试")).message);
        e = ExceptionEngine.toErrorException(new IllegalStateException());
        // A throwable that no rule matches falls through to type 4096 with the generic message.
        assertEquals(4096, e.type);
        assertEquals("未知错误", e.message);
    }

    @Test
    public void retryFunction_growingDelaysThenGivesUp() {
        // The TestScheduler replaces the computation scheduler, so the retry delays pass only when
        // the test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        int[] attempts = {0};
        // Observable.error with a supplier calls the supplier again on every resubscription, so
        // attempts counts each try, the first one included.
        TestObserver<Object> observer = Observable.error(() -> {
            attempts[0]++;
            return new RetryException("again");
        }).retryWhen(new RetryFunction()).test();
        assertEquals(1, attempts[0]);
        // At 499 ms nothing has happened yet; the retry fires exactly at 500 ms, the first delay.
        clock.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        assertEquals(1, attempts[0]);
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, attempts[0]);
        // Advancing another 1000 + 1500 ms, to 3000 ms in all, covers the second and third delays:
        // attempts 3 and 4.
        clock.advanceTimeBy(1000 + 1500, TimeUnit.MILLISECONDS);
        assertEquals(4, attempts[0]);
        // After three retries, the fourth failure is not retried. It surfaces as an AppException
        // whose message starts with the limit of 3.
        observer.assertError(t -> t instanceof AppException && ((AppException) t).message.startsWith("重试次数已超过设置次数 = 3"));
    }

    @Test
    public void retryFunction_ioErrorIsNotRetried() {
        int[] attempts = {0};
        Observable.error(() -> {
            attempts[0]++;
            return new IOException("down");
        }).retryWhen(new RetryFunction()).test()
                .assertError(t -> t instanceof AppException && "未知错误".equals(((AppException) t).message));
        assertEquals(1, attempts[0]);
    }
}
