/*
 * Serves two lists: a paged list of attention rooms for a user, and a guess-like recommendation
 * list whose entries are tagged with item types. The page field holds the paging state. A head
 * request resets it to zero, and it advances only after a page is delivered. The recommendation
 * chain puts marker items of types 2 and 3 in front of entries tagged 4. On an API error it still
 * calls the success callback with a list that holds only the type-2 marker.
 */
package com.yz.live.recommendcp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.AttentionRoomBean;
import com.yz.live.recommendcp.bean.GuessLikeBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import java.util.ArrayList;
import java.util.List;

public class GetAttentionPresenterImpl extends BasePresenter<RecommendContract.GetAttentionRoomView> implements RecommendContract.GetAttentionRoomPresenter {

    /**
     * This zero-based index is sent with the next request. Calls share it, so two overlapping
     * non-head requests both send the same value.
     */
    public int page = 0;

    @Override
    public void getAttentionRoom(String uid, boolean isHead, String liveValue) {
        // A head request starts again from page 0. Any other call sends the current value
        // unchanged.
        if (isHead) {
            page = 0;
        }
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .getAttentionRoomList(uid, String.valueOf(page), liveValue)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AttentionRoomBean>() {
                    @Override
                    public void onData(AttentionRoomBean t) {
                        if (isViewAttached()) {
                            // The counter advances only when the page was delivered to an attached
                            // view, so a failed or dropped response asks for the same page next
                            // time. For example, if pages 0 and 1 load and page 2 fails, the next
                            // call asks for page 2 again.
                            page++;
                            getView().onGetAttentionRoomSuccess(t);
                        }
                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        super.onApiError(throwable);
                        if (isViewAttached()) {
                            getView().onGetAttentionRoomFailure();
                        }
                    }
                });
    }

    @Override
    public void requestRecommendData() {
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .requestGuessData(true)
                .map(response -> {

                    GuessLikeBean data = response.data;
                    if (null == data) {
                        data = new GuessLikeBean();
                    }

                    List<HotspotRoomListBean> datas = data.getDatas();

                    // A missing list is replaced with an empty one and set back on the bean, so
                    // the marker insertion below never adds to null.
                    if (null == datas) {
                        datas = new ArrayList<>();
                        data.setDatas(datas);
                    }


                    // Only a non-empty list has its items tagged 4 and a type-3 marker put at the
                    // front. For example, [x, y] becomes [type-3 marker, x, y].
                    if (!datas.isEmpty()) {

                        for (HotspotRoomListBean item : datas) {
                            item.setItemType(4);
                        }

                        HotspotRoomListBean hotspotRoomListBean = new HotspotRoomListBean();
                        hotspotRoomListBean.setItemType(3);
                        datas.add(0, hotspotRoomListBean);
                    }


                    // This marker is inserted at index 0 after the type-3 one, so it always ends
                    // up first. For example, [x, y] ends as [type-2 marker, type-3 marker, x, y],
                    // and an empty list ends as just [type-2 marker].
                    HotspotRoomListBean hotspotRoomListBean = new HotspotRoomListBean();
                    hotspotRoomListBean.setItemType(2);
                    datas.add(0, hotspotRoomListBean);

                    return response;
                })
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<GuessLikeBean>() {
                    @Override
                    public void onData(GuessLikeBean t) throws Exception {
                        if (isViewAttached()) {
                            getView().onRequestRecommendDataSuccess(t);
                        }

                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        super.onApiError(throwable);
                        if (isViewAttached()) {
                            // On an API error the view gets the same single-marker list that an
                            // empty result would give, sent through the success callback.
                            GuessLikeBean data = new GuessLikeBean();
                            List<HotspotRoomListBean> datas = data.getDatas();
                            HotspotRoomListBean hotspotRoomListBean = new HotspotRoomListBean();
                            hotspotRoomListBean.setItemType(2);
                            datas.add(hotspotRoomListBean);
                            data.setDatas(datas);
                            getView().onRequestRecommendDataSuccess(data);
                        }
                    }
                });
    }
}
