/*
 * Retrieves the list of selectable tags and forwards it to GetChooseTagsView. The call takes no
 * input and the presenter keeps no cache, so repeated calls each go to the server.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ChooseTagBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class GetChooseTagsPresenterImpl extends BasePresenter<AppContract.GetChooseTagsView> implements AppContract.GetChooseTagsPresenter {
    @Override
    public void getChooseTags() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getChooseTags()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<ChooseTagBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<ChooseTagBean> chooseTagBeans) throws Exception {
                        // Tags reach the view in the order the chain emits them; nothing here
                        // sorts or deduplicates them.
                        getView().onGetChooseTagsSuccess(chooseTagBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called, so only the view's failure callback sees
                        // the error code and message.
                        getView().onGetChooseTagsFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
