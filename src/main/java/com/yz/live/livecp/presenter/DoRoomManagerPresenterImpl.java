/*
 * Adds, removes and lists room managers, sending the given request bean as it is and reporting to
 * DoRoomManagerView. The add and remove callbacks fill the response with the manager id and name
 * taken from the request, so the view gets them even when the server returns no body. The
 * request's level-privilege flag is passed along with them. Listing replaces a null body or a null
 * list with an empty list, so the view always receives a non-null list.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.AddRoomManagerResponseBean;
import com.yz.live.livecp.bean.RemoveRoomManagerResponseBean;
import com.yz.live.livecp.bean.RoomManagerListResponseBean;
import com.yz.live.livecp.bean.RoomManagerRequestBean;
import com.yz.live.livecp.bean.RoomManagerResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 房管操作
 */
public class DoRoomManagerPresenterImpl extends BasePresenter<LiveApiContract.DoRoomManagerView> implements LiveApiContract.DoRoomManagerPresenter {
    @Override
    public void removeRoomManager(Integer position, final RoomManagerRequestBean requestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .removeRoomManager(requestBean)
                .compose(new RemoteTransformer<RemoveRoomManagerResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<RemoveRoomManagerResponseBean>() {
                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        // Base error handling runs first, then the view gets a failure callback
                        // with no detail.
                        super.onApiError(remoteErrorException);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onRemoveRoomManagerFail();
                    }

                    @Override
                    public void onData(RemoveRoomManagerResponseBean responseBean) throws Exception {
                        // A null body is replaced with a fresh bean so the id and name can still
                        // be set on it.
                        if (responseBean == null) {
                            responseBean = new RemoveRoomManagerResponseBean();
                        }
                        // Integer.valueOf parses the user id string. A null or non-numeric id
                        // throws NumberFormatException here, before the attach check, so no
                        // success callback is made.
                        responseBean.setManagerId(Integer.valueOf(requestBean.getUserId()));
                        responseBean.setManagerName(requestBean.getUserName());

                        // The attach check comes after the bean is filled, so the bean is built
                        // even when the view is gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onRemoveRoomManagerSuccess(position, responseBean, requestBean.isLevelPrivilegeOpen());
                    }
                });
    }

    @Override
    public void addRoomManager(final RoomManagerRequestBean requestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .addRoomManager(requestBean)
                .compose(new RemoteTransformer<AddRoomManagerResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AddRoomManagerResponseBean>() {
                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        super.onApiError(remoteErrorException);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onAddRoomManagerFail();
                    }

                    @Override
                    public void onData(AddRoomManagerResponseBean responseBean) throws Exception {
                        // Same null fallback and id parsing as in removeRoomManager: a non-numeric
                        // user id throws before the view is reached.
                        if (responseBean == null) {
                            responseBean = new AddRoomManagerResponseBean();
                        }

                        responseBean.setManagerId(Integer.valueOf(requestBean.getUserId()));
                        responseBean.setManagerName(requestBean.getUserName());
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike removal, no list position is involved; the view receives only the
                        // filled bean and the privilege flag.
                        getView().onAddRoomManagerSuccess(responseBean, requestBean.isLevelPrivilegeOpen());
                    }
                });
    }

    @Override
    public void getRoomManagerList(RoomManagerRequestBean requestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getRoomManagerList(requestBean)
                .compose(new RemoteTransformer<RoomManagerListResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<RoomManagerListResponseBean>() {
                    @Override
                    public void onData(RoomManagerListResponseBean responseBean) throws Exception {
                        // Here the attach check comes first, and the two null fallbacks follow it.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (responseBean == null) {
                            responseBean = new RoomManagerListResponseBean();
                        }

                        List<RoomManagerResponseBean> roomManagerBeans = responseBean.getList();

                        // A body whose list is missing also ends up as an empty list; for example,
                        // a response with list null gives the view an empty ArrayList.
                        if (roomManagerBeans == null) {
                            roomManagerBeans = new ArrayList<>();
                        }

                        getView().onGetRoomManagerListSuccess(roomManagerBeans);
                    }
                });
    }
}
