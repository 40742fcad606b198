/*
 * Fetches a room's online RTMP data through LiveApiService and reports it to a CallBack. Both
 * static methods build the same request chain: RemoteTransformer first, then LifeCycleTransformer
 * bound to the given provider. They differ only in what success reports. requestAnchorBean passes
 * only the bean. requestAnchorRtmpUrl passes the URL and then the bean. On error, both report
 * through getRtmpUrlSuccess with null.
 */
package com.yz.live.livecp.utils;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.AnchorLiveRoomInfoBean;

/**
 * GetAnchorRtmpUrlUtils
 * 获取服务器rtmp地址
 */
public class GetAnchorRtmpUrlUtils {


    /**
     * 获取主播的信息
     */
    public static void requestAnchorBean(String roomId, LifecycleProvider lifecycleProvider, final CallBack callBack) {
        // Success calls only onGetBean, which by default does nothing, so a caller must override
        // it to see the result.
        ServiceFactory
                .getDefaultService(LiveApiService.class)
                .getOnlineRtmpUrl(roomId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(lifecycleProvider))
                .subscribe(new ToastObserver<AnchorLiveRoomInfoBean>() {

                    @Override
                    public void onData(AnchorLiveRoomInfoBean anchorLiveRoomInfoBean) throws Exception {
                        if (callBack != null)
                            callBack.onGetBean(anchorLiveRoomInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported through the URL callback with null, not through
                        // onGetBean.
                        if (callBack != null)
                            callBack.getRtmpUrlSuccess(null);
                    }
                });
    }


    /**
     * 请求主播的服务器地址
     */
    public static void requestAnchorRtmpUrl(String roomId, LifecycleProvider lifecycleProvider, final CallBack callBack) {
        // Same request as requestAnchorBean. Only the callbacks made on success differ.
        ServiceFactory
                .getDefaultService(LiveApiService.class)
                .getOnlineRtmpUrl(roomId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(lifecycleProvider))
                .subscribe(new ToastObserver<AnchorLiveRoomInfoBean>() {

                    @Override
                    public void onData(AnchorLiveRoomInfoBean anchorLiveRoomInfoBean) throws Exception {
                        if (callBack != null) {
                            // rtmpUrl stays null when the bean or its URL is null, so callers get
                            // null both here and on error.
                            String rtmpUrl = null;
                            if (anchorLiveRoomInfoBean != null && anchorLiveRoomInfoBean.getRtmpUrl() != null) {
                                rtmpUrl = anchorLiveRoomInfoBean.getRtmpUrl();
                            }

                            // The URL callback runs before onGetBean, so a caller handling both
                            // sees the URL first.
                            callBack.getRtmpUrlSuccess(rtmpUrl);
                            callBack.onGetBean(anchorLiveRoomInfoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.getRtmpUrlSuccess(null);
                    }
                });
    }

    /**
     * onGetBean has an empty default, so an implementer must supply only getRtmpUrlSuccess.
     */
    public interface CallBack {
        void getRtmpUrlSuccess(String rtmpUrl);

        default void onGetBean(AnchorLiveRoomInfoBean anchorLiveRoomInfoBean) {
        }
    }


}
