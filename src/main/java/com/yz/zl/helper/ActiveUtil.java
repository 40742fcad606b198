/*
 * Reports the device's identifiers to two endpoints of the service built by
 * ServiceFactory.createAdmonitorService and does nothing with the reply. Both methods read these
 * values at call time: UserManager.getDeviceId, DeviceUtils.getImeiExcludingUser,
 * DeviceUtils.getAndroidId and DevicesUtil.getOaid. Each applies SchedulerTransformer and
 * subscribes an observer that ignores the response and any error. The identifiers are logged only
 * on completion. DevicesUtil returns an empty OAID while App.isEnabled() is false, so a report
 * sent in that state carries an empty string in the OAID position.
 */
package com.yz.zl.helper;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.DeviceUtils;
import com.yz.zl.apiservice.AppApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ActiveUtil {
    /**
     * 通过 bdOpen 接口上报设备标识
     */
    public static void activateBd(){
        // Arguments go in the order device id, the getImeiExcludingUser value, Android ID, OAID;
        // nothing is cached between calls.
        ServiceFactory.createAdmonitorService(AppApiService.class).bdOpen(UserManager.getDeviceId(), DeviceUtils.getImeiExcludingUser(),
                DeviceUtils.getAndroidId(Utils.getApp()),DevicesUtil.getOaid())
                .compose(new SchedulerTransformer<BaseResponse<Object>>())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<Object> booleanBaseResponse) {
                    }

                    // An error ends the stream silently: nothing is retried or logged, and under
                    // RxJava's contract onComplete is then not called.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The identifiers are read again here instead of reusing the sent values,
                        // so this line shows the state at completion time.
                        Log.e("BD", "bdopen  "+DevicesUtil.getOaid()+", 1: "+ UserManager.getDeviceId()+", 2: "+ DeviceUtils.getImeiExcludingUser()
                        +", "+DeviceUtils.getAndroidId(Utils.getApp()));
                    }
                });
    }

    /**
     * 通过 toutiaoOpen 接口上报设备标识
     */
    public static void activateToutiao(int type){
        // Follows the same flow as activateBd, with the caller's type passed unchanged as a fifth
        // argument.
        ServiceFactory.createAdmonitorService(AppApiService.class).toutiaoOpen(UserManager.getDeviceId(), DeviceUtils.getImeiExcludingUser(),
                DeviceUtils.getAndroidId(Utils.getApp()),DevicesUtil.getOaid(),type)
                .compose(new SchedulerTransformer<BaseResponse<Object>>())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<Object> booleanBaseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TT", "toutiaoOpen  "+DevicesUtil.getOaid()+", 1: "+ UserManager.getDeviceId()+", 2: "+ DeviceUtils.getImeiExcludingUser()
                                +", "+DeviceUtils.getAndroidId(Utils.getApp()));
                    }
                });
    }
}
