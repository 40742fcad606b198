/*
 * Saves an address from a SaveAddressBean and reports plain success, or the error code and
 * message, to the attached SaveAddressView. The transformer types are inferred, and the observer
 * reads the result as Object because the response content is not used.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SaveAddressBean;
import com.yz.zl.contract.AppContract;

public class SaveAddressPresenterImpl extends BasePresenter<AppContract.SaveAddressView> implements AppContract.SaveAddressPresenter {
    @Override
    public void saveAddress(SaveAddressBean addressBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // addressBean is sent as built by the caller, and no fields are checked here.
        service.saveAddress(addressBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // Any response content is dropped, and the view only learns that the save
                        // succeeded.
                        getView().onSaveAddressSuccess();
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // The base observer handles the error before the view's failure callback
                        // runs.
                        super.onError(exception);
                        getView().onSaveAddressFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
