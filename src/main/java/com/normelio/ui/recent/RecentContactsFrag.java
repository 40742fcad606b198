/*
 * Shows the current user's recent chat contacts as a sorted list with a pinned anchor greeting row
 * and a system-notice row. initData reads the anchor from the arguments and asks
 * RecentContactsPresenter for recent chats. onRecentMsgQuery seeds targetTimes and has the
 * presenter sort the chats. onRecentMsgSorted builds or refreshes the adapter, adds the extra
 * rows, then requests pendants and noble info; onUserNobleInfo writes that info back into
 * targetTimes and resorts. YqMsgReceiver callbacks and EventBus events then patch rows live until
 * onDestroyView unregisters them.
 */
package com.normelio.ui.recent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.normelio.ui.primsg.ReadEvent;
import com.normelio.ui.primsg.SendEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.apiservice.MessageCenterApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.FeedBackRequestBean;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.basicres.entity.NimAnchorInfo;
import com.yz.live.basicres.entity.SystemMessageClearEvent;
import com.yz.live.basicres.entity.SystemMessageLastBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.BaseObserver;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.presenter.PendantFetchPresenterImpl;
import com.yz.live.basicres.utils.YzNimUtils;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives presenter results through RecentContactView and pendant URLs through FetchPendantView,
 * so every list update arrives as a callback into this fragment.
 */
public class RecentContactsFrag extends RxFragment implements RecentContactView,
        CommonContract.FetchPendantView {

    public static final String TAG = RecentContactsFrag.class.getSimpleName();

    /**
     * Despite its name, this key holds the whole serializable NimAnchorInfo written by newInstance
     * and read back in initData.
     */
    public static final String ANCHOR_ID_KEY = "KEY_ANCHOR_ID";

    /**
     * Preference key under which saveIgnoreTimeAndRefresh stores MsgHelper.currentTime().
     */
    public static final String IGNORE_TIME_KEY = "KEY_IGNORE_TIME";

    public View rootView;
    public RecyclerView recyclerView;
    public RecentContactsAdapter adapter;
    /**
     * Set true in onViewCreated and cleared at the end of onRecentMsgSorted; while true,
     * onRecentMsgSorted creates the RecyclerView setup and adapter instead of calling setNewData.
     */
    public boolean isFirstLoad;
    /**
     * 主播信息
     */
    public NimAnchorInfo anchorInfo;
    /**
     * Zero means no anchor: addAnchorGreeting and the comparator then skip all anchor handling.
     */
    public long anchorUid;

    public RecentContactsPresenter presenter;

    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();
    public List<ImChatBean> recentList = new ArrayList<>();
    /**
     * Keyed by String.valueOf(targetId). Values start at 0 and are later overwritten with the
     * numbers from onUserNobleInfo; the comparator treats a value of 5 or more as "exchanged". The
     * key set also drives the pendant and noble-info requests.
     */
    public Map<String, Long> targetTimes = new HashMap<>();
    public PendantFetchPresenterImpl pendantPresenter;
    public OnClickItemCallback onClickItemCallback;
    /**
     * Ids sent to the pendant presenter: refilled from targetTimes by fetchPendants and appended
     * to by fetchPendant2.
     */
    public List<String> pendingFetchIds = new ArrayList<>();
    /**
     * Built once by initComparator and reused, so it keeps the anchor uid passed on that first
     * call.
     */
    public Comparator<ImChatBean> comparator;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    public YqMsgReceiver.OnOfflineEndListener offlineEndListener;

    public UserDb<ImUserInfoBean> userDb = new UserInfoBeanDb();


    /**
     * A null anchorInfo is allowed here; initData only reads the uid when the deserialized value
     * is non-null.
     */
    public static RecentContactsFrag newInstance(NimAnchorInfo anchorInfo) {
        RecentContactsFrag frag = new RecentContactsFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ANCHOR_ID_KEY, anchorInfo);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * 添加主播默认会话
     */
    private void addAnchorGreeting(List<ImChatBean> chatBeans, long anchorId) {
        if (anchorId != 0) {
            if (chatBeans.size() == 0 || chatBeans.get(0).getTargetId() != anchorId) {
                ImChatBean bean = new ImChatBean();
                bean.setTargetId(anchorId);
                Log.d("屠龙宝刀", "用户信息：" + anchorId);
                bean.setContent("Hi，我是主播，快来跟我聊天吧~");
                chatBeans.add(0, bean);
            }
        }
    }

    /**
     * Does nothing before the adapter exists. Otherwise, when no row has a target id equal to
     * PAY_APP_ID, it posts a feed request for the current uid; data and API errors are ignored.
     * LifeCycleTransformer ties the request to this fragment's lifecycle.
     */
    private void sendFeedMessageIfNeeded(List<ImChatBean> dataList) {
        if (adapter == null) {
            return;
        }
        if (!containsAnchorGreeting(dataList)) {
            ServiceFactory.getDefaultService(CommonApiService.class).sendFeedMessage(new FeedBackRequestBean(YzUserManager.getUid()))
                    .compose(new RemoteTransformer<>())
                    .compose(new LifeCycleTransformer<>(this))
                    .subscribe(new BaseObserver<BaseResponse.ErrorResponse>() {
                        @Override
                        public void onData(BaseResponse.ErrorResponse datas) throws Exception {
                        }

                        @Override
                        public void onApiError(ErrorException e) throws Exception {
                        }
                    });
        }
    }

    /**
     * Appends the placeholder system-notice row with id -10086 to the end of the list before any
     * user check, so the row exists even without user info. Its content and time are filled in
     * later from the latest-notice request.
     */
    private void addSystemNotice(List<ImChatBean> dataList) {
        if (adapter == null) {
            return;
        }
        ImChatBean bean = new ImChatBean();
        bean.setTargetId(-10086);
        bean.setContent("还没有收到系统通知哦");
        dataList.add(bean);

        UserInfo userInfo = YzUserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String authAccess = userInfo.getAuthAccess();
        // Only an authAccess of exactly "Y" counts as anchor; null, empty or any other value gives
        // false. The request then passes 2 for anchors and 1 for others.
        boolean isAnchor = TextUtils.isEmpty(authAccess) ? Boolean.FALSE : "Y".equals(authAccess) ? Boolean.TRUE : Boolean.FALSE;
        ServiceFactory.getDefaultService(MessageCenterApiService.class).getNoticeLatest(YzUserManager.getUid(), isAnchor ? 2 : 1)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<SystemMessageLastBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(SystemMessageLastBean datas) throws Exception {
                        if (datas == null || datas.getLatestNotice() == null) {
                            return;
                        }
                        // The response arrives after the list has been handed to the adapter, so
                        // it patches the adapter's data. Only the first -10086 row is updated.
                        for (ImChatBean bean : adapter.getData()) {
                            if (bean.getTargetId() != FormatUtils.parseLong("-10086")) {
                                continue;
                            }
                            bean.setContent(datas.getLatestNotice().getContent());
                            bean.setTime(TimeUtils.string2Millis(datas.getLatestNotice().getPublishTime()));
                            /**
                             * 1.接口返回有totalElements字段
                             * 2.本地存储的上次查看值不为空，并且不为-1
                             * 3.本地存储的上次查看值小于totalElements字段
                             */
                            Integer localReadNum = YzUserManager.getSystemMessageCount();
                            // Example: totalElements 12 and a stored count of 10 set showUnread; a
                            // stored count of -1 or null, or a missing total, leaves the flag as
                            // it was. This path only ever sets the flag to true.
                            if (datas.getTotalElements() != null &&
                                    localReadNum != null &&
                                    localReadNum != -1 &&
                                    localReadNum < datas.getTotalElements()) {
                                adapter.showUnread = true;
                            }
                            break;
                        }
                        // Runs even when no -10086 row was found, which just redraws the list.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * True when any row's target id equals PAY_APP_ID parsed as a long; an empty list gives false.
     */
    private boolean containsAnchorGreeting(List<ImChatBean> dataList) {
        for (ImChatBean bean : dataList) {
            if (bean.getTargetId() == FormatUtils.parseLong(AppConstants.PAY_APP_ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 固定会话的排序优先级，数值越大越靠前
     */
    public static int getSortPriority(String targetId) {
        if ("-10086".equals(targetId)) {
            return 3;
        } else if (AppConstants.PAY_APP_ID.equals(targetId)) {
            return 2;
        } else if (AppConstants.PAY_CHANNEL_ID.equals(targetId)) {
            return 1;
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pri_msg_recent_contact_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set before initData, because the presenter result reaches
        // onRecentMsgSorted, which calls rootView.findViewById on first load.
        rootView = view;
        isFirstLoad = true;

        initData();
        YqMsgReceiver.addOfflineEndListener(offlineEndListener = new YqMsgReceiver.OnOfflineEndListener() {
            @Override
            public void onOfflineEnd() {
                // view.post runs the reload on the UI thread's queue, where the adapter and list
                // are touched.
                view.post(() -> {
                    loadRecentContacts();
                });
            }
        });
    }

    /**
     * Creates and attaches a new pendant presenter on each call and requests pendants for every id
     * in targetTimes; results arrive in fetchUrlResult.
     */
    private void fetchPendants() {
        pendingFetchIds.clear();
        pendingFetchIds.addAll(targetTimes.keySet());
        pendantPresenter = new PendantFetchPresenterImpl();
        pendantPresenter.attachView(this);
        pendantPresenter.fetchPendant(pendingFetchIds);
    }

    /**
     * Requests only when the shared icon cache has no entry for uid, and appends to
     * pendingFetchIds so the whole accumulated list is sent again. pendantPresenter must already
     * be set by fetchPendants.
     */
    private void fetchPendant2(long uid) {
        if (YqAppCache.iconCache == null || YqAppCache.iconCache.get(String.valueOf(uid)) == null) {
            pendingFetchIds.add(String.valueOf(uid));
            pendantPresenter.fetchPendant(pendingFetchIds);
        }
    }

    /**
     * No-op until the first load has created the adapter.
     */
    public void saveIgnoreTimeAndRefresh() {
        if (adapter == null) {
            return;
        }
        SPUtils.getInstance().put(IGNORE_TIME_KEY, MsgHelper.currentTime());
        YzNimUtils.refreshUnread(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Undoes every registration made in initData and onViewCreated, so a recreated view does
        // not receive callbacks twice. The presenter field is kept, so loadRecentContacts reuses
        // it later.
        super.onDestroyView();
        presenter.disposeSubscriptions2();
        EventBus.getDefault().unregister(this);
        YqMsgReceiver.removeUserInfoCallback(userInfoCallback);
        YqMsgReceiver.removeReceiveCallback(receiveCallback);
        YqMsgReceiver.removeOfflineEndListener(offlineEndListener);
    }

    @Subscribe
    public void readSysEvent(SystemMessageClearEvent event) {
        // Redraws all rows so each one re-reads its unread state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化排序规则
     */
    private void initComparator(long anchorUid) {
        if (comparator != null) {
            return;
        }
        comparator = new Comparator<ImChatBean>() {
            @Override
            public int compare(ImChatBean o1, ImChatBean o2) {
                // Returned before the anchor checks, so comparing the anchor row with itself gives
                // 0.
                if (o1.getTargetId() == o2.getTargetId()) {
                    return 0;
                }
                if (anchorUid != 0) {
                    if (o1.getTargetId() == anchorUid) return -1;
                    if (o2.getTargetId() == anchorUid) return 1;
                }
                if (getSortPriority(o1.getTargetId() + "") > getSortPriority(o2.getTargetId() + "")) {
                    return -1;
                } else if (getSortPriority(o1.getTargetId() + "") < getSortPriority(o2.getTargetId() + "")) {
                    return 1;
                } else {
                    // Each comparison reads both users from userDb, so one sort performs many
                    // database lookups.
                    ImUserInfoBean infoBean1 = userDb.queryById(o1.getTargetId());
                    boolean msg1Info = ImUserInfoBean.hasNoInfo(infoBean1);
                    ImUserInfoBean infoBean2 = userDb.queryById(o2.getTargetId());
                    boolean msg2Info = ImUserInfoBean.hasNoInfo(infoBean2);

                    if (msg1Info) {
                        if (!msg2Info) {//没有用户信息的排在后面
                            return 1;
                        } else {
                            // Two rows without user info fall back to newest time first.
                            return Long.compare(o2.getTime(), o1.getTime());
                        }
                    } else if (msg2Info) {
                        return -1;
                    }
                    boolean msg1HighRich = infoBean1.getUserLevel() >= 60;
                    Long targetTime1 = targetTimes.get(String.valueOf(infoBean1.getUserId()));
                    boolean msg1HadExchange = false;
                    if (targetTime1 != null) msg1HadExchange = targetTime1.longValue() >= 5;
                    boolean msg2HighRich = infoBean2.getUserLevel() >= 60;
                    Long targetTime2 = targetTimes.get(String.valueOf(infoBean2.getUserId()));

                    boolean msg2HadExchange = false;
                    if (targetTime2 != null) msg2HadExchange = targetTime2 >= 5;

                    if (msg1HadExchange) {
                        if (msg2HadExchange) {//都交流过
                            if (infoBean1.getNobilityId() == infoBean2.getNobilityId()) {
                                if (infoBean1.getUserLevel() == infoBean2.getUserLevel()) {
                                    return Long.compare(o2.getTime(), o1.getTime());
                                }
                                // Subtraction gives descending order: levels 40 and 55 return 15,
                                // placing o2 first.
                                return infoBean2.getUserLevel() - infoBean1.getUserLevel();
                            }
                            return infoBean2.getNobilityId() - infoBean1.getNobilityId();
                        }
                        // Only o1 is exchanged, so it goes first regardless of level.
                        return -1;
                    }
                    if (msg1HighRich) {
                        if (msg2HadExchange) return 1;
                        if (msg2HighRich) {
                            if (infoBean1.getUserLevel() == infoBean2.getUserLevel()) {
                                return Long.compare(o2.getTime(), o1.getTime());
                            }
                            return infoBean2.getUserLevel() - infoBean1.getUserLevel();
                        } else {
                            return -1;//msg2不是高贵族
                        }
                    }
                    if (msg2HadExchange || msg2HighRich) return 1;//msg2交流过或msg2是高贵族
                    // Neither exchanged nor at level 60 or above: newest message first.
                    return Long.compare(o2.getTime(), o1.getTime());
                }
            }
        };
    }

    @Override
    public void onRecentMsgQuery(List<ImChatBean> result) {
        // Replaces the list and resets targetTimes, so every recent target starts at 0 until noble
        // info arrives.
        this.recentList = result;
        targetTimes.clear();
        int size = recentList.size();
        Lg.d(TAG, "recent size :" + size);
        for (int i = 0; i < size; i++) {
            ImChatBean chatBean = recentList.get(i);
            Lg.d(TAG, "最近联系列表：" + chatBean);
            targetTimes.put(String.valueOf(chatBean.getTargetId()), 0L);//最近联系列表
        }
        // An empty result skips sorting but still reaches onRecentMsgSorted with a fresh list, so
        // the greeting and notice rows are still added.
        if (recentList.size() == 0) {
            onRecentMsgSorted(new ArrayList<>(), anchorUid);
        } else {
            initComparator(anchorUid);
            presenter.sortRecentContacts(recentList, comparator, anchorUid);
        }
    }

    @Override
    public void onRecentMsgSorted(List<ImChatBean> msgList, long resultAnchorUid) {
        // On first load the adapter is built from msgList before the greeting and notice rows are
        // added to that list.
        if (isFirstLoad) {
            recyclerView = rootView.findViewById(R.id.rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RecentContactsAdapter(msgList, anchorInfo);
        }
        addAnchorGreeting(msgList, resultAnchorUid);
        addSystemNotice(msgList);
        sendFeedMessageIfNeeded(msgList);
        if (isFirstLoad) {
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the row from the adapter's current data because rows move after each
                    // resort.
                    long targetId = RecentContactsFrag.this.adapter.getData().get(position).getTargetId();
                    if (view.getId() == R.id.tv_delete) {
                        // Deletion clears the id from targetTimes and removes the chats from
                        // chatDb, so a reload does not bring the row back from this fragment's
                        // state.
                        targetTimes.remove(String.valueOf(targetId));
                        chatDb.deleteAllByUserId(targetId);
                        RecentContactsFrag.this.adapter.remove(position);
                    } else if (view.getId() == R.id.content) {
                        if (onClickItemCallback != null) {
                            // The anchor row passes the anchor account, the system-notice row
                            // calls onClickSystem, and every other row passes an empty account.
                            if (position == RecentContactsFrag.this.adapter.getAnchorPosition()) {
                                onClickItemCallback.onClickItem(targetId, anchorInfo.getAccount());
                            } else if (targetId == FormatUtils.parseLong("-10086")) {
                                onClickItemCallback.onClickSystem();
                            } else {
                                onClickItemCallback.onClickItem(targetId, "");
                            }
                        }
                    } else if (view.getId() == R.id.iv_avatar) {
                        Intent intent = new Intent(getContext(), OthersCenterActivity.class);
                        intent.putExtra("uid", targetId);
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Later loads swap in the new list instead of rebuilding the adapter.
            adapter.setNewData(msgList);
        }
        isFirstLoad = false;
        // Both requests use targetTimes keys. These come only from recent chats and received
        // messages, so the greeting placeholder and the -10086 row are never included.
        fetchPendants();
        presenter.queryUserNobleInfo(targetTimes.keySet(), null);
    }

    @Override
    public void onUserNobleInfo(List<Long> nobilityList, Set<String> targetIdSet, ImChatBean chatBeanFromNet) {
        if (nobilityList != null && nobilityList.size() > 0) {
            Iterator<Long> nobilityIterator = nobilityList.iterator();
            Iterator<String> targetIdIterator = targetIdSet.iterator();
            while (targetIdIterator.hasNext()) {
                String targetId = targetIdIterator.next();
                if (nobilityIterator.hasNext()) {
                    Long nobilityId = nobilityIterator.next();
                    Lg.d(TAG, "targetId : " + targetId + " --- nobilityId : " + nobilityId);
                    targetTimes.put(targetId, nobilityId);//贵族信息
                }
            }
        }
        // Set when a message from an unknown target arrives: the old row for that target is
        // removed first so the list holds one row per target, then the new one is resorted into
        // place.
        if (chatBeanFromNet != null) {
            List<ImChatBean> datas = adapter.getData();
            //先删除原来的数据再添加，否则数据会被隐藏（添加的数据和原来的数据相同）
            ImChatBean temp = null;
            for (ImChatBean bean : datas) {
                if (bean != null && bean.getTargetId() == chatBeanFromNet.getTargetId()) {
                    temp = bean;
                    break;
                }
            }
            if (temp != null) {
                datas.remove(temp);
            }
            datas.add(0, chatBeanFromNet);
        }
        Collections.sort(adapter.getData(), comparator);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchUrlResult(Map<String, FetchUserIconUrlResponseBean.IconContain> urlResult) {
        if (urlResult != null) {
            YqAppCache.iconCache = urlResult;
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void readEvent(ReadEvent event) {
        // Redraws only the first row matching the read target.
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            ImChatBean chatBean = adapter.getData().get(i);
            if (chatBean.getTargetId() == event.targetId) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Ignores messages until the first load has created recyclerView, then does its work on the UI
     * thread via post.
     */
    public YqMsgReceiver.OnReceiveCallback receiveCallback = new YqMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(ImChatBean msg) {
            if (recyclerView == null) return;
            long targetId = msg.getTargetId();
            recyclerView.post(() -> {
                List<ImChatBean> data = adapter.getData();
                long anchorUid = anchorInfo == null ? 0 : anchorInfo.getUid();
                // The anchor's message overwrites index 0 directly, relying on the anchor row
                // always being first.
                if (0 != anchorUid && anchorUid == targetId) {
                    adapter.getData().set(0, msg);
                    adapter.notifyItemChanged(0);
                } else {
                    initComparator(anchorUid);
                    // For a new target, the id is registered with 0 and the message goes through
                    // queryUserNobleInfo, so onUserNobleInfo inserts it after its info arrives.
                    // For a known target, its row is replaced and the list resorted here.
                    if (!targetTimes.containsKey(String.valueOf(targetId))) {
                        targetTimes.put(String.valueOf(targetId), 0L);//接收到的消息
                        presenter.queryUserNobleInfo(targetTimes.keySet(), msg);
                    } else {
                        ImChatBean temp = null;
                        for (ImChatBean bean : data) {
                            if (bean != null && bean.getTargetId() == msg.getTargetId()) {
                                temp = bean;
                                break;
                            }
                        }
                        if (temp != null) {
                            data.remove(temp);
                        }
                        data.add(0, msg);
                        Collections.sort(data, comparator);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onReceiveMsgState(ImChatBean msg) {
            if (recyclerView != null) {
                recyclerView.post(() -> {
                    List<ImChatBean> data = adapter.getData();
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        if (data.get(i).getSequenceNumber() == msg.getSequenceNumber()) {
                            data.get(i).setState(msg.getState());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                });
            }
        }
    };

    public YqMsgReceiver.OnUserInfoCallback userInfoCallback = new YqMsgReceiver.OnUserInfoCallback() {
        @Override
        public void onReceiveUserInfo(List<ImUserInfoBean> userInfoList) {
            // Any non-empty batch of user info redraws the whole list, since names, avatars and
            // sort inputs may have changed.
            if (userInfoList == null || userInfoList.size() == 0 || recyclerView == null) return;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Arguments are read before loadRecentContacts so anchorUid is set by the time
     * onRecentMsgQuery passes it to the comparator and sorter.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorInfo = (NimAnchorInfo) bundle.getSerializable(ANCHOR_ID_KEY);
            if (anchorInfo != null) {
                anchorUid = anchorInfo.getUid();
                Lg.d(TAG, "获取主播信息:" + anchorUid + " --- " + anchorInfo.getAccount());
            }
        }
        loadRecentContacts();
        EventBus.getDefault().register(this);
        YqMsgReceiver.addReceiveCallback(receiveCallback);
        YqMsgReceiver.addUserInfoCallback(userInfoCallback);//监听用户信息更新
    }

    /**
     * The presenter is created and attached once and reused by later reloads, such as the one
     * after the offline end.
     */
    private void loadRecentContacts() {
        if (presenter == null) {
            presenter = new RecentContactsPresenter();
            presenter.attachView(this);
        }
        presenter.queryRecentContacts();
    }

    @Subscribe
    public void sendEvent(SendEvent event) {
        ImChatBean chatBean = event.getImChatBean();
        int size = adapter.getData().size();
        int index = 0;
        for (; index < size; index++) {
            if (adapter.getData().get(index).getTargetId() == chatBean.getTargetId()) {
                adapter.getData().set(index, chatBean);
                int finalIndex = index;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(finalIndex);
                    }
                });
                break;
            }
        }
    }

    public void setOnClickItemCallback(OnClickItemCallback onClickItemCallback) {
        this.onClickItemCallback = onClickItemCallback;
    }

    @Override
    public void onUserNobleFail() {

    }

    /**
     * Implemented by the host to open a chat by target id, with the anchor account for the anchor
     * row and "" otherwise, or to open system notices.
     */
    public interface OnClickItemCallback {
        void onClickItem(long targetId, String account);

        void onClickSystem();
    }
}
