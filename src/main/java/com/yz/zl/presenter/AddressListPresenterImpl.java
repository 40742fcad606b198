/*
 * Fetches the user's address list with no parameters and hands the list, or the error code and
 * message, to the AddressListView. The call passes through RemoteTransformer and
 * LifeCycleTransformer before a ToastObserver receives it.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AddressBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * 获取地址列表
 */
public class AddressListPresenterImpl extends BasePresenter<AppContract.AddressListView> implements AppContract.AddressListPresenter {

    @Override
    public void getAddressList() {
        ServiceFactory.create(AppApiService.class)
                .getAddressList()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<AddressBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<AddressBean> addressBeans) throws Exception {
                        // The list is forwarded as received, with no filtering in this presenter.
                        getView().onGetAddressListSuccess(addressBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base observer's error handling runs first, then the view gets the
                        // code and message.
                        super.onError(e);
                        getView().onGetAddressListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
