/*
 * Caches a scale value from the yequScale endpoint and offers two ways to read it. The
 * non-blocking getter returns 0 and starts a fetch when nothing usable is cached, then announces
 * the stored result with a ScaleGetEvent. The callback request reuses a value fetched less than 90
 * seconds earlier and otherwise fetches again. Both fetch paths write scale and lastUpdateTime
 * from their response handlers, and getCachedScale only reads.
 */
package com.yz.live.logincp.helper;

import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.logincp.apiservice.LoginApiService;
import com.yz.live.logincp.bean.GetScaleResponseBean;
import com.yz.live.logincp.event.ScaleGetEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class ScaleHelper {
    public static ScaleHelper instance;
    public long lastUpdateTime;
    public BigDecimal scale;
    public boolean requesting;

    /**
     * Creates the shared instance on first use; every caller then shares the same cached scale,
     * timestamp and requesting flag.
     */
    public static ScaleHelper getInstance() {
        if (instance == null) {
            synchronized (ScaleHelper.class) {
                if (instance == null) {
                    instance = new ScaleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached scale when it is set and non-zero. Otherwise it returns 0 at once and,
     * unless a request is already running, starts one. Callers get the real value by listening for
     * ScaleGetEvent and calling again.
     */
    public double getScaleOrFetch() {
        if (scale != null && scale.doubleValue() != 0.0) {
            return scale.doubleValue();
        }
        // The requesting flag stops repeated calls from starting overlapping requests; both
        // handlers clear it.
        if (!requesting) {
            requesting = true;
            ServiceFactory.createCommonService(LoginApiService.class)
                    .yequScale()
                    .compose(new RemoteTransformer<>())
                    .subscribe(new ToastObserver<GetScaleResponseBean>() {
                        @Override
                        public void onData(GetScaleResponseBean s) throws Exception {
                            requesting = false;
                            // requesting is already cleared before parsing, so a scale that fails
                            // to parse does not leave the flag stuck at true. Text such as 1.5
                            // parses exactly into a BigDecimal.
                            BigDecimal bigDecimal = new BigDecimal(s.getScale());
                            lastUpdateTime = System.currentTimeMillis();
                            scale = bigDecimal;
                            EventBus.getDefault().post(new ScaleGetEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            requesting = false;
                        }
                    });
        }
        return 0;
    }

    /**
     * Uses the cache only when the last successful fetch was under 90 seconds ago. Because
     * lastUpdateTime starts at 0, the first call always fetches. The callback fires only on a
     * successful response with a non-null scale; errors and null scales produce no callback at
     * all.
     */
    public void requestScale(ScaleCallBack callBack) {
        // Cached scale is reused for 90 seconds
        if (System.currentTimeMillis() - lastUpdateTime < 1000 * 90) {
            callBack.onGetScale(scale.doubleValue());
        } else {
            ServiceFactory.createCommonService(LoginApiService.class)
                    .yequScale()
                    .compose(new RemoteTransformer<>())
                    .subscribe(new ToastObserver<GetScaleResponseBean>() {
                        @Override
                        public void onData(GetScaleResponseBean s) throws Exception {
                            if (s.getScale() == null) {
                                return;
                            }
                            BigDecimal bigDecimal = new BigDecimal(s.getScale());
                            lastUpdateTime = System.currentTimeMillis();
                            scale = bigDecimal;
                            callBack.onGetScale(bigDecimal.doubleValue());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }

    }

    /**
     * Reads without starting a request; it returns 0.0 while nothing has been fetched.
     */
    public double getCachedScale() {
        return scale == null ? 0.0 : scale.doubleValue();
    }

    /**
     * Receives the scale as a double converted from the stored BigDecimal.
     */
    public interface ScaleCallBack {
        void onGetScale(double scale);
    }
}
