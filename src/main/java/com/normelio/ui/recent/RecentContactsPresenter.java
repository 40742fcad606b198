/*
 * Loads the recent-conversation list, sorts it and asks the server which users are nobles. Each
 * result goes to the attached RecentContactView on the main thread. The local query and the sort
 * run on the computation scheduler, and their disposables are kept in recentQueryDisposable and
 * sortDisposable so that disposeSubscriptions2 can cancel them. Every callback reads getView()
 * again and skips delivery when it is null, so work that finishes after the view has detached is
 * dropped.
 */
package com.normelio.ui.recent;

import android.util.Log;

import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 最近联系人列表presenter
 */
public class RecentContactsPresenter extends BasePresenter<RecentContactView> {

    public static final String TAG = "RecentContactsPresenter";

    /**
     * Stays null until the first query. After that it holds the latest query so the next call or
     * disposeSubscriptions2 can cancel it.
     */
    public Disposable recentQueryDisposable;

    /**
     * Each sortRecentContacts call assigns it, so disposeSubscriptions2 can only cancel the sort
     * stored last.
     */
    public Disposable sortDisposable;

    /**
     * The store that the recent-contact query reads from. queryRecentContacts always calls it off
     * the main thread.
     */
    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();


    /**
     * Cancels the tracked query and sort. The noble-info request is not tracked here; it is tied
     * to the view through LifeCycleTransformer instead.
     */
    public void disposeSubscriptions2() {

        if (recentQueryDisposable != null) {
            recentQueryDisposable.dispose();
        }
        if (sortDisposable != null) {
            sortDisposable.dispose();
        }
    }

    /**
     * 加载最近会话列表
     */
    public void queryRecentContacts() {
        // Each call disposes the previous query before replacing recentQueryDisposable, so an
        // earlier query cannot deliver its result.
        if (recentQueryDisposable != null) {
            recentQueryDisposable.dispose();
        }
        recentQueryDisposable = Observable.fromCallable(new Callable<List<ImChatBean>>() {
            @Override
            public List<ImChatBean> call() throws Exception {
                return chatDb.queryLastChatEveryOne();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImChatBean>>() {
                    @Override
                    public void accept(List<ImChatBean> recentContacts) throws Exception {
                        RecentContactView view = getView();
                        if (view != null) {
                            view.onRecentMsgQuery(recentContacts);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query is only logged. The view gets no callback and keeps the
                        // list it already has.
                        Log.e(TAG, "queryRecentContacts failed", throwable);
                    }
                });
    }


    /**
     * 获取用户是否贵族
     */
    public void queryUserNobleInfo(final Set<String> userIds, final ImChatBean chatBean) {
        // The server expects a body with a single "userIds" key that holds the whole id set.
        Map<String, Set<String>> ids = new HashMap<>();
        ids.put("userIds", userIds);
        UserInfoService apiService = ServiceFactory.getDefaultService(UserInfoService.class);
        apiService.getUserNobleInfo(ids)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<List<Long>>>() {
                    @Override
                    public void onData(BaseData<List<Long>> data) throws Exception {
                        RecentContactView view = getView();
                        if (view != null) {
                            // userIds and chatBean come back unchanged, so the view can pair the
                            // returned list with the request that caused it.
                            view.onUserNobleInfo(data.getData(), userIds, chatBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ToastObserver's own error handling runs first; only then is the view
                        // told that the lookup failed.
                        super.onError(e);
                        RecentContactView view = getView();
                        if (view != null) {
                            view.onUserNobleFail();
                        }
                    }
                });
    }

    /**
     * 在后台线程排序最近联系人, 完成后回调给view
     */
    public void sortRecentContacts(final List<ImChatBean> list, final Comparator<ImChatBean> comp, final long time) {

        // The sort works on a copy, so the caller's list keeps its order while the sort runs. time
        // is passed back as given so the view can match the result to its request.
        sortDisposable = Observable.fromCallable(new Callable<List<ImChatBean>>() {
            @Override
            public List<ImChatBean> call() throws Exception {
                ArrayList<ImChatBean> items = new ArrayList<>(list);
                Collections.sort(items, comp);
                return items;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImChatBean>>() {
                    @Override
                    public void accept(List<ImChatBean> items) throws Exception {
                        RecentContactView view = getView();
                        if (view != null) {
                            view.onRecentMsgSorted(items, time);
                        }
                    }
                });
    }
}
