/*
 * Loads PK contribution data for an actor as two independent requests to LiveApiService: a summary
 * through fetchContributeInfo and a ranked list through fetchContributeList. Both pipelines pass
 * through RemoteTransformer and a LifeCycleTransformer bound to the view. Each ToastObserver
 * forwards data only while the view is attached.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.ContributeInfoBean;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.pkprop.PkContributeView;

import java.util.ArrayList;

public class PkContributePresenter extends BasePresenter<PkContributeView> {
    //获取pk结果贡献
    public void fetchContributeInfo(String actorId) {

        ServiceFactory.getDefaultService(LiveApiService.class)
                .getPkContributeInfo(actorId)
                .compose(new RemoteTransformer<ContributeInfoBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ContributeInfoBean>() {
                    @Override
                    public void onData(ContributeInfoBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onContributeInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //获取pk结果贡献榜单
    public void fetchContributeList(String actorId, String roomId) {

        ServiceFactory.getDefaultService(LiveApiService.class)
                .getPkContributeList(actorId, roomId)
                .compose(new RemoteTransformer<BaseData<ArrayList<LiveCommonRankListResponse>>>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<ArrayList<LiveCommonRankListResponse>>>() {
                    @Override
                    public void onData(BaseData<ArrayList<LiveCommonRankListResponse>> data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // data.getData() strips the BaseData wrapper, so the view receives the
                        // bare ArrayList of rank entries.
                        getView().onContributeList(actorId, data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
