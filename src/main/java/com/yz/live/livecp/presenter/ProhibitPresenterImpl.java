/*
 * Sends a prohibit request for a user in an actor's room, with the type and operate values passed
 * through, and reports success or failure to LiveApiContract.ProhibitView. The server's response
 * body is not used: on success the view receives a locally built ProhibitResponseBean holding the
 * requested user id and type.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.ProhibitRequestBean;
import com.yz.live.livecp.bean.ProhibitResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class ProhibitPresenterImpl extends BasePresenter<LiveApiContract.ProhibitView>
        implements LiveApiContract.ProhibitPresenter {


    @Override
    public void prohibitUser(String actorId, final String userId, final String prohibitType, String operate, final String userName, final boolean srcAdministrator) {
        // The last argument is the current user's uid, turned into a String by string
        // concatenation, so the operator's id travels with the request.
        final ProhibitRequestBean requestBean =
                new ProhibitRequestBean(userId, actorId, prohibitType, operate, YzUserManager.getUid() + "");
        ServiceFactory.getDefaultService(LiveApiService.class)
                .prohibitSpeaking(requestBean)
                .compose(new RemoteTransformer<ProhibitResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ProhibitResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onProhibitFail();

                    }

                    @Override
                    public void onData(ProhibitResponseBean data) throws Exception {

                        // The bean is rebuilt from the captured userId and prohibitType instead of
                        // being read from data, so the view sees exactly what was requested.
                        ProhibitResponseBean responseBean = new ProhibitResponseBean();
                        responseBean.setUserId(userId);
                        responseBean.setType(prohibitType);
                        if (!isViewAttached()) {
                            return;
                        }
                        // userName and srcAdministrator never go to the server. They are only
                        // passed through to this view callback.
                        getView().onProhibit(responseBean, userName, srcAdministrator);

                    }

                });
    }

}
