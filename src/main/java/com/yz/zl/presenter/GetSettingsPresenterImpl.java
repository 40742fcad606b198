/*
 * Fetches the settings once per call and passes the result to whichever view is attached; nothing
 * is stored here, so callers keep the bean themselves.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SettingsBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the app settings (clean-net url, message tip time) for the main screen.
 */
public class GetSettingsPresenterImpl extends BasePresenter<AppContract.GetSettingsView>
        implements AppContract.GetSettingsPresenter {

    @Override
    public void settings() {
        // The request goes through RemoteTransformer and then LifeCycleTransformer, which takes
        // the view from getView() at call time, so attach the view before calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .settings()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SettingsBean>(getContext()) {
                    @Override
                    public void onCatchNext(SettingsBean data) throws Exception {
                        getView().onGetSettingsSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs before the view's failure callback, so the base
                        // handling comes first and the view sees the error code and message
                        // afterwards.
                        super.onError(e);
                        getView().onGetSettingsFailed(e.errorCode, e.errorMessage);
                    }
                });
    }
}
