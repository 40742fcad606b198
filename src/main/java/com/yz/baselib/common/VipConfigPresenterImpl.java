/*
 * Fetches a config bean from the common API service and hands it to the attached view. Both
 * methods build the same chain: create the service, call an endpoint, apply RemoteTransformer with
 * the context, then LifeCycleTransformer with the view, and subscribe a ToastObserver. On success
 * the bean goes to onGetVipConfigSuccess. On error the base observer handles it first, and then
 * the view gets onGetVipConfigFailure with the code and message. Both requests report through the
 * same two view callbacks, so the view cannot tell which endpoint produced a result.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.VipConfigBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class VipConfigPresenterImpl extends BasePresenter<CommonContact.GetVipConfigView> implements CommonContact.GetVipConfigPresenter {

    /**
     * Public but not marked as an override. It calls the getGuizuConfig endpoint, yet reports
     * through the same success and failure callbacks as getVipConfig.
     */
    public void getGuizuConfig2(){
        ServiceFactory.createCommonService(CommonApiService.class)
                .getGuizuConfig()
                .compose(new RemoteTransformer<VipConfigBean>(getContext()))
                .compose(new LifeCycleTransformer<VipConfigBean>(getView()))
                .subscribe(new ToastObserver<VipConfigBean>(getContext()) {
                    @Override
                    public void onCatchNext(VipConfigBean vipConfigBean) throws Exception {
                        getView().onGetVipConfigSuccess(vipConfigBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // The base observer's error handling runs before the view is told, so
                        // overriding this without the super call drops that handling.
                        super.onError(exception);
                        getView().onGetVipConfigFailure(exception.errorCode,exception.errorMessage);
                    }
                });

    }

    /**
     * The interface entry point; it differs from getGuizuConfig2 only in the endpoint it calls.
     */
    @Override
    public void getVipConfig() {
        ServiceFactory.createCommonService(CommonApiService.class).getVipConfig()
                .compose(new RemoteTransformer<VipConfigBean>(getContext()))
                .compose(new LifeCycleTransformer<VipConfigBean>(getView()))
                .subscribe(new ToastObserver<VipConfigBean>(getContext()) {
                    @Override
                    public void onCatchNext(VipConfigBean vipConfigBean) throws Exception {
                        getView().onGetVipConfigSuccess(vipConfigBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        super.onError(exception);
                        getView().onGetVipConfigFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
