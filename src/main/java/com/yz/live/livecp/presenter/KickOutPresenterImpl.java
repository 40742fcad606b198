/*
 * Removes users from a room in two ways. actorKickOut sends a KickOutActorRequestBean. kickOut
 * builds a KickOutRequestBean from a list of user ids, the room, a reason and the current user's
 * id. Both compose RemoteTransformer and LifeCycleTransformer and report through ToastObserver
 * callbacks. On success, kickOut gives the view a fresh bean holding only the first kicked id,
 * together with values echoed from its own arguments.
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
import com.yz.live.livecp.bean.KickOutActorRequestBean;
import com.yz.live.livecp.bean.KickOutRequestBean;
import com.yz.live.livecp.bean.KickOutResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public class KickOutPresenterImpl extends BasePresenter<LiveApiContract.KickOutView>
        implements LiveApiContract.KickOutPresenter {

    @Override
    public void actorKickOut(KickOutActorRequestBean requestBean, String phoneNumber) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .kickActorOutOfRoom(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<KickOutResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onActorKickOutFail();
                    }

                    @Override
                    public void onData(KickOutResponseBean data) throws Exception {
                        data = new KickOutResponseBean();
                        data.setUserId(requestBean.getUserId());
                        if (!isViewAttached()) {
                            return;
                        }
                        // The view receives only the phoneNumber passed into this call.
                        getView().onActorKickOut(phoneNumber);
                    }
                });
    }

    @Override
    public void kickOut(List<String> kickUserId, String privateRoomId, final String reason, final String txtPhoneNumber, final boolean noKickOut) {
        // The current user's id is made a string by concatenating it with ""; for example, a uid
        // of 1024 becomes "1024".
        KickOutRequestBean requestBean = new KickOutRequestBean(kickUserId, privateRoomId, reason, YzUserManager.getUid() + "");
        ServiceFactory.getDefaultService(LiveApiService.class)
                .kickUsersOutOfRoom(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<KickOutResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onKickOutFail();
                    }

                    @Override
                    public void onData(KickOutResponseBean data) throws Exception {
                        // The view is not given the server's response body; it gets a new bean
                        // whose userId is the first id in kickUserId. kickUserId must be
                        // non-empty, or get(0) throws inside onData. For example, ids ["7","9"]
                        // give a bean with userId "7", and "7" is also passed as the kicked id.
                        data = new KickOutResponseBean();
                        data.setUserId(kickUserId.get(0));
                        if (!isViewAttached()) {
                            return;
                        }
                        // txtPhoneNumber and noKickOut are passed back to the view exactly as they
                        // were given to kickOut.
                        getView().onKickOut(data, txtPhoneNumber, kickUserId.get(0), noKickOut);
                    }
                });
    }

}
