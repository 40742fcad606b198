/*
 * Runs the presenter calls behind the Lm screens: listing actors, applications and users, reading
 * the wait amount, and applying for, agreeing to, cancelling, inviting to and ending an Lm
 * session, plus sending a custom command from one anchor to another. Each public method sends one
 * request through LiveApiService, composes the response stream, and subscribes a ToastObserver
 * that forwards the result to a matching success or failure callback on the attached LmView.
 * lmAgree is the one method that combines two requests. It zips the agree call with a push-address
 * auth-params call and appends those params to the returned push address before the view sees it.
 */
package com.yz.live.livecp.presenter;

import android.text.TextUtils;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LmActorListRequestBean;
import com.yz.live.livecp.bean.LmActorListResponseBean;
import com.yz.live.livecp.bean.LmActorToActorRequestBean;
import com.yz.live.livecp.bean.LmActorToActorResponseBean;
import com.yz.live.livecp.bean.LmAgreeRequestBean;
import com.yz.live.livecp.bean.LmAgreeResponseBean;
import com.yz.live.livecp.bean.LmApplyCancelRequestBean;
import com.yz.live.livecp.bean.LmApplyCancelResponseBean;
import com.yz.live.livecp.bean.LmApplyListRequestBean;
import com.yz.live.livecp.bean.LmApplyListResponseBean;
import com.yz.live.livecp.bean.LmApplyRequestBean;
import com.yz.live.livecp.bean.LmApplyResponseBean;
import com.yz.live.livecp.bean.LmEndRequestBean;
import com.yz.live.livecp.bean.LmEndResponseBean;
import com.yz.live.livecp.bean.LmInviteActorRequestBean;
import com.yz.live.livecp.bean.LmInviteRequestBean;
import com.yz.live.livecp.bean.LmInviteResponseBean;
import com.yz.live.livecp.bean.LmUserListRequestBean;
import com.yz.live.livecp.bean.LmUserListResponseBean;
import com.yz.live.livecp.bean.LmWaitAmountRequestBean;
import com.yz.live.livecp.bean.LmWaitAmountResponseBean;
import com.yz.live.livecp.bean.PushAddressAuthParamsResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields of its own; all state is the view held by BasePresenter, read through getView()
 * and isViewAttached() inside every callback.
 */
public class LmPresenterImpl extends BasePresenter<LiveApiContract.LmView> implements LiveApiContract.LmViewPresenter {

    /**
     * Fetches the actor list and reports it through onGetLmActorListSuccess or
     * onGetLmActorListFail. Most methods below repeat this shape and differ only in the endpoint
     * and the view callbacks they use.
     */
    @Override
    public void getLmActorList(LmActorListRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).getLmActorList(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmActorListResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // Calls the base observer's error handling first, so it runs even when the
                        // view has already detached and the method returns early.
                        super.onApiError(e);
                        // The response can arrive after the view has detached, so each callback
                        // checks attachment before touching getView().
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmActorListFail();
                    }

                    @Override
                    public void onData(LmActorListResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmActorListSuccess(response);
                    }
                });
    }

    /**
     * Same request-and-callback shape as getLmActorList, for the application list.
     */
    @Override
    public void getLmApplyList(LmApplyListRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).getLmApplyList(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmApplyListResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmApplyListFail();
                    }

                    @Override
                    public void onData(LmApplyListResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmApplyListSuccess(response);
                    }
                });
    }

    /**
     * Same shape again, for the user list.
     */
    @Override
    public void getLmUserList(LmUserListRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).getLmUserList(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmUserListResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmUserListFail();
                    }

                    @Override
                    public void onData(LmUserListResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmUserListSuccess(response);
                    }
                });
    }

    /**
     * Same shape, for the wait amount; the failure callback here is named onGetLmWaitAmountFailure
     * rather than ending in Fail.
     */
    @Override
    public void getLmWaitAmount(LmWaitAmountRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).getLmWaitAmount(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmWaitAmountResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmWaitAmountFailure();
                    }

                    @Override
                    public void onData(LmWaitAmountResponseBean o) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetLmWaitAmountSuccess(o);
                    }
                });
    }

    /**
     * Agrees to an Lm request and returns the agree response with its push address extended by
     * auth params. When fakeLive is true the auth request is skipped and the address passes
     * through untouched. This method sets its own threads: both requests subscribe on
     * Schedulers.io(), and results are observed on the Android main thread.
     */
    @Override
    public void lmAgree(LmAgreeRequestBean request,boolean fakeLive) {
        Observable<Optional<PushAddressAuthParamsResponseBean>> pushStreamAuthParamSource;

        // For fakeLive a single empty Optional stands in for the auth response, so the zip below
        // still gets one item from each side and emits without a second network call.
        if(fakeLive) {
            pushStreamAuthParamSource = Observable.just(new Optional<>(null));
        } else {
            // Auth params are requested for the current user id, turned into a String, and checked
            // with ErrorCheckerTransformer, the same transformer used on the agree request.
            pushStreamAuthParamSource = ServiceFactory.getDefaultService(LiveApiService.class).
                    getPushAddressAuthParams(String.valueOf(YzUserManager.getUid())).
                    subscribeOn(Schedulers.io()).compose(new ErrorCheckerTransformer<>());
        }
        // zip waits for one item from each source before it emits, so the view callback fires only
        // after both requests finish. An error from either source ends the zipped stream with that
        // error.
        Observable.zip(ServiceFactory.getDefaultService(LiveApiService.class).lmAgree(request).
                        subscribeOn(Schedulers.io()).compose(new ErrorCheckerTransformer<>()),
                pushStreamAuthParamSource, new BiFunction<Optional<LmAgreeResponseBean>, Optional<PushAddressAuthParamsResponseBean>,
                        Optional<LmAgreeResponseBean>>() {
                    @Override
                    public Optional<LmAgreeResponseBean> apply(Optional<LmAgreeResponseBean> lmAgreeResponse,
                                                               Optional<PushAddressAuthParamsResponseBean> pushAddressAuthParamsResponse) throws Exception {
                        // An empty Optional on either side becomes null here, so the check below
                        // treats a missing response the same as a missing field.
                        String authParams = pushAddressAuthParamsResponse.isEmpty() ? null : pushAddressAuthParamsResponse.getOrThrow().getParams();
                        String encSourcePushAddressStr = lmAgreeResponse.isEmpty() ? null : lmAgreeResponse.getOrThrow().getPushStreamAddress();
                        if(!fakeLive){
                            // Only a non-empty address and non-empty params are joined. For
                            // example, address "X" with params "k=v" becomes "X?k=v". If either
                            // value is null or empty, the address is left exactly as the server
                            // sent it.
                            if (!TextUtils.isEmpty(authParams) && !TextUtils.isEmpty(encSourcePushAddressStr)) {
                                // getOrThrow cannot throw here: a non-empty address could only
                                // come from a non-empty agree Optional.
                                lmAgreeResponse.getOrThrow().setPushStreamAddress(encSourcePushAddressStr + "?" + authParams);
                            }
                        }
                        // The same Optional comes back, changed in place or untouched; the auth
                        // params are dropped after this point.
                        return lmAgreeResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<LmAgreeResponseBean>() {
                    // Reached for failures of either zipped request, including the auth-params
                    // call, so a failed auth lookup also reports onLmAgreeFail.
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmAgreeFail();
                    }

                    @Override
                    public void onData(LmAgreeResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmAgreeSuccess(response);
                    }
                });
    }

    /**
     * Applies for an Lm session; the response body is not passed on, so onLmApplySuccess takes no
     * arguments.
     */
    @Override
    public void lmApply(LmApplyRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).lmApply(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmApplyResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmApplyFail();
                    }

                    @Override
                    public void onData(LmApplyResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmApplySuccess();
                    }
                });
    }

    /**
     * position and activeRequest are not sent to the server; they are captured and handed back
     * unchanged to onLmApplyCancelSuccess so the view can tell which entry and which kind of
     * cancel succeeded.
     */
    @Override
    public void lmApplyCancel(final LmApplyCancelRequestBean request, final int position, final boolean activeRequest) {
        ServiceFactory.getDefaultService(LiveApiService.class).lmApplyCancel(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmApplyCancelResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmApplyCancelFail();
                    }

                    @Override
                    public void onData(LmApplyCancelResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmApplyCancelSuccess(position,activeRequest);
                    }
                });
    }

    /**
     * Ends the Lm session and passes the server's response to onLmEndSuccess.
     */
    @Override
    public void lmEnd(LmEndRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).lmEnd(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmEndResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmEndFail();
                    }

                    @Override
                    public void onData(LmEndResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmEndSuccess(response);
                    }
                });
    }

    /**
     * Sends an invite; on success the view gets request.getPosition() rather than the response, so
     * the caller must set the position on the request.
     */
    @Override
    public void lmInvite(final LmInviteRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).lmInvite(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmInviteResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmInviteFail();
                    }

                    @Override
                    public void onData(LmInviteResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Any status other than exactly "FAIL" counts as success here. For
                        // example, "PENDING" reports success, while "FAIL" reports onLmInviteFail
                        // even though the request itself returned data.
                        if (!response.getApplyStatus().equals("FAIL")) {
                            getView().onLmInviteSuccess(request.getPosition());
                        } else {
                            getView().onLmInviteFail();
                        }

                    }
                });
    }

    /**
     * Invites an actor; it reads the same LmInviteResponseBean type as lmInvite but uses a
     * stricter test on the status.
     */
    @Override
    public void lmInviteActor(LmInviteActorRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).lmInviteActor(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmInviteResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLmInviteActorFail();
                    }

                    @Override
                    public void onData(LmInviteResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the exact status "SUCCESS" counts as success. The same "PENDING"
                        // status that lmInvite treats as success reports onLmInviteActorFail here.
                        if (response.getApplyStatus().equals("SUCCESS")) {
                            getView().onLmInviteActorSuccess();
                        } else {
                            getView().onLmInviteActorFail();
                        }
                    }
                });
    }

    /**
     * Forwards a caller-built LmActorToActorRequestBean as is; PKCommandPresenterImpl builds the
     * same request type from a RoomMessage and calls the same endpoint.
     */
    @Override
    public void sendAnchorToAnchorLmCustomCommand(LmActorToActorRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).sendAnchorToAnchorLmCustomCommand(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmActorToActorResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onSendAnchorToAnchorLmCustomCommandFail();
                    }

                    @Override
                    public void onData(LmActorToActorResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onSendAnchorToAnchorLmCustomCommandSuccess();
                    }
                });
    }
}
