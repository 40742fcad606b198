/*
 * Loads a level screen's data by firing three requests at once (user level info, treasure list and
 * level icons) and zipping their results into one MyLevelZipBean, which reaches the view on the
 * main thread. receiveTreasure sends a separate request for one treasure and hands the rewards
 * back with the caller's list position. Both paths bind their subscription to the view through
 * LifeCycleTransformer and check isViewAttached before any view call, because a response can
 * arrive after the view has gone.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.ReceiveTreasureResponseBean;
import com.yz.live.basicres.entity.TreasureListResponseBean;
import com.yz.live.basicres.entity.UserIdRequestBean;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.MyLevelResponseBean;
import com.yz.live.usercp.bean.MyLevelZipBean;
import com.yz.live.usercp.bean.UserLevelInfoResultBean;
import com.yz.live.usercp.contract.UserContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyLevelPresenterImpl extends BasePresenter<UserContract.MyLevelView> implements UserContract.MyLevelPresenter {
    @Override
    public void getMyLevelData(long userId) {
        // Each source gets its own subscribeOn(Schedulers.io()), so the three requests run in
        // parallel instead of one after another.
        Observable<Optional<UserLevelInfoResultBean>> userLevelObservable = ServiceFactory.getDefaultService(UserApiService.class)
                .getUserLevelInfo(new UserIdRequestBean(userId))
                .subscribeOn(Schedulers.io())
                .compose(new ErrorCheckerTransformer<>());

        Observable<Optional<TreasureListResponseBean>> treasureObservable = ServiceFactory.getDefaultService(CommonApiService.class)
                .getTreasureList()
                .subscribeOn(Schedulers.io())
                .compose(new ErrorCheckerTransformer<>());

        Observable<Optional<MyLevelResponseBean>> levelIconObservable = ServiceFactory.getDefaultService(UserApiService.class)
                .queryLevelIcon()
                .subscribeOn(Schedulers.io())
                .compose(new ErrorCheckerTransformer<>());

        // zip waits until each source has emitted once and combines those first items into a
        // single bean. If any one of the three fails, the zip fails as a whole and no partial bean
        // reaches onData.
        Observable.zip(userLevelObservable, treasureObservable, levelIconObservable,
                new Function3<Optional<UserLevelInfoResultBean>, Optional<TreasureListResponseBean>, Optional<MyLevelResponseBean>, Optional<MyLevelZipBean>>() {
                    @Override
                    public Optional<MyLevelZipBean> apply(Optional<UserLevelInfoResultBean> levelInfoOptional, Optional<TreasureListResponseBean> treasureOptional, Optional<MyLevelResponseBean> levelIconOptional) throws Exception {
                        List levelIcons;
                        // An empty Optional becomes a null field in the zipped bean, so the view
                        // must cope with null icons or treasures. The level info is read through
                        // getValueOrNull instead of this explicit check.
                        levelIcons = levelIconOptional.isEmpty() ? null : levelIconOptional.getOrThrow().getDatas();

                        TreasureListResponseBean.TreasuresBean treasures;
                        treasures = !treasureOptional.isEmpty() ? treasureOptional.getOrThrow().getTreasures() : null;
                        return new Optional<>(new MyLevelZipBean(levelIcons, treasures, levelInfoOptional.getValueOrNull()));
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MyLevelZipBean>() {
                    @Override
                    public void onData(MyLevelZipBean myLevelZipBean) throws Exception {
                        if (isViewAttached()) {
                            getView().onGetMyLevelDataSuccess(myLevelZipBean);
                        }
                    }
                });
    }

    @Override
    public void receiveTreasure(String treasureId, int position) {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .receiveTreasure(treasureId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ReceiveTreasureResponseBean>() {
                    @Override
                    public void onData(ReceiveTreasureResponseBean receiveTreasureResponseBean) throws Exception {
                        // A non-zero receive code only shows the server message as a short toast.
                        // The success callback below still runs, so the view gets the rewards and
                        // position in that case too.
                        if (receiveTreasureResponseBean.getReceiveCode() != 0) {
                            ToastUtils.showShortText(receiveTreasureResponseBean.getMessage());
                        }
                        if (isViewAttached()) {
                            // position is not read by the presenter; it is only echoed back so the
                            // view can tell which item the rewards belong to.
                            getView().onReceiveTreasureSuccess(receiveTreasureResponseBean.getRewards(),position);
                        }
                    }
                });
    }
}
