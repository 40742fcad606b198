/*
 * Fetches a list of ZhiLiaoNvShenBean items and delivers it to NvShenListView. It goes through the
 * common service, RemoteTransformer, LifeCycleTransformer and a ToastObserver subclass.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Presenter tied to NvShenListView through BasePresenter; it keeps no fields, so results are not
 * cached between calls.
 */
public class NvShenListPresenterImpl extends BasePresenter<AppContract.NvShenListView> implements AppContract.NvShenListPresenter {
    @Override
    public void getNvShenList(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getNvShenList()
                .compose(new RemoteTransformer<List<ZhiLiaoNvShenBean>>())
                .compose(new LifeCycleTransformer<List<ZhiLiaoNvShenBean>>(getView()))
                .subscribe(new ToastObserver<List<ZhiLiaoNvShenBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ZhiLiaoNvShenBean> response) throws Exception {
                        // The list goes to the view exactly as the chain delivers it.
                        getView().onGetNvShenListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs first, then onGetNvShenListFailure gets errorCode and
                        // errorMessage from the ErrorException.
                        super.onError(e);
                        getView().onGetNvShenListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }


}
