/*
 * Creates, lists and removes wishes through LiveApiService and reports each result to the
 * WishView. Each call composes RemoteTransformer and the view-bound LifeCycleTransformer. Each
 * then subscribes a DataObserver whose onDataReceived forwards to the view. None of the three
 * overrides error handling.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;
import java.util.Map;

public class WishPresenterImpl extends BasePresenter<LiveApiContract.WishView> implements LiveApiContract.WishPresenter {

    @Override
    public void createWishes(List<Map<String, Object>> requestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class).
                createOrUpdateWishes(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<WishListItemBean>>() {
                    @Override
                    public void onDataReceived(List<WishListItemBean> data) {
                        // A null or empty list produces no callback, so the view is told only when
                        // at least one wish came back.
                        if (data != null && data.size() > 0) {
                            getView().onCreateWishCallBack(data);

                        }
                    }
                });
    }

    @Override
    public void getWishList(String room_id, boolean isOnlyWish) {
        ServiceFactory.getDefaultService(LiveApiService.class).
                getWishList(room_id, true)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<WishListItemBean>>() {
                    @Override
                    public void onDataReceived(List<WishListItemBean> data) {
                        getView().onGetWishList(data, isOnlyWish);
                    }
                });
    }

    @Override
    public void removeWish(long room_id, int position) {
        ServiceFactory.getDefaultService(LiveApiService.class).
                removeWish(room_id)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<WishListItemBean>>() {
                    @Override
                    public void onDataReceived(List<WishListItemBean> data) {
                        YzLogUtils.d("wish", "remove wish success");
                        getView().onRemoveWishCallBack(position);
                    }
                });
    }


}
