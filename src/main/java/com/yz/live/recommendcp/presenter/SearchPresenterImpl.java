/*
 * Supplies the search screen's data: paged keyword searches, a starting list built from local
 * watch history plus a remote guess list, and deletion of the current user's history. The history
 * branch reads greenDAO records for the current uid and trims them to the newest 10. It then asks
 * the server which of those rooms are live and marks them. That branch is zipped with the guess
 * request, so the view gets one combined list only after both finish. Paging state lives in
 * pageIndex, which a first-page call resets and each delivered page advances, and every result is
 * dropped once the view has detached.
 */
package com.yz.live.recommendcp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.greendao.WatchLiveHistoryBeanDao;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.ErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.ActorLiveStatusResponseBean;
import com.yz.live.recommendcp.bean.GuessLikeBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.SearchBean;
import com.yz.live.recommendcp.bean.SearchWatchLiveWrapBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;

public class SearchPresenterImpl extends BasePresenter<RecommendContract.SearchView> implements RecommendContract.SearchPresenter {
    /**
     * Page number sent with the next search. A first-page call resets it to 0, and it is
     * incremented only after a page reaches an attached view, so a failed request leaves it
     * unchanged. Example: the first page sends "0", success makes it 1, and the next load-more
     * sends "1".
     */
    public int pageIndex = 0;
    public static final int pageSize = 10;

    @SuppressLint("CheckResult")
    @Override
    public void deleteAllWatchLiveRecord() {
        // The uid is read on the calling thread. The delete itself runs inside map, on the
        // scheduler set by SchedulerTransformer.
        Observable.just(YzUserManager.getUid())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        DeleteQuery<WatchLiveHistoryBean> deleteQuery = GreenDaoManager.getInstance()
                                .getWatchLiveHistoryBeanDao()
                                .queryBuilder()
                                .where(WatchLiveHistoryBeanDao.Properties.Uid.eq(aLong))
                                .buildDelete();
                        // Removes every row of this uid in one delete statement; entities already
                        // cached by the DAO stay attached to it.
                        deleteQuery.executeDeleteWithoutDetachingEntities();
                        // The returned value only signals completion to the subscriber.
                        return 0;
                    }
                })
                .compose(SchedulerTransformer.create())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The delete can finish after the screen is gone, and then the callback is
                        // skipped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onDeleteAllWatchLiveRecordSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void requestGuessData() {
        // zip emits once, after the history branch and the guess request have each emitted; an
        // error in either one reaches the observer instead of a combined list.
        Observable.zip(
                Observable.just(YzUserManager.getUid())
                        .map(new Function<Long, Optional<SearchWatchLiveWrapBean>>() {
                            @Override
                            public Optional<SearchWatchLiveWrapBean> apply(Long aLong) throws Exception {
                                AbstractDao dao = GreenDaoManager.getInstance().getWatchLiveHistoryBeanDao();
                                // Ordered newest first, so the first ten entries are the ones to
                                // keep.
                                List<WatchLiveHistoryBean> list = dao.queryBuilder()
                                        .where(WatchLiveHistoryBeanDao.Properties.Uid.eq(aLong))
                                        .orderDesc(WatchLiveHistoryBeanDao.Properties.WatchTime)
                                        .build()
                                        .list();
                                // An empty query result becomes null, so no history and empty
                                // history take the same path below.
                                if (list != null && list.isEmpty()) {
                                    list = null;
                                }
                                // Keep the newest 10 records and delete the rest
                                if (list != null && list.size() > 10) {
                                    // Both sublists are views over the query result. With 13
                                    // records, indexes 10 to 12 are deleted in one transaction and
                                    // indexes 0 to 9 are kept for display.
                                    List<WatchLiveHistoryBean> removeList = list.subList(10, list.size());
                                    list = list.subList(0, 10);
                                    dao.deleteInTx(removeList);
                                }
                                SearchWatchLiveWrapBean bean = list == null || list.isEmpty() ? null : new SearchWatchLiveWrapBean(list);
                                // Optional carries the no-history case through the stream, because
                                // an RxJava 2 stream cannot emit null.
                                return new Optional<>(bean);
                            }
                        })
                        .flatMap(new Function<Optional<SearchWatchLiveWrapBean>, ObservableSource<Optional<SearchWatchLiveWrapBean>>>() {
                            // Adds live status to the history; this branch emits exactly one
                            // optional either way.
                            @Override
                            public ObservableSource<Optional<SearchWatchLiveWrapBean>> apply(Optional<SearchWatchLiveWrapBean> optional) throws Exception {
                                String actorIds = null;
                                final SearchWatchLiveWrapBean wrapBean = optional.getValueOrNull();
                                // Maps each room id to its position so live-status results can be
                                // matched back. For ids "5" and "9" the request string is "5,9"
                                // and the map is {5→0, 9→1}. A repeated room id keeps only its
                                // last position.
                                final Map<String, Integer> idIndex = new HashMap<>();
                                if (wrapBean != null) {
                                    List<WatchLiveHistoryBean> list = wrapBean.getList();
                                    StringBuilder builder = new StringBuilder();
                                    int size;
                                    for (int i = 0, lastIndex = (size = list.size()) - 1; i < size; i++) {
                                        String idItem = list.get(i).getRoomId();
                                        idIndex.put(idItem, i);
                                        builder.append(idItem);
                                        if (i != lastIndex) {
                                            builder.append(",");
                                        }
                                    }
                                    actorIds = builder.toString();
                                }
                                // Without history the server call is skipped and the empty
                                // optional goes straight to zip.
                                if (TextUtils.isEmpty(actorIds)) {
                                    return Observable.just(optional);
                                } else {
                                    Map<String, String> options = new HashMap<>();
                                    options.put("actorIds", actorIds);
                                    return ServiceFactory.getDefaultService(RecommendApiService.class)
                                            .queryActorsLiveStatus(options)
                                            .map(new Function<BaseResponse<ActorLiveStatusResponseBean>, Optional<SearchWatchLiveWrapBean>>() {
                                                @Override
                                                public Optional<SearchWatchLiveWrapBean> apply(BaseResponse<ActorLiveStatusResponseBean> listBaseResponse) throws Exception {
                                                    // Statuses are written into the same objects
                                                    // wrapBean holds, so returning the original optional
                                                    // carries them.
                                                    List<WatchLiveHistoryBean> list = wrapBean.getList();
                                                    ActorLiveStatusResponseBean data = listBaseResponse.data;
                                                    if (data != null) {
                                                        List<ActorLiveStatusResponseBean.DatasBean> datas = data.getDatas();
                                                        if (ObjectUtils.isNotEmpty(datas)) {
                                                            for (ActorLiveStatusResponseBean.DatasBean element : datas) {
                                                                String id = element.getActorId();
                                                                // Entries without an actor id cannot be matched and
                                                                // are skipped; ids not present in the history are
                                                                // ignored.
                                                                if (TextUtils.isEmpty(id)) {
                                                                    continue;
                                                                }
                                                                Integer index = idIndex.get(id);
                                                                if (index != null) {
                                                                    list.get(index).setLiving(element.isLiveStatus());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    return optional;
                                                }
                                            });
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io()),
                ServiceFactory.getDefaultService(RecommendApiService.class)
                        .requestGuessData(true)
                        .map(SearchPresenterImpl::addGuessLikeHeader)
                        .subscribeOn(Schedulers.io())
                        .compose(new ErrorCheckerTransformer<>()),
                new BiFunction<Optional<SearchWatchLiveWrapBean>, Optional<GuessLikeBean>, Optional<List<MultiItemEntity>>>() {
                    @Override
                    public Optional<List<MultiItemEntity>> apply(Optional<SearchWatchLiveWrapBean> historyOptional, Optional<GuessLikeBean> guessOptional) throws Exception {
                        // A missing guess body leaves list null. A present one contributes its
                        // rooms, which addGuessLikeHeader has already put behind a type 22 item.
                        final List<HotspotRoomListBean> list = guessOptional.getValueOrNull() == null ?
                                null : guessOptional.getOrThrow().getDatas();
                        final SearchWatchLiveWrapBean historyWrap = historyOptional.getValueOrNull() == null ?
                                null : historyOptional.getOrThrow();
                        List<MultiItemEntity> entityList = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            entityList.addAll(list);
                        }
                        // History goes in front of everything, so a full result looks like
                        // [history wrap, header, room, room, ...]. With no history the list starts
                        // at the header, and with neither part it is empty.
                        if (historyWrap != null) {
                            entityList.add(0, historyWrap);
                        }
                        return new Optional<List<MultiItemEntity>>(entityList);
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onData(List<MultiItemEntity> value) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onRequestGuessDataSuccess(value);
                    }
                });
    }

    @Override
    public void doSearch(String keyword, String userid, boolean isFirstPage, int pageSize) {
        // Only a first-page call rewinds paging; later calls continue from the current pageIndex.
        if (isFirstPage) {
            pageIndex = 0;
        }
        // Page number and page size go to the API as strings.
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .doSearch(keyword, userid, pageIndex + "", pageSize + "")
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SearchBean>() {
                    @Override
                    public void onData(SearchBean value) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        pageIndex++;
                        getView().onGetSearchListSuccess(value);
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        // The base observer handles the error first, and then the view switches to
                        // its failure state.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetSearchFailure();
                    }
                });
    }

    // Inserts a header item (type 22) in front of a non-empty guess list
    public static BaseResponse<GuessLikeBean> addGuessLikeHeader(BaseResponse<GuessLikeBean> response) throws Exception {
        // Nothing is added when the body or its list is null or empty, so an empty guess result
        // gets no header.
        GuessLikeBean dataObj = (GuessLikeBean) response.data;
        if (dataObj == null) {
            return response;
        }
        List<HotspotRoomListBean> list = dataObj.getDatas();
        if (list == null || list.isEmpty()) {
            return response;
        }
        // The header is a bare HotspotRoomListBean whose only set field is its item type. It is
        // inserted into the response's own list, which is why the same response object is
        // returned.
        HotspotRoomListBean header = new HotspotRoomListBean();
        header.setItemType(22);
        list.add(0, header);
        return response;
    }
}
