/*
 * Loads sweet barrier data and one-time purchase data, buys a one-time barrier, and sends a share
 * request, all for a LiveApiContract.SweetBarrierView. Each method gets LiveApiService from
 * ServiceFactory, composes RemoteTransformer and then a LifeCycleTransformer built from the
 * current view, and subscribes a ToastObserver whose callbacks return early once the view is
 * detached. The view's onSuccess is overloaded by bean type, so which result arrives depends on
 * which method was called. A purchase also writes the new coin balance to YzUserManager and posts
 * a ReloadUserInfoEvent three seconds later.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.event.ReloadUserInfoEvent;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.SweetBarrierApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceResultApiBean;
import com.yz.live.livecp.contract.LiveApiContract;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SweetBarrierPresenter extends BasePresenter<LiveApiContract.SweetBarrierView> {


    /**
     * Requests barrier data for head_url. While the user is logged out nothing is sent and the
     * view gets no callback at all.
     */
    public void loadBarrierData(String head_url){
        if(!YzUserManager.isStatusLogin()){
            return;
        }
        LiveApiService service = ServiceFactory.getDefaultService(LiveApiService.class);
        service.fetchBarrierData(head_url)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SweetBarrierApiBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(SweetBarrierApiBean data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null body is dropped, so the view only hears about calls that produced
                        // a bean.
                        if (data != null) {
                            getView().onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Buys a one-time barrier for head_url at the given level. There is no login check here,
     * unlike loadBarrierData, so the request goes out whatever the login state.
     */
    public void buyBarrierOnce(String head_url,int month){
        // Every form value is a string: head_url is sent as actorId and month is stringified as
        // level, so month 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("actorId", head_url);
        map.put("level", String.valueOf(month));
        ServiceFactory.getDefaultService(LiveApiService.class)
                .barrierOnce(map)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SweetBarrierOnceResultApiBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(SweetBarrierOnceResultApiBean data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data != null) {
                            // The balance is stored before onSuccess, so any read of YzUserManager
                            // during that callback already sees the post-purchase value.
                            YzUserManager.setChargeCoinBalance(data.getCurrentBalance());
                            getView().onSuccess(data);

                            // reload the user info a few seconds after the purchase
                            Observable.timer(3, TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Long>() {
                                        // Observable.timer emits once on RxJava's computation
                                        // scheduler, so the event is posted off the main thread.
                                        // It is not composed with LifeCycleTransformer, so it
                                        // fires even if the view has gone.
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            EventBus.getDefault().post(new ReloadUserInfoEvent());
                                        }
                                    }, new Consumer<Throwable>() {
                                        // Supplying an error consumer keeps a timer error from
                                        // reaching RxJavaPlugins as
                                        // OnErrorNotImplementedException; the error is otherwise
                                        // ignored.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Loads the one-time purchase data for head_url, with no login check. A non-null
     * SweetBarrierOnceApiBean goes to the matching onSuccess overload.
     */
    public void loadBarrierOnceData(String head_url){
        ServiceFactory.getDefaultService(LiveApiService.class)
                .fetchBarrierOnceData(head_url)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SweetBarrierOnceApiBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(SweetBarrierOnceApiBean data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data != null) {
                            getView().onSuccess(data);
                        }
                    }
                });
    }

    public void getShareInfo(String head_url){
        // The request is skipped when head_url equals the current uid as a string, so uid 1024
        // matches "1024". Any other string is sent, including one with a prefix or padding.
        if(String.valueOf(YzUserManager.getUid()).equals(head_url)) {
            return;
        }
        ServiceFactory.getDefaultService(LiveApiService.class).getShare(head_url)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseResponse.ErrorResponse>(){
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    // The share response is not passed to the view.
                    @Override
                    public void onData(BaseResponse.ErrorResponse data) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                });
    }

}
