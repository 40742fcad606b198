/*
 * Sends a PK command from one anchor to another and tells the PKCommandView whether it was
 * delivered. pkSendCommandToAnotherAnchor serializes the RoomMessage to JSON with Gson and packs
 * it into an LmActorToActorRequestBean. It sends that bean through
 * sendAnchorToAnchorLmCustomCommand and logs the outcome through LiveRoomLogger. Both view
 * callbacks receive the original RoomMessage object, so the view can match the result to the
 * command it sent.
 */
package com.yz.live.livecp.presenter;

import com.google.gson.Gson;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LmActorToActorRequestBean;
import com.yz.live.livecp.bean.LmActorToActorResponseBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.contract.LiveApiContract;

public class PKCommandPresenterImpl extends BasePresenter<LiveApiContract.PKCommandView> implements LiveApiContract.PKCommandPresenter {

    /**
     * The request bean and message are captured by the observer, so the log lines and callbacks
     * refer to this exact call.
     */
    @Override
    public void pkSendCommandToAnotherAnchor(String roomId, String anchorId, RoomMessage message) {
        LmActorToActorRequestBean requestBean = new LmActorToActorRequestBean();
        // roomId goes into the actorId field and anchorId into the userId field; callers must pass
        // them in that order.
        requestBean.setActorId(roomId);
        requestBean.setUserId(anchorId);
        // The message is serialized once here; later log lines reuse this stored JSON string.
        requestBean.setMessageContent(new Gson().toJson(message));

        // Same endpoint that LmPresenterImpl.sendAnchorToAnchorLmCustomCommand uses, but with the
        // request built from a RoomMessage.
        ServiceFactory.getDefaultService(LiveApiService.class).sendAnchorToAnchorLmCustomCommand(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<LmActorToActorResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Logging happens after the attachment check, so a failure that arrives
                        // after the view detaches is not written to the PK log.
                        LiveRoomLogger.getInstance().i("pk_log:发送PK命令失败->" + requestBean.getMessageContent() + ":" + e.message);
                        // Passes both the original message and the error text from e.message, so
                        // the view can show or retry the exact command.
                        getView().onSendCommandFail(message,e.message);
                    }

                    @Override
                    public void onData(LmActorToActorResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Logs the JSON sent, not the response, before telling the view the
                        // command succeeded.
                        LiveRoomLogger.getInstance().i("pk_log:发送PK命令成功->" + requestBean.getMessageContent());
                        getView().onSendCommandSuccess(message);
                    }
                });
    }
}
