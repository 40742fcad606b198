/*
 * Sends fans-club and guardian-club requests through CommonApiService and reports each outcome to
 * the attached FansClubView. Most methods follow one path: build a request bean, create the
 * service with ServiceFactory, compose a transformer that yields Optional-wrapped results plus a
 * LifeCycleTransformer bound to the current view, then subscribe a ToastObserver whose onData and
 * onApiError hand results to view callbacks. Each callback that touches the view first checks
 * isViewAttached, because a reply can arrive after the view has gone. queryFansClubInfo chains two
 * requests so the second runs only when the first allows it. loadGuardianClubList runs three
 * requests in parallel and merges their replies into one wrapper bean.
 */
package com.yz.live.basicres.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.ActorHasFansClubResponseBean;
import com.yz.live.basicres.entity.ActorIdRequestBean;
import com.yz.live.basicres.entity.ExpResponse;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListResponseBean;
import com.yz.live.basicres.entity.GuardianClubListWrapperBean;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.JoinOrRenewalGuardianClubRequestBean;
import com.yz.live.basicres.entity.MyFansClubDataResponseBean;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.entity.QueryFansClubInfoResponseBean;
import com.yz.live.basicres.entity.SetFansClubRequestBean;
import com.yz.live.basicres.entity.SetFansClubResponseBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInFansClubRequestBean;
import com.yz.live.basicres.entity.UserInFansClubResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

public class FansClubPresenterImpl extends BasePresenter<CommonContract.FansClubView> implements CommonContract.FansClubPresenter {

    @Override
    public void getFansClubListData(String actorId) {
        // The LifeCycleTransformer is built from getView() at call time, so the view must be
        // attached when this method is called.
        ServiceFactory.create(CommonApiService.class)
                .getFansClubList(new ActorIdRequestBean(actorId))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<FansClubListResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // super runs ToastObserver's default error handling first, so the user
                        // still gets its feedback even when the view is already detached.
                        super.onApiError(e);
                        // Without this check a late reply would call into a view that is no longer
                        // attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansClubListDataFailed();
                    }

                    @Override
                    public void onData(FansClubListResponseBean responseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansClubListDataSuccess(responseBean);
                    }
                });
    }

    @Override
    public void joinOrRenewalFansClub(String actorId, long userId, final int pos) {
        ServiceFactory.create(CommonApiService.class)
                .joinOrRenewalFansClub(new UserInFansClubRequestBean(actorId, userId))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<JoinFansClubResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onJoinOrRenewalFansClubFailed(pos);
                    }

                    @Override
                    public void onData(JoinFansClubResponseBean joinFansClubResponseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onJoinOrRenewalFansClubSuccess(joinFansClubResponseBean, pos);
                    }
                });
    }

    @Override
    public void deleteFansClub(final long fansId,final String actorId,final int position) {
        // Built with the same argument order as the other calls, actor id first and then the user
        // or fan id.
        UserInFansClubRequestBean params = new UserInFansClubRequestBean(actorId, fansId);
        ServiceFactory.create(CommonApiService.class)
                .deleteFansClub(params)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserInFansClubRequestBean>() {

                    @Override
                    public void onData(UserInFansClubRequestBean userInFansClubRequestBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success is reported only when the echoed bean names the same actor and
                        // fan that were requested; for a call (7, "a1", 3) a reply with actor "a1"
                        // and fan 7 gives onDeleteFansClubSuccess(3), and any mismatch is dropped
                        // without a callback.
                        if (userInFansClubRequestBean.getActorId().equals(actorId)&&
                        userInFansClubRequestBean.getFansId()==fansId
                        ){
                            getView().onDeleteFansClubSuccess(position);
                        }
                    }
                });
    }

    @Override
    public void getFansClubDialogData(long userId, String actorId) {
        ServiceFactory.create(CommonApiService.class)
                .getUserInFansClubData(new UserInFansClubRequestBean(actorId, userId))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserInFansClubDataResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        // The error message is also logged under the "hhr" tag before the view is
                        // told.
                        LogUtils.i("hhr", "onError..." + e.getMessage());
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansClubDialogDataFailed();
                    }

                    @Override
                    public void onData(UserInFansClubDataResponseBean userInFansClubDataResponseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansClubDialogDataSuccess(userInFansClubDataResponseBean);
                    }
                });
    }

    @Override
    public void getMyFansClubData(long userId) {
        // Uses the one-argument request constructor, so only the user id is sent and no actor id.
        ServiceFactory.create(CommonApiService.class)
                .getMyFansClubData(new UserInFansClubRequestBean(userId))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MyFansClubDataResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetMyFansClubDataFailed();
                    }

                    @Override
                    public void onData(MyFansClubDataResponseBean myFansClubDataResponseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetMyFansClubDataSuccess(myFansClubDataResponseBean);
                    }
                });
    }

    @Override
    public void getGuardianClubInfoData(long userId, String actorId) {
        ServiceFactory.create(CommonApiService.class)
                .getUserInGuardianClubData(userId, actorId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserInGuardianClubInfoResponseBean>() {


                    @Override
                    public void onData(final UserInGuardianClubInfoResponseBean bean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetGuardianClubInfoDataSuccess(bean);
                    }

                    // onError is overridden here instead of onApiError, and errors that reach it
                    // are reported through the success callback with null, so
                    // onGetGuardianClubInfoDataSuccess must accept null as "no guardian info".
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetGuardianClubInfoDataSuccess(null);
                    }
                });
    }

    @Override
    public void joinOrRenewalGuardianClub(long userId, String actorId, int guardianType) {
        ServiceFactory.create(CommonApiService.class)
                .joinOrRenewalGuardianClub(new JoinOrRenewalGuardianClubRequestBean(actorId, userId, guardianType))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ExpResponse>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onJoinOrRenewalGuardianClubFailed();
                    }

                    @Override
                    public void onData(ExpResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the added experience taken from the response is passed to the view,
                        // not the whole response.
                        getView().onJoinOrRenewalGuardianClubSuccess(response.getAddExp());
                    }
                });
    }

    private boolean isGuardianTypeValid(int type){
        return false;
    }

    private void checkGuardianType(int type) {
        if (isGuardianTypeValid(type)) {
        }
    }

    /**
     * Maps a guardian type to a fixed code in order: 0 gives 19, 1 gives 20, 2 gives 21, 3 gives
     * 22.
     */
    private int getGuardianTypeCode(int type) {
        switch (type) {
            case 0:
                return 19;
            case 1:
                return 20;
            case 2:
                return 21;
            case 3:
                return 22;
            default:
                // Any other type, such as 5, throws IllegalArgumentException with the rejected
                // value in the message.
                throw new IllegalArgumentException("guardianType must is 0,1,2,3  " +
                        "  guardianType=" + type);
        }

    }

    private void setNpc(int state) {

    }

    public void upgradeFansClub2() {
        ServiceFactory.create(CommonApiService.class)
                .upgradeFansClub(1)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NoDataResponse>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // Only the default ToastObserver handling runs on failure; the view gets
                        // no failure callback.
                        super.onApiError(e);
                    }

                    @Override
                    public void onData(NoDataResponse noDataResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onUpgradeFans();

                    }
                });
    }

    @Override
    public void queryFansClubInfo(String actorId) {
        ActorIdRequestBean request = new ActorIdRequestBean(actorId);



        // ErrorCheckerTransformer is applied on its own here, without the scheduling step, so the
        // judgement result can be chained before threads are set for the whole pipeline.
        Observable<Optional<ActorHasFansClubResponseBean>> judgeObs = ServiceFactory.create(CommonApiService.class)
                .judgementActorHasFansClub(request)
                .compose(new ErrorCheckerTransformer<>());

        // only query the club info when the actor has a fans club, otherwise emit an empty bean
        Observable<Optional<QueryFansClubInfoResponseBean>> fansObs =
                 judgeObs.flatMap(judgement -> {
                            // getOrThrow throws when the judgement Optional is empty, which ends
                            // the chain with an error, so the club-info request is never sent.
                            if (judgement.getOrThrow().isHasCorp()) {
                                return ServiceFactory.create(CommonApiService.class).queryFansClubInfo(request)
                                        .compose(new ErrorCheckerTransformer<>());
                            } else {
                                // An empty bean is emitted when the actor has no club, so the view
                                // still gets onQueryFansClubInfoSuccess and must handle an empty
                                // result.
                                return Observable.just(new Optional<>(new QueryFansClubInfoResponseBean()));
                            }
                        }
                );

        // SchedulerTransformer and LifeCycleTransformer are composed once on the chained
        // observable, not on each request.
        fansObs
                .compose(SchedulerTransformer.create())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<QueryFansClubInfoResponseBean>() {

                    @Override
                    public void onData(QueryFansClubInfoResponseBean responseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onQueryFansClubInfoSuccess(responseBean);
                    }
                });

    }

    @Override
    public void queryUserInFansClub(long userId, String actorId) {
        ServiceFactory.create(CommonApiService.class).judgementUserInFansClub(new UserInFansClubRequestBean(actorId, userId))
                .compose(new ErrorCheckerTransformer<>())
                .compose(SchedulerTransformer.create())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserInFansClubResponseBean>() {

                    // super is not called here, so ToastObserver's default error handling is
                    // skipped and only the view's failure callback runs.
                    @Override
                    public void onApiError(ErrorException e) {
                        if (!isViewAttached()) {

                            return;
                        }
                        getView().onQueryUserInFansClubFail();
                    }

                    @Override
                    public void onData(UserInFansClubResponseBean responseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onQueryUserInFansClubSuccess(responseBean);
                    }
                });
    }

    @Override
    public void setFansClub(final long userId, final String name) {
        ServiceFactory.create(CommonApiService.class)
                .setFansClub(new SetFansClubRequestBean(userId, name))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SetFansClubResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        // This toast is shown even if the view has detached, since there is no
                        // attach check before it.
                        ToastUtils.show("粉丝团设置失败，请稍后再试");
                    }

                    @Override
                    public void onData(SetFansClubResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The submitted name is copied into the response before it is handed on,
                        // so the view sees the name that was just set.
                        data.setCardName(name);
                        getView().onSetFansClubSuccess(data);
                    }
                });
    }

    public void loadGuardianHeartData(String actorId) {
        // Returns at once when the user is not logged in; no request is sent and the view gets no
        // callback.
        if (!YzUserManager.isStatusLogin()) return;
        ServiceFactory.create(CommonApiService.class)
                .getGuardianHeartData(actorId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<GuardianClubBean>() {
                    @Override
                    public void onData(GuardianClubBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetGuardianHeartSuccess(data);
                    }
                });
    }

    public void loadGuardianClubList(long userId, String actorId) {
        // zip waits for one reply from each of the three requests, each subscribed on the io
        // scheduler so they run at the same time; if any request fails, zip ends with that error
        // and no merged bean is built.
        Observable.zip(
                ServiceFactory.create(CommonApiService.class)
                        .getGuardianClubListData(actorId)
                        .subscribeOn(Schedulers.io())
                        .compose(new ErrorCheckerTransformer<>())
                , ServiceFactory.create(CommonApiService.class)
                        .getUserInGuardianClubData(userId, actorId)
                        .subscribeOn(Schedulers.io())
                        .compose(new ErrorCheckerTransformer<>()),
                ServiceFactory.create(CommonApiService.class)
                        .getGuardianHeartData(actorId)
                        .subscribeOn(Schedulers.io())
                        .compose(new ErrorCheckerTransformer<>())
                , new Function3<Optional<GuardianClubListResponseBean>,
                Optional<UserInGuardianClubInfoResponseBean>, Optional<GuardianClubBean>,
                Optional<GuardianClubListWrapperBean>>() {
                    @Override
                    public Optional<GuardianClubListWrapperBean> apply(Optional<GuardianClubListResponseBean> data,
                                                                       Optional<UserInGuardianClubInfoResponseBean> userInGuardianClubInfoResponseBeanOptional,
                                                                       Optional<GuardianClubBean> guardianClubBeanOptional) throws Exception {
                        // Each part is read with getValueOrNull and may be missing; the wrapper
                        // fields for a missing part keep their default values.
                        final GuardianClubListWrapperBean bean = new GuardianClubListWrapperBean();

                        // Glamour gap, guarder state and guard-heart state come from the user's
                        // guardian info; the member list and heart data come from the other two
                        // replies.
                        UserInGuardianClubInfoResponseBean infoBean = userInGuardianClubInfoResponseBeanOptional.getValueOrNull();
                        if (infoBean != null) {
                            bean.setGlamour(infoBean.getGlamourGapWithHeart());
                            bean.setJoined(infoBean.isGuarder());
                            bean.setGuardHeart(infoBean.isGuardHeart());
                        }

                        GuardianClubListResponseBean value = data.getValueOrNull();
                        if (value != null) {
                            bean.setList(value.getList());
                        }
                        GuardianClubBean bean1 = guardianClubBeanOptional.getValueOrNull();
                        if (bean1 != null) {
                            bean.setHeartData(bean1);
                        }
                        return new Optional<>(bean);
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(getView())).subscribe(new ToastObserver<GuardianClubListWrapperBean>() {
                        @Override
                        public void onData(GuardianClubListWrapperBean data) throws Exception {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().onGetGuardianClubListDataSuccess(data);
                        }
                    }

        );
    }
}
