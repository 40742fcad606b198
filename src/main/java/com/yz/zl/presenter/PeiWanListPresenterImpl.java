/*
 * Fetches one page of the PeiWan list, optionally narrowed to a meet type, and reports the list,
 * or the error code and message, to the attached PeiWanListView. The query is built as a string
 * map and handed to getPeiWanList, so every value travels in its text form.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.contract.AppContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeiWanListPresenterImpl extends BasePresenter<AppContract.PeiWanListView> implements AppContract.PeiWanListPresenter {
    @Override
    public void getPeiWanList(int page, long meetTypeId) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        Map<String,String> mapParams=new HashMap<>();
        // Values are turned into text with +"", so page 3 becomes "3".
        mapParams.put("page",page+"");
        // -1 means no type filter. Page 2 with meetTypeId -1 yields {page=2}, while meetTypeId 7
        // yields {page=2, meetTypeId=7}. Any other negative value is still sent.
        if (meetTypeId != -1)
            mapParams.put("meetTypeId",meetTypeId+"");
        service.getPeiWanList(mapParams)
                .compose(new RemoteTransformer<List<AppointmentListBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<AppointmentListBean>>(getView()))
                .subscribe(new ToastObserver<List<AppointmentListBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<AppointmentListBean> responseBeans) throws Exception {
                        // This page's list is handed over as received, and joining it to earlier
                        // pages is up to the view.
                        getView().onGetPeiWanListSuccess(responseBeans);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // ToastObserver's error handling runs first, then the view gets the code
                        // and message.
                        super.onError(exception);
                        getView().onGetPeiWanListFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
