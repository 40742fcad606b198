/*
 * Loads the list of app columns, always passing 1 to the column request, removes null columns, and
 * gives the view either the cleaned list or a failure. An empty or missing result is reported
 * through the same failure callback as an API error, so the view has one path for having nothing
 * to show. Updates reach the view only while it is attached.
 */
package com.yz.live.recommendcp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.Column;
import com.yz.live.recommendcp.bean.ColumnResponseBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import java.util.Iterator;
import java.util.List;

public class AppColumnPresenterImpl extends BasePresenter<RecommendContract.AppColumnView> implements RecommendContract.AppColumnPresenter {

    @Override
    public void getAppColumn() {

        ServiceFactory.getDefaultService(RecommendApiService.class)
                .getAppColumns(1)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ColumnResponseBean>() {
                    @Override
                    public void onData(ColumnResponseBean t) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The bean and its list are tested for null before size() is called. A
                        // list that holds only nulls passes this check and reaches the view as an
                        // empty list after filtering, not as a failure.
                        if (t != null && t.getDatas() != null && t.getDatas().size() != 0) {
                            List<Column> list = t.getDatas();
                            // Removal through the iterator avoids ConcurrentModificationException
                            // and changes the list in place; for example [c1, null, c2] becomes
                            // [c1, c2].
                            Iterator<Column> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Column next = iterator.next();
                                if (next == null) {
                                    iterator.remove();
                                }
                            }
                            getView().onGetAppColumn(t.getDatas());
                        } else {
                            getView().onGetAppColumnFail();
                        }

                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        // Base error handling runs first, and the failure callback follows only if
                        // the view is still attached.
                        super.onApiError(throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetAppColumnFail();
                    }
                });
    }
}
