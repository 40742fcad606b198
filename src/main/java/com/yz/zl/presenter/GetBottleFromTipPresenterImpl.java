/*
 * Requests a bottle for a fishing user at a given position and returns the resulting
 * TakeBottleResBean, or the error, to GetBottleFromTipView.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.contract.AppContract;

public class GetBottleFromTipPresenterImpl extends BasePresenter<AppContract.GetBottleFromTipView> implements AppContract.GetBottleFromTipPresenter{
    @Override
    public void getBottleFromTip(long fishingUserId, int position) {
        // Both arguments go to the service call; position is also captured by the observer so each
        // callback can name the item it answers.
        ServiceFactory.createCommonService(AppApiService.class)
                .getBottleFromTip(fishingUserId, position)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<TakeBottleResBean>(getContext()) {
                    @Override
                    public void onCatchNext(TakeBottleResBean takeBottleResBean) throws Exception {
                        // Position is passed back unchanged; for example, a call with position 3
                        // reports success or failure with 3, even when several requests overlap.
                        getView().onGetBottleFromTipSuccess(takeBottleResBean,position);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base onError is not invoked, so only the view handles the error,
                        // along with the position it came from.
                        getView().onGetBottleFromTipFailure(e.errorCode, e.errorMessage,position);
                    }
                });
    }
}
