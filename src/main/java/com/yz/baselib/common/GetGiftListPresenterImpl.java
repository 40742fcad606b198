package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;

import java.util.List;

/**
 * Loads the gift list and passes it, or the error code and message, to the view.
 */
public class GetGiftListPresenterImpl extends BasePresenter<CommonContact.GetGiftListView> implements CommonContact.GetGiftListPresenter {

    @Override
    public void getGiftList() {
        // Only RemoteTransformer is composed here, while the other presenters in this package also
        // compose LifeCycleTransformer with the view. Its view, the gift sheet, is a plain
        // DialogFragment that no transformer binds, so an answer that comes once the sheet is gone
        // (no context) is dropped.
        ServiceFactory.createCommonService(CommonApiService.class)
                .getGiftList()
                .compose(new RemoteTransformer<>(getContext()))
                .subscribe(new ToastObserver<List<ZhiLiaoGiftBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ZhiLiaoGiftBean> list) throws Exception {
                        if (getContext() == null) {
                            return;
                        }
                        getView().onGetGiftListSuccess(list);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        if (getContext() == null) {
                            return;
                        }
                        // Base handling runs first, then the view callback.
                        super.onError(e);
                        getView().onGetGiftListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
