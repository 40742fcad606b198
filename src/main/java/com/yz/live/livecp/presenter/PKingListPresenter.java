/*
 * Requests the PK list from LiveApiService and hands the resulting list of PKingListResponseBean
 * to the attached PKingListView. The response passes through RemoteTransformer, then a
 * LifeCycleTransformer bound to the view, before a DataObserver receives the unwrapped list.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PKingListResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PKingListPresenter extends BasePresenter<LiveApiContract.PKingListView> {
    public PKingListPresenter() {
    }

    /**
     * Each call starts a fresh request with no paging or cached state. Only the success path
     * reaches the view, so a failed request produces no view callback here.
     */
    public void fetchPKingList() {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getPKingList()
                .doOnNext(new Consumer<BaseResponse<BaseData<List<PKingListResponseBean>>>>() {
                    @Override
                    public void accept(BaseResponse<BaseData<List<PKingListResponseBean>>> baseDataBaseResponse) throws Exception {
                    }
                })
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<PKingListResponseBean>>() {
                    @Override
                    public void onDataReceived(List<PKingListResponseBean> data) {
                        // The view may be detached while the request is in flight, so the callback
                        // is skipped then.
                        if (isViewAttached()) {
                            getView().onFetchPKingListSuccess(data);
                        }
                    }
                });

    }
}
