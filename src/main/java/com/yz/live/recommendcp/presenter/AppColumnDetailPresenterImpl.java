/*
 * Fetches the rooms of one app column for the detail view, drops null entries from the raw
 * response, and then passes the list to the view or reports a failure. The remote request, the
 * null filtering, the shared transformers and the lifecycle binding run as one reactive chain.
 * Results reach the view only while it is still attached.
 */
package com.yz.live.recommendcp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import java.util.Iterator;
import java.util.List;

public class AppColumnDetailPresenterImpl extends BasePresenter<RecommendContract.AppColumnDetailView> implements RecommendContract.AppColumnDetailPresenter {
    @Override
    public void getAppColumnDetail(Integer columnId) {
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .getAppColumnRoomInfos(columnId)
                .doOnNext(response -> {
                    // A missing data envelope gives a null list, which the isNotEmpty check skips,
                    // so the response passes through unchanged.
                    List<RecommendListBean> list = response.data == null ? null : response.data.getData();
                    if (ObjectUtils.isNotEmpty(list)) {
                        // Removal goes through the iterator because removing from the list inside
                        // a for-each loop would throw ConcurrentModificationException; for example
                        // [a, null, b] becomes [a, b]. The list is edited in place in doOnNext, so
                        // the filtering is done before the response reaches RemoteTransformer.
                        Iterator<RecommendListBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            RecommendListBean next = iterator.next();
                            if (next == null) {
                                iterator.remove();
                            }
                        }
                    }
                })
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<RecommendListBean>>() {
                    @Override
                    public void onDataReceived(List<RecommendListBean> recommendListBeans) {
                        // The view may have been detached while the request was in flight, so
                        // returning early avoids calling into it.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetAppColumnDetail(recommendListBeans);
                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        // The super call runs before the attach check, so the base observer's
                        // error handling still happens when the view is gone.
                        super.onApiError(throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetAppColumnFail();
                    }
                });
    }
}
