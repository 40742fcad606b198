/*
 * Fetches a common live-room rank list of a given type, optionally for one user, and passes the
 * list to the LiveCommonRankListView. The query parameters go into a string map, and the call goes
 * through RemoteTransformer and LifeCycleTransformer. A DataObserver, not a ToastObserver as in
 * the other presenters here, delivers the list through onDataReceived. The class implements no
 * contract presenter interface, so callers use it by its concrete type.
 */
package com.yz.live.livecp.presenter;

import android.text.TextUtils;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 通用直播间榜单 persenter
public class LiveCommonRankListPresenter extends BasePresenter<LiveApiContract.LiveCommonRankListView> {
    /**
     * rankListType must be non-null, since getType() is called on it. For example, a type whose
     * getType() is 2 with userId "u1" sends {commonBillboardType="2", uniqueId="u1"}; the same
     * type with a null or empty userId sends only commonBillboardType.
     */
    public void fetchCommonRankList(LiveCommonRankListType rankListType, String userId){
        Map<String, String> map = new HashMap<>();
        map.put("commonBillboardType", String.valueOf(rankListType.getType()));
        // TextUtils.isEmpty is true for both null and "", so either one leaves uniqueId out of the
        // query.
        if (!TextUtils.isEmpty(userId)){
            map.put("uniqueId", userId);
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getLiveCommonRankList(map)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<LiveCommonRankListResponse>>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // The base error handling runs before the view check.
                        super.onApiError(exception);
                        if(isViewAttached()){
                            getView().onFetchCommonRankListFailed();
                        }
                    }

                    @Override
                    public void onDataReceived(List<LiveCommonRankListResponse> data) {
                        if(isViewAttached()){
                            // The list is passed on as received, with no filtering or sorting
                            // here.
                            getView().onFetchCommonRankListSuccess(data);
                        }
                    }
                });
    }
}
