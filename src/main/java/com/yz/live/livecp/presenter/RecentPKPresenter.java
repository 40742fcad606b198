/*
 * Loads an actor's recent PK history one page at a time. The public page counter starts at 0, is
 * sent with each request and moves forward only after a successful response, so repeated calls
 * walk through the pages in order.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.RecentPKResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import io.reactivex.functions.Consumer;

public class RecentPKPresenter extends BasePresenter<LiveApiContract.RecentPKView> {
    /**
     * This is the next page to request. A failed request leaves it unchanged, so calling again
     * after an error retries the same page. For example, two successes request pages 0 and 1 and
     * leave page at 2.
     */
    public int page;

    public RecentPKPresenter() {
        page = 0;
    }

    public void fetchRecentPKList(String actorId) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getRecentPKList(page, actorId)
                .doOnNext(new Consumer<BaseResponse<RecentPKResponseBean>>() {
                    @Override
                    public void accept(BaseResponse<RecentPKResponseBean> baseDataBaseResponse) throws Exception {

                    }
                })
                .compose(new RemoteTransformer<RecentPKResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<RecentPKResponseBean>() {
                    @Override
                    public void onData(RecentPKResponseBean data) throws Exception {
                        if (isViewAttached()) {
                            getView().onGetRecentPKListSuccess(data);
                        }
                        // the page advances on every successful response
                        page++;
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        // On an API error the view hears onGetRecentPKListFailed, and page is not
                        // touched.
                        super.onApiError(e);
                        if (isViewAttached()) {
                            getView().onGetRecentPKListFailed();
                        }
                    }
                });
    }
}
