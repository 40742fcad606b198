/*
 * Sends one relation operation request to CommonApiService and reports the outcome to the attached
 * RelationView. The caller's list position is carried through both callbacks, and on success the
 * request's follow id is returned as well.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class RelationPresenterImpl extends BasePresenter<CommonContract.RelationView>
        implements CommonContract.RelationPresenter {
    @Override
    public void doRelationOperation(final RelationRequestBean request, final int position) {
        ServiceFactory.create(CommonApiService.class)
                .doRelationOperation(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<RelationResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // super runs ToastObserver's default error handling before the view is
                        // given the failed position.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onDoRelationOperationFailure(position);
                    }

                    @Override
                    public void onData(RelationResponseBean relationResponseBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The follow id is read from the original request, not the response.
                        getView().onDoRelationOperationSuccess(relationResponseBean,
                                position, request.getFollow_id());
                    }
                });
    }
}
