/*
 * Fetches extra PK result information for one PK as seen by a given user and actor. It reports
 * either the data or a failure to LiveApiContract.PkResultView.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PkResultAdditionRequestBean;
import com.yz.live.livecp.bean.PkResultResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class PkResultPresenterImpl extends BasePresenter<LiveApiContract.PkResultView>
        implements IPresenter<LiveApiContract.PkResultView> {

    /**
     * All three ids are longs packed into a PkResultAdditionRequestBean. The pipeline binds its
     * lifecycle to the view, and each callback first checks that the view is still attached.
     */
    public void fetchPkResultAddition(long pkId, long loginUserId, long actorId) {
        PkResultAdditionRequestBean requestBean = new PkResultAdditionRequestBean(pkId, loginUserId, actorId);

        ServiceFactory.getDefaultService(LiveApiService.class)
                .pkResultAddition(requestBean)
                .compose(new RemoteTransformer<PkResultResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PkResultResponseBean>() {
                    @Override
                    public void onData(PkResultResponseBean data) throws Exception {
                        if (isViewAttached()) {
                            getView().showAdditionInfo(data);
                        }
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        // The ToastObserver's own error handling runs first. Only after that is
                        // onFetchResultFail sent to a view that is still attached.
                        super.onApiError(e);
                        if (isViewAttached()) {
                            getView().onFetchResultFail();
                        }
                    }
                });
    }
}
