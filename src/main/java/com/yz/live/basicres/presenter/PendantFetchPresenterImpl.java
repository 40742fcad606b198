/*
 * Fetches pendant image URLs for a batch of user ids and hands them to the attached
 * FetchPendantView. The ids are joined into one bracketed, comma-separated string sent under the
 * "userIds" key. An empty id list sends nothing, an API error gives the view null, and a reply
 * whose data list is null gives no callback.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendantFetchPresenterImpl extends BasePresenter<CommonContract
        .FetchPendantView> implements CommonContract.FetchPendantPresenter {

    @Override
    public void fetchPendant(List<String> ids) {

        Map<String, String> params = new HashMap<>();
        StringBuilder idsS = new StringBuilder();
        // Every id is appended with a trailing comma, so ["12", "34"] builds "12,34,".
        for (String id : ids) {
            idsS.append(id).append(",");
        }
        // An empty list leaves the builder empty; the method returns before any request, and the
        // view gets no callback.
        if (idsS.length() == 0) {
            return;
        }
        // Removes the last trailing comma, so "12,34," becomes "12,34" and is sent as "[12,34]".
        idsS.deleteCharAt(idsS.length() - 1);
        params.put("userIds", "[" + idsS.toString() + "]");
        ServiceFactory.create(CommonApiService.class)
                .fetchUserHangUrls(params)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<FetchUserIconUrlResponseBean>() {


                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // null tells the view the fetch failed, so fetchUrlResult must accept
                        // null.
                        getView().fetchUrlResult(null);
                    }

                    @Override
                    public void onData(FetchUserIconUrlResponseBean fetchUserIconUrlResponseBean)
                            throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A reply with a null data list is ignored and the view is not called.
                        if (fetchUserIconUrlResponseBean.getDatas() != null) {
                            getView().fetchUrlResult(fetchUserIconUrlResponseBean.getDatas());
                        }
                    }
                });
    }


}
