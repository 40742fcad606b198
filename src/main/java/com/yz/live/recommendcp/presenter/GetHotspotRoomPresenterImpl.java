/*
 * Builds the hotspot page by running the hotspot-room request and the banner request on the IO
 * scheduler at the same time, then zipping their results into one wrapper delivered on the main
 * thread. Each source passes through ErrorCheckerTransformer and arrives as an Optional, and the
 * zip function treats a missing value as null. The banner either goes into the mixed list after
 * the sixth room, next to a recommendation row, or is set on the wrapper when there are fewer
 * rooms or none.
 */
package com.yz.live.recommendcp.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.BannerBean;
import com.yz.live.recommendcp.bean.HotsRoomRecommendBean;
import com.yz.live.recommendcp.bean.HotspotRoomBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.HotspotWrapperBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GetHotspotRoomPresenterImpl extends BasePresenter<RecommendContract.GetHotspotRoomView> implements RecommendContract.GetHotspotRoomPresenter {

    @Override
    public void getHotspotRoom() {


        Observable<Optional<HotspotWrapperBean>> zip;

        // Because each source has its own subscribeOn, zip subscribes to both and they run at the
        // same time. zip emits only once both have produced an item, and an error from either one
        // ends the chain through onError.
        Observable<Optional<HotspotRoomBean>> hostspot = ServiceFactory.getDefaultService(RecommendApiService.class)
                .getHotspotRoomList()
                .subscribeOn(Schedulers.io())
                .compose(new ErrorCheckerTransformer<>());


        Observable<Optional<BannerBean>> banner = ServiceFactory.getDefaultService(RecommendApiService.class)
                .getBanner("1")
                .subscribeOn(Schedulers.io())
                .compose(new ErrorCheckerTransformer<>());

        zip = Observable.zip(banner, hostspot, (Optional<BannerBean> banner1, Optional<HotspotRoomBean> hospots) -> {

            HotspotWrapperBean wrapper = new HotspotWrapperBean();
            // getOrThrow is called only after getValueOrNull has shown that a value exists, so it
            // cannot throw here.
            HotspotRoomBean data = hospots.getValueOrNull() == null ? null : hospots.getOrThrow();
            List<BannerBean.DatasBean> beans = banner1.getValueOrNull() == null ? null : banner1.getOrThrow().getDatas();
            List<MultiItemEntity> list = null;
            if (null != data && null != data.getHotsList() && !data.getHotsList().isEmpty()) {
                List<HotspotRoomListBean> hotsList = data.getHotsList();
                for (HotspotRoomListBean item : hotsList) {
                    // Each room in the hot list is tagged as item type 2 before being copied into
                    // the mixed list.
                    item.setItemType(2);
                }

                list = new ArrayList<>(hotsList);
                // With six or more rooms the banner is inserted at index 6. The recommendation row
                // is then inserted at the same index, which pushes the banner to 7. For example,
                // with 8 rooms the list is rooms 0–5, the recommendation row, the banner, then
                // rooms 6–7. With fewer than six rooms the banner is kept on the wrapper instead.
                if (null != beans && !beans.isEmpty()) {
                    if (hotsList.size() >= 6) {
                        list.add(6, banner1.getOrThrow());
                        List<HotspotRoomListBean> recommendList = data.getRecommendList();
                        if (null != recommendList && !recommendList.isEmpty()) {
                            list.add(6, new HotsRoomRecommendBean(recommendList));
                        }
                    } else {
                        wrapper.setBannerBean(banner1.getOrThrow());
                    }
                }
            } else if (null != beans && !beans.isEmpty()) {
                wrapper.setBannerBean(banner1.getOrThrow());
            }

            wrapper.setList(list);

            return new Optional<>(wrapper);
        });


        zip.observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<HotspotWrapperBean>() {
                    @Override
                    public void onData(HotspotWrapperBean t) throws Exception {
                        if (isViewAttached()) {
                            getView().onGetHotspotRoomSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This catches a failure from either request or from the zip function, and
                        // reports it after the base handling.
                        super.onError(t);
                        if (isViewAttached()) {
                            getView().onGetHotspotRoomFailure();
                        }

                    }
                });

    }
}
