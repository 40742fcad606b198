/*
 * Adds and cancels wishes, loads the open-notice list, loads contributors for one record, and
 * loads the well's current details, all for the WishingWellView. Each method is a separate call
 * through LiveApiService with RemoteTransformer and a view-bound LifeCycleTransformer. Calls that
 * need a failure callback or a null filter use ToastObserver, and the plain list loads use
 * DataObserver. The presenter has no fields, so it keeps no state between calls and their order is
 * up to the view.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.bean.WishingWellRequestBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public class WishingWellPresenterImpl extends BasePresenter<LiveApiContract.WishingWellView> implements LiveApiContract.WishingWellPresenter {

    @Override
    public void addWishes(WishingWellRequestBean wishingWellRequestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .addWishes(wishingWellRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WishingWellRecordItemBean.WishingWellInfoBean>() {

                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        getView().onAddWishesFailed();
                    }

                    @Override
                    public void onData(WishingWellRecordItemBean.WishingWellInfoBean data) throws Exception {
                        getView().onAddWishesSuccess(data);
                    }
                });
    }

    @Override
    public void cancelWishes() {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .cancelWishes()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseResponse.ErrorResponse>() {
                    @Override
                    public void onData(BaseResponse.ErrorResponse data) throws Exception {
                        getView().onCancelWishesSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getOpenNoticeList() {
        ServiceFactory.getDefaultService(LiveApiService.class).getOpenNoticeList()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<WishingWellRecordItemBean>>() {
                    @Override
                    public void onDataReceived(List<WishingWellRecordItemBean> data) {
                        getView().onGetOpenNoticeList(data);
                    }

                });
    }

    @Override
    public void getPartakeList(long recordId) {
        ServiceFactory.getDefaultService(LiveApiService.class).getPartakeList(recordId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<WishContributionBean>>() {
                    @Override
                    public void onDataReceived(List<WishContributionBean> data) {
                        getView().onGetPartakeList(data);
                    }
                });
    }

    @Override
    public void getWishingWellInfo() {
        ServiceFactory.getDefaultService(LiveApiService.class).getWishingWellInfo()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WishingWellRecordItemBean.WishingWellDetailBean>() {
                    @Override
                    public void onData(WishingWellRecordItemBean.WishingWellDetailBean data) throws Exception {
                        // A null detail bean produces no callback at all.
                        if (data != null) {
                            getView().onGetWishingWellInfo(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
