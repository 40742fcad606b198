package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UnreadBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the unread notice counts for the view.
 */
public class MsgUnreadPresenterImpl extends BasePresenter<AppContract.MsgUnreadView> implements AppContract.MsgUnreadPresenter {

    @Override
    public void getMsgUnread() {
        ServiceFactory.createCommonService(AppApiService.class).getMsgUnread()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UnreadBean>(getContext()) {
                    @Override
                    public void onCatchNext(UnreadBean unreadBean) throws Exception {
                        getView().onGetMsgUnreadSuccess(unreadBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetMsgUnreadFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
