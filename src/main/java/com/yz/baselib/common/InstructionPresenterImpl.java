/*
 * Loads the instruction list for one gift and passes it to the view together with the gift id that
 * was asked for. ServiceFactory builds the request, which goes through RemoteTransformer and
 * LifeCycleTransformer and ends in a ToastObserver whose callbacks forward to the view.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

import java.util.List;

public class InstructionPresenterImpl extends BasePresenter<CommonContact.InstructionView> implements CommonContact.InstructionPresenter {

    @Override
    public void getInstruction(long giftId) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getInstruction(giftId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<InstructionBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<InstructionBean> list) throws Exception {
                        // giftId is the captured method argument, so each answer is tagged with
                        // the gift it was requested for, even when several calls overlap.
                        getView().onGetInstructionSuccess(list,giftId);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetInstructionFailed(e.errorCode, e.errorMessage);
                    }
                });
    }
}
