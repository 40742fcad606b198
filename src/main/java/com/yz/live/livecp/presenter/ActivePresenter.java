/*
 * Sends two in-room activity requests through the same joinTreasureBox endpoint and reports each
 * outcome to the attached ActiveView. Each call builds a map of string parameters and passes the
 * response through RemoteTransformer and LifeCycleTransformer before the observer sees it. Success
 * is decided by whether the returned bean's record list has any entries. openTreasureBox sends
 * activityType "4" with a boxLevel; grabRedPacket sends activityType "5" and no level.
 */
package com.yz.live.livecp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.TreasureBoxBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间内活动
 */
public class ActivePresenter extends BasePresenter<LiveApiContract.ActiveView> {

    //开启宝箱
    public void openTreasureBox(int type, String roomId) {
        // Every parameter value is a string, so the int level is converted with String.valueOf;
        // for example, type 2 is sent as boxLevel "2".
        Map<String, String> params = new HashMap<>();

        params.put("activityType", "4");
        params.put("boxLevel", String.valueOf(type));
        params.put("roomId", roomId);

        ServiceFactory.getDefaultService(LiveApiService.class).joinTreasureBox(params)
                .compose(new RemoteTransformer<TreasureBoxBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.ActiveView) getView()))
                .subscribe(new ToastObserver<TreasureBoxBean>() {

                    @Override
                    public void onData(TreasureBoxBean treasureBoxBean) throws Exception {
                        // The response arrives asynchronously, so nothing is reported if the view
                        // has been detached in the meantime.
                        if (!isViewAttached()) {
                            return;
                        }

                        // A null body gets a fixed failure text instead of a server reason,
                        // because there is no bean to read a reason from.
                        if (treasureBoxBean == null) {
                            getView().onTreasureBoxFail("什么都没抢到啊~手速再加把劲！");
                            return;
                        }

                        // A null or empty record list counts as failure and shows the
                        // server-supplied reason. At least one record means the box was opened.
                        if (ObjectUtils.isEmpty(treasureBoxBean.getRecordList())) {
                            getView().onTreasureBoxFail(treasureBoxBean.getReason());
                        } else {
                            getView().onTreasureBox(treasureBoxBean);
                        }

                    }
                });

    }

    //开启红包
    public void grabRedPacket(String roomId) {
        Map<String, String> params = new HashMap<>();

        params.put("activityType", "5");
        params.put("roomId", roomId);

        ServiceFactory.getDefaultService(LiveApiService.class).joinTreasureBox(params)
                .compose(new RemoteTransformer<TreasureBoxBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.ActiveView) getView()))
                .subscribe(new ToastObserver<TreasureBoxBean>() {

                    @Override
                    public void onData(TreasureBoxBean treasureBoxBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Unlike the box path, the null case and the empty-record case share one
                        // fixed message, so no server reason is ever shown here.
                        if (treasureBoxBean == null || ObjectUtils.isEmpty(treasureBoxBean.getRecordList())) {
                            getView().onRedPacketFail("守岁红包已抢完，手速太慢啦");
                        } else {
                            getView().onRedPacket(treasureBoxBean);
                        }

                    }
                });

    }


}
