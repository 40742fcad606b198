/*
 * Loads system notices page by page into a list, with earlier pages fetched by the adapter's
 * up-fetch when the user reaches the top. onInitView builds the list and adapter, then starts the
 * first request. Each successful response moves the page index forward, reverses the page and
 * inserts it at the top. A page shorter than 20 items ends paging, and an empty first result shows
 * the empty view.
 */
package com.normelio.ui.primsg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.MessageCenterApiService;
import com.yz.live.basicres.entity.SystemMessageBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.YzNimUtils;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nim 系统通知 消息 Fragment
 */
public class SystemMessageFragment extends BaseFragment {
    public List<SystemMessageBean.NoticeListItemBean> noticeList;
    public RecyclerView recyclerView;

    public SystemMessageAdapter adapter;

    /**
     * Advanced only on success, so a failed page is requested again on the next up-fetch.
     */
    public int pageIndex = 0;
    /**
     * The list is scrolled to its last row only after the first page arrives.
     */
    public boolean firstLoad = true;

    public View emptyView;

    private void scrollToLatest() {
        recyclerView.scrollToPosition(adapter.getData().size() - 1);
    }

    private void loadNotices() {
        UserInfo userInfo = YzUserManager.getUserInfo();
        // With no logged-in user nothing is requested, and the empty view is not shown either.
        if (userInfo == null) {
            return;
        }
        String authAccess = userInfo.getAuthAccess();
        // Users whose authAccess is "Y" request notice type 2; all others request type 1.
        boolean host = !TextUtils.isEmpty(authAccess) && "Y".equals(authAccess);
        ServiceFactory.getDefaultService(MessageCenterApiService.class)
                .getUserNoticeList(YzUserManager.getUid(), "" + pageIndex, "20", host ? 2 : 1)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<SystemMessageBean>() {
                    @Override
                    public void onData(SystemMessageBean data) throws Exception {
                        pageIndex++;
                        applyNotices(data.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error after some notices are loaded stops further up-fetch; an error
                        // on the first request shows the empty view.
                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                            // 不是第一次请求数据
                            adapter.getUpFetchModule().setUpFetchEnable(false);
                        } else {
                            // 第一次请求数据
                            adapter.setEmptyView(emptyView);
                        }
                    }
                });
    }

    private void applyNotices(List<SystemMessageBean.NoticeListItemBean> content) {
        // The page is reversed in place and then inserted at position 0, so a page [A, B, C]
        // appears as C, B, A above the existing rows.
        Collections.reverse(content);
        adapter.addData(0, content);
        // The check runs after the insert, so an empty adapter here means both this page and all
        // earlier ones were empty.
        if (content.size() == 0 && (adapter.getData() == null || adapter.getData().size() == 0)) {
            // 第一次加载并且返回值 <= 0
            adapter.setEmptyView(emptyView);
        } else if (content.size() < 20) {
            // A short page is taken as the last; for example, 12 items turns up-fetch off.
            adapter.getUpFetchModule().setUpFetchEnable(false);
        } else {
            adapter.getUpFetchModule().setUpFetchEnable(true);
        }

        if (firstLoad) {
            firstLoad = false;
            scrollToLatest();
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.nim_system_fragment;
    }

    @Override
    public void onInitView() {
        recyclerView = getView().findViewById(R.id.messageListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.nim_system_message_empty, null);

        adapter = new SystemMessageAdapter(new ArrayList<>());
        // The listener is set before the first load so that later pages can be requested through
        // up-fetch.
        adapter.getUpFetchModule().setOnUpFetchListener(this::loadNotices);
        // The request runs asynchronously, so setting the adapter on the next line still happens
        // before the response is applied.
        loadNotices();
        recyclerView.setAdapter(adapter);
        YzNimUtils.refreshUnread(this);
    }

    @Override
    public void onInitLazyData() {

    }
}
