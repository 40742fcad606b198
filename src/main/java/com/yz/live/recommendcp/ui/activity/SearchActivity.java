/*
 * Hosts the search screen. Before any search it shows the combined watch-history and guess list
 * from SearchPresenterImpl; after a search it shows paged keyword results in the same adapter.
 * Typing only enables or disables the search button. A search starts from the keyboard action or
 * the button, replaces the list with the first page and turns on load-more if that page was full.
 * Follow buttons go through RelationPresenterImpl, with a per-item operating flag held until a
 * success or failure callback, and opening a live room sets needRefreshGuess so onResume reloads
 * the guess list.
 */
package com.yz.live.recommendcp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basiclib.widget.CommonLoadMoreView;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;
import com.yz.live.basicres.event.CheckNewestTabEvent;
import com.yz.live.basicres.event.OtherCenterFinishEvent;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.TextViewTextObservable;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.SearchBean;
import com.yz.live.recommendcp.contract.RecommendContract;
import com.yz.live.recommendcp.presenter.SearchPresenterImpl;
import com.yz.live.recommendcp.ui.adapter.SearchListAdapter;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements RecommendContract.SearchView, CommonContract.RelationView {
    @BindView(R2.id.tv_search)
    public TextView tvSearch;
    @BindView(R2.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R2.id.edit_search)
    public EditText editSearch;

    /**
     * keyword holds the last submitted, trimmed text and is reused by load-more and reloads.
     * userId is the uid as text when logged in, otherwise empty.
     */
    public String keyword, userId;
    public SearchPresenterImpl presenter;
    public RelationPresenterImpl relationPresenter;
    public SearchListAdapter adapter;
    /**
     * Page size sent with every search, and also the threshold for more pages: a page shorter than
     * this ends load-more.
     */
    public int pageSize = 20;
    public View emptyView;
    /**
     * Subscription to the input text, disposed in onDestroy.
     */
    public Disposable searchDisposable;
    /**
     * Set when a live room is opened from this screen, so that coming back refreshes the guess
     * list; requestGuess clears it.
     */
    public boolean needRefreshGuess;

    private void clearAdapterData() {
        // Notifies the adapter only when something was actually removed.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void detachPresenters() {
        PresenterUtils.detachAll(presenter, relationPresenter);
    }

    private void openUserCenter(long userId) {
        Intent intent = new Intent(this, OthersCenterActivity.class);
        intent.putExtra("uid", userId);
        startActivity(intent);
    }

    private void jumpToLiveRoom(long roomId, String coverUrl, String title) {
        needRefreshGuess = true;
        // Setting the flag before the jump makes the next onResume reload the guess list.
        CheckJumpUtils.checkJump2(roomId);
    }

    private void initPresenter() {
        presenter = new SearchPresenterImpl();
        presenter.attachView(this);
        relationPresenter = new RelationPresenterImpl();
        relationPresenter.attachView(this);
    }

    private void onWatchHistoryClick(WatchLiveHistoryBean itemBean) {
        // A live entry opens its room. Otherwise the same room id, parsed as a long, is opened as
        // a user center.
        if (itemBean.isLiving()) {
            CheckJumpUtils.checkJumpFromString(itemBean.getRoomId());
        } else {
            openUserCenter(FormatUtils.parseLong(itemBean.getRoomId()));
        }
    }

    private void onResultItemClick(int position) {
        MultiItemEntity multiItemEntity = adapter.getData().get(position);
        // Type 11 items open the user center, and type 33 items open their room only while live.
        // Clicks on any other type do nothing.
        switch (multiItemEntity.getItemType()) {
            case 11: {
                long id = ((SearchBean.ContentBean) multiItemEntity).getId();
                openUserCenter(id);
                break;
            }
            case 33: {
                HotspotRoomListBean bean = (HotspotRoomListBean) multiItemEntity;
                if (bean.isLiveStatus()) {
                    needRefreshGuess = true;
                    CheckJumpUtils.checkJump2(bean.getId());
                }
                break;
            }
        }
    }

    private void bindSearchInput() {
        // Returning true consumes the keyboard search action so nothing else handles it.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        // skip(1) drops the first emitted text, so only later values toggle the button. Empty text
        // disables the button and greys it; any text enables it and darkens it.
        searchDisposable = new TextViewTextObservable(editSearch)
                .debounce(0, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (TextUtils.isEmpty(charSequence)) {
                            tvSearch.setEnabled(false);
                            tvSearch.setTextColor(getResources().getColor(R.color.common_color_c7c7c7));
                        } else {
                            tvSearch.setEnabled(true);
                            tvSearch.setTextColor(getResources().getColor(R.color.common_color_1e1e1e));
                        }
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void loadData() {
        // Without a connection, the list is hidden, the no-network layout is shown and no request
        // is made.
        if (NetworkUtils.isConnected()) {
            rvSearch.setVisibility(View.VISIBLE);
            llNoNetwork.setVisibility(View.GONE);
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showShortText("搜索内容为空");
                // A null result only makes the list visible again; the current rows are kept.
                onGetSearchListSuccess(null);
            } else {
                // Always requests the first page, so pageIndex rewinds and the result replaces the
                // list.
                presenter.doSearch(keyword, userId, true, pageSize);
            }
        } else {
            rvSearch.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreData() {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortText("搜索内容为空");
            // The load-more is marked failed rather than finished, because no request was made.
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            presenter.doSearch(keyword, userId, false, pageSize);
        }
    }

    private void initAdapter() {
        // Two columns; the span lookup below decides which types fill a whole row.
        rvSearch.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load requests that arrive while the activity is finishing are ignored.
            if (!isFinishing()) {
                loadMoreData();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_has_attention || id == R.id.tv_no_attention) {
                SearchBean.ContentBean itemBean = (SearchBean.ContentBean) this.adapter.getData().get(position);
                // The operating flag blocks repeat taps until one of the relation callbacks clears
                // it.
                if (!itemBean.isOperating()) {
                    itemBean.setOperating(true);
                    // 0 cancels the follow, 1 follows
                    int handleType = id == R.id.iv_has_attention ? 0 : 1;
                    // The position travels with the request so the callbacks can find the item
                    // again.
                    RelationRequestBean bean = new RelationRequestBean(YzUserManager.getUid(), itemBean.getId(), handleType);
                    relationPresenter.doRelationOperation(bean, position);
                }
            } else if (id == R.id.tv_clear) {
                confirmClearHistory();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Dispatches on the adapter's class: items of the outer adapter go to
            // onResultItemClick, and entries of the nested watch-history adapter go to
            // onWatchHistoryClick.
            if (adapter instanceof SearchListAdapter) {
                onResultItemClick(position);
            } else if (adapter instanceof SearchListAdapter.WatchLiveAdapter) {
                SearchListAdapter.WatchLiveAdapter adapter1 = (SearchListAdapter.WatchLiveAdapter) adapter;
                WatchLiveHistoryBean itemBean = (WatchLiveHistoryBean) adapter1.getData().get(position);
                onWatchHistoryClick(itemBean);
            }
        });
        // Types 11, 22 and 44 take both columns. Every other type, such as the type 33 guess
        // rooms, takes one, so those items pair up two per row.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            switch (adapter.getData().get(position).getItemType()) {
                case 11:
                case 22:
                case 44:
                    return 2;
                default:
                    return 1;
            }
        });
        // Load-more starts off; only a full first page of search results turns it on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        rvSearch.setAdapter(adapter);
    }

    private void finishLoadMore(int size) {
        // With pageSize 20, a page of 7 rows ends load-more, while a page of 20 completes it and
        // allows another request.
        if (size < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void requestGuess() {
        // The flag is cleared before the request, so one return to the screen triggers one
        // refresh.
        needRefreshGuess = false;
        presenter.requestGuessData();
    }

    private void startSearch() {
        // The trimmed text is stored even when empty, so later load-more and reload calls see the
        // same value.
        keyword = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortText("搜索内容不能为空");
        } else {
            loadData();
            KeyboardUtils.hideSoftInput(this);
        }
    }

    private void showResultList() {
        if (isFinishing()) {
            return;
        }
        if (rvSearch.getVisibility() != View.VISIBLE) {
            rvSearch.setVisibility(View.VISIBLE);
        }
        // Hides a load-fail layout left by an earlier failed search.
        if (llLoadFail.getVisibility() != View.GONE) {
            llLoadFail.setVisibility(View.GONE);
        }
    }

    private void confirmClearHistory() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.recommend_clear_all_watch_record)
                .setPositiveButton(R.string.common_hint_sure, (di, i) -> {
                    di.dismiss();
                    // On success the presenter calls onDeleteAllWatchLiveRecordSuccess, which
                    // reloads the guess list.
                    presenter.deleteAllWatchLiveRecord();
                })
                .setNegativeButton(R.string.common_hint_cancel, (di, i) -> di.dismiss())
                .create()
                .show();
    }

    private void showEmptyView() {
        // Inflated once and then reused. Its button posts CheckNewestTabEvent and closes this
        // screen.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.recommend_search_empty_layout, (ViewGroup) rvSearch.getParent(), false);
            emptyView.findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CheckNewestTabEvent());
                    finish();
                }
            });
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_activity_search;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false, 21)
                .init();
    }

    @Override
    public void initVariables() {
        initPresenter();
        if (YzUserManager.isStatusLogin()) {
            // The uid is sent as text with every search.
            userId = "" + YzUserManager.getUid();
        } else {
            userId = "";
        }
    }

    @Override
    public boolean shouldUseLoadFailLayout() {
        return true;
    }

    @Override
    public boolean shouldUseNoNetworkLayout() {
        return true;
    }

    @Override
    public void initViews() {
        editSearch.requestFocus();
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        // Input and adapter are set up before requestGuess, because the guess callback writes into
        // the adapter.
        bindSearchInput();
        initAdapter();
        requestGuess();
    }

    @Override
    public void onDeleteAllWatchLiveRecordSuccess() {
        // Reloads the list so the removed history disappears from it.
        requestGuess();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.clearEffectCache();
        }
        if (searchDisposable != null) {
            // Stops text updates from reaching a destroyed view.
            searchDisposable.dispose();
        }
        super.onDestroy();
        // Presenters are detached last. Network results that arrive later see no attached view and
        // are dropped.
        detachPresenters();
    }

    @Override
    public void onDoRelationOperationFailure(int position) {
        // The list may have been replaced since the request, so a position that is out of range,
        // or that now holds another type, is ignored.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MultiItemEntity multiItemEntity = adapter.getData().get(position);
        if (multiItemEntity.getItemType() != 11) {
            return;
        }
        ((SearchBean.ContentBean) multiItemEntity).setOperating(false);
    }

    @Override
    public void onDoRelationOperationSuccess(RelationResponseBean result, int position, long id) {
        // The toast depends only on the relation value and is shown even when the item can no
        // longer be found. Values other than -1, 0, 1 and 2 show no toast.
        if (result.getRelation() == 0
                || result.getRelation() == 2) {
            //关注成功
            ToastUtils.showShort(R.string.common_attention_success);
        } else if (result.getRelation() == -1
                || result.getRelation() == 1) {
            //取消关注成功
            ToastUtils.showShort(R.string.common_cancel_attention_success);
        }
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MultiItemEntity multiItemEntity = adapter.getData().get(position);
        if (multiItemEntity.getItemType() != 11) {
            return;
        }
        // The follow state changes only if the item still has the requested user id, which guards
        // against a list replaced by a new search. Either way the operating flag is cleared and
        // the row is redrawn.
        SearchBean.ContentBean itemBean = (SearchBean.ContentBean) multiItemEntity;
        if (result.getRelation() == 0
                || result.getRelation() == 2) {
            //关注成功
            if (id == itemBean.getId()) {
                itemBean.setFocusStatus(true);
            }
        } else if (result.getRelation() == -1
                || result.getRelation() == 1) {
            //取消关注成功
            if (id == itemBean.getId()) {
                itemBean.setFocusStatus(false);
            }
        }
        itemBean.setOperating(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onGetSearchFailure() {
        // A failed load-more keeps the loaded rows; a failed first page replaces the list with the
        // load-fail layout.
        if (adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            rvSearch.setVisibility(View.GONE);
            llLoadFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetSearchListSuccess(SearchBean result) {
        showResultList();
        if (result == null) {
            return;
        }
        List<SearchBean.ContentBean> dataList = result.getContent();
        int size = dataList == null ? 0 : dataList.size();
        // When no load-more is running, this is a first page. Its rows replace the list, or an
        // empty result clears the list and shows the empty view. Load-more is turned on only for a
        // full page, e.g. 20 of 20 rows but not 5.
        if (!adapter.getLoadMoreModule().isLoading()) {
            if (size > 0) {
                adapter.replaceData(dataList);
            } else {
                clearAdapterData();
                showEmptyView();
            }
            adapter.getLoadMoreModule().setEnableLoadMore(size >= pageSize);
        } else {
            if (size > 0) {
                // Appended rows are followed by finishLoadMore, which ends paging on a short page.
                adapter.addData(dataList);
            }
            finishLoadMore(size);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOtherCenterFinishEvent(OtherCenterFinishEvent event) {
        // Reruns the current search from the first page; before any search, nothing happens.
        if (!TextUtils.isEmpty(keyword)) {
            loadData();
        }
    }

    @Override
    public void onRequestGuessDataSuccess(List<MultiItemEntity> data) {
        adapter.setNewData(data);
        // The guess and history list is never paged.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshGuess) {
            requestGuess();
        }
    }

    @OnClick({R2.id.back_img, R2.id.iv_clear, R2.id.tv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            onBackPressed();
        } else if (id == R.id.iv_clear) {
            // Clearing the text also disables the search button through the text subscription.
            editSearch.setText(null);
        } else if (id == R.id.tv_search) {
            startSearch();
        }
    }

    @Override
    public void refreshClick() {
        super.refreshClick();
        // The retry reruns the current search from the first page.
        loadData();
    }

    @Override
    public void reloadLogic() {
        super.reloadLogic();
        // Shows the list and hides the load-fail layout before the new request.
        showResultList();
        loadData();
    }
}
