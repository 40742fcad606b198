/*
 * Fetches the date entries the user has published and hands the List of MyDateBean to
 * MyDatePublishView. It mirrors the accepted-dates presenter but calls getMyDatePublish and the
 * publish callbacks.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyDateBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Stateless presenter; its view type parameter fixes which success and failure callbacks getView()
 * exposes.
 */
public class MyDatePublishPresenterImpl extends BasePresenter<AppContract.MyDatePublishView> implements AppContract.MyDatePublishPresenter {
    @Override
    public void getMyDatePublish() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyDatePublish()
                .compose(new RemoteTransformer<List<MyDateBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyDateBean>>(getView()))
                .subscribe(new ToastObserver<List<MyDateBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyDateBean> response) throws Exception {
                        getView().onGetMyDatePublishSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Calls super.onError before notifying the view, so the base ToastObserver
                        // handling happens first and onGetMyDatePublishFailure then gets the code
                        // and message.
                        super.onError(e);
                        getView().onGetMyDatePublishFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
