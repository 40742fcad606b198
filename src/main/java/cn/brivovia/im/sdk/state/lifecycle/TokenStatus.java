/*
 * Fetches the IM id and token from the HTTP API during login. doStatusLogic posts delayRunnable on
 * the login-flow handler, with no delay on the first attempt and after 30 seconds on later ones;
 * the runnable counts the attempt and sends the request. A valid reply stores the id and token and
 * advances; an empty, invalid or failed reply reports failure to the client. abort cancels both
 * the request and any pending attempt and restarts the count.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.os.Message;
import android.text.TextUtils;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.storage.SimpleIMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.entity.UserImIdResponse;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.factory.ServiceFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TokenStatus extends StatusLifecycle {

    public static final String TAG = "TokenStatus";
    /**
     * Set in onSubscribe so abort can cancel a request still in flight.
     */
    public Disposable disposable;

    /******************************自定义参数********************************/
    public final int[] delayTime = new int[]{0, 1, 4, 7, 10};
    /**
     * Number of attempts started; incremented when delayRunnable runs and cleared by resetStatus
     * and abort.
     */
    public int delayIndex = 0;
    public Runnable delayRunnable;

    @Override
    public void preNextStatus() {

    }

    @Override
    public void processHandlerMessage(Message msg) {

    }

    @Override
    public void resetStatus(boolean reset) {
        delayIndex = 0;
        if (reset && getPreviousStatus() != null) {
            getPreviousStatus().resetStatus(true);
        }
    }

    @Override
    public void abort(IMClient client) {
        if (disposable != null) {
            disposable.dispose();
        }
        if (delayRunnable != null) {
            client.getLoginFlowHandler().removeCallbacks(delayRunnable);
        }
        delayIndex = 0;
    }

    @Override
    public void doStateLogic(IMClient client, String desc) {

    }

    @Override
    public void doStatusLogic(final IMClient imClient) {
        // delayTime has 5 entries, so the limit is 6. Calls with delayIndex 0 through 5 each post
        // an attempt, and the sixth attempt raises it to 6, after which a call aborts instead of
        // scheduling.
        if (delayIndex >= delayTime.length + 1) {
            abort(imClient);
            return;
        }
        int sleep;
        // Only the first attempt runs without delay; every retry waits 30000 ms.
        if (delayIndex == 0) {
            sleep = 0;
        } else {
            sleep = 30000;
        }
        // Created once and reused so abort can remove it by identity; it keeps the client from the
        // first call.
        if (delayRunnable==null){
            delayRunnable =new Runnable() {
                @Override
                public void run() {
                    delayIndex++;
                    checkTokenLogic(imClient);
                }
            };
        }
        imClient.getLoginFlowHandler().postDelayed(delayRunnable,sleep);
    }

    @Override
    public StatusLifecycle getNextStatus() {
        return StatusPool.STATUS_GATE;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return StatusPool.STATUS_CLOSE;
    }

    /**
     * 获取token业务逻辑部分
     */
    private void checkTokenLogic(final IMClient imClient) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getImId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserImIdResponse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        TokenStatus.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<UserImIdResponse> userImIdResponseBaseResponse) {
                        UserImIdResponse result = userImIdResponseBaseResponse.data;
                        if (result != null) {
                            Lg.d(TAG, "onTokenResult : " + result.toString());
                            // A non-zero id and a non-empty token are both required; any other
                            // reply, including a null data field, falls through to failStatus.
                            if (result.getImId() != 0 && !TextUtils.isEmpty(result.getImIdToken())) {
                                String token = result.getImIdToken();
                                // Id and token are stored before nextStatus is called.
                                IMKVUtil.getInstance().setUserId(result.getImId());
                                IMKVUtil.getInstance().setToken(token);
                                SimpleIMKVUtil.getInstance().saveJavaToken(token);
                                nextStatus(imClient);
                                return;
                            }
                        }
                        failStatus(imClient, "onTokenWrong");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors end this attempt with a failure; another attempt
                        // is made only if doStatusLogic is called again.
                        failStatus(imClient, "onTokenFail : " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
