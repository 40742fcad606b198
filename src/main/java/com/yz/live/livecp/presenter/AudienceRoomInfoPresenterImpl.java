/*
 * Asks the server whether the user has tasks not yet received and forwards the response bean
 * unchanged to the view.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.HasTaskNotReceiveResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

/**
 * 观众房间信息
 */
public class AudienceRoomInfoPresenterImpl extends BasePresenter<LiveApiContract.AudienceRoomInfoView> implements LiveApiContract.AudienceRoomInfoPresenter {

    /**
     * The request has no parameters. Only the success path is overridden, so on error the view
     * receives no callback from this presenter.
     */
    public void loadHasTaskNotReceive() {
        ServiceFactory.getDefaultService(LiveApiService.class).hasTaskNotReceive()
                .compose(new RemoteTransformer<HasTaskNotReceiveResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<HasTaskNotReceiveResponseBean>() {
                    @Override
                    public void onData(HasTaskNotReceiveResponseBean responseBean) throws Exception {
                        // The response is asynchronous, so the view is skipped once it is
                        // detached; the bean itself is passed on without a null check.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().onHasTaskNotReceiveSuccess(responseBean);

                    }
                });
    }
}
