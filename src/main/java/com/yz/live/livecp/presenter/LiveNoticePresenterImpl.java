/*
 * Adds, deletes and queries a room's notice and reports to the RoomNoticeView. Each request is
 * retried through RetryFunction before RemoteTransformer and a LifeCycleTransformer built with
 * true. For add and delete, the response's result status decides the outcome: 1 counts as success,
 * and any other value shows the server's reason in a short toast. Errors from delete and query go
 * only to the base observer handling, with no view callback.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LiveRoomNoticeResponseBean;
import com.yz.live.livecp.bean.RoomNoticeResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.HashMap;
import java.util.Map;

public class LiveNoticePresenterImpl extends BasePresenter<LiveApiContract.RoomNoticeView>
          implements LiveApiContract.RoomNoticePresenter {

    @Override
    public void doAddNotice(String roomId, String noticeContent) {
        // The notice text is sent with the room id and, on success, echoed back to the view from
        // this argument.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .addRoomNotice(roomId, noticeContent)
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LiveRoomNoticeResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onSendNoticeFailed();
                    }

                    @Override
                    public void onData(LiveRoomNoticeResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // With status 1, the view gets the noticeContent passed in, not text from
                        // the server. With any other status, for example 0, the reason is shown in
                        // a toast and onSendNoticeFailed is called. That is the same callback used
                        // for API errors, so the view cannot tell the two cases apart.
                        if(data.getResultStatus() == 1) {
                            getView().onSendNoticeSuccess(noticeContent);
                        } else {
                            ToastUtils.showShortText(data.getReason());
                            getView().onSendNoticeFailed();
                        }
                    }
                });
    }

    @Override
    public void doDeleteNotice(String roomId) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        // Only roomId is passed to the delete endpoint.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .delRoomNotice(roomId)
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LiveRoomNoticeResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // For delete, an API error triggers only the base handling; the view gets
                        // no failure callback, so it must not wait for one.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(LiveRoomNoticeResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A status other than 1 only shows the reason in a toast; the view gets no
                        // callback for it.
                        if(data.getResultStatus() == 1) {
                            getView().onDeleteNoticeSuccess();
                        } else {
                            ToastUtils.showShortText(data.getReason());
                        }
                    }
                });
    }

    @Override
    public void queryNotice(String roomId) {
        // The query is retried through RetryFunction like add and delete, and on success reports
        // only the notice text.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getRoomNotice(roomId)
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<RoomNoticeResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // As with delete, a failed query leaves the view without any callback.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(RoomNoticeResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // getRoomNotice() is read straight from the response, with no null check
                        // here, and only that value reaches the view.
                        getView().onGetRoomNoticeSuccess(data.getRoomNotice());
                    }
                });
    }

}
