/*
 * Shows a three-column grid of video tiles above a grid of selectable tags. Tapping a tile starts
 * a paid video call, and closing a tile swaps in another candidate. A full reload goes through
 * refreshList, which asks XuanLiaoPresenterImpl for the whole grid. Single-tile swaps wait in
 * closeQueue and are sent one at a time, with the loading flag holding the next until
 * onGetXuanLiaoSuccess or onGetXuanLiaoFailure returns. The uid lists record which candidates have
 * appeared, and shownUids goes with every request; tag taps reselect, reload the grid and re-fetch
 * tags.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.XuanLiaoAdapter;
import com.yz.zl.adapter.XuanLiaoTypeAdapter;
import com.yz.zl.bean.ChooseTagBean;
import com.yz.zl.bean.XuanLiaoBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshXuanLiaoEvent;
import com.yz.zl.presenter.GetChooseTagsPresenterImpl;
import com.yz.zl.presenter.XuanLiaoPresenterImpl;
import com.yz.zl.utils.CameraUtils;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.widget.CameraSurfaceView;
import com.yz.zl.widget.XuanLiaoItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;

public class XuanLiaoAct extends BaseActivity implements AppContract.XuanLiaoView, AppContract.GetChooseTagsView {

    /**
     * Request code used when showSettingDialog opens the system permission settings.
     */
    public static final int REQUEST_CODE = 1;

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_video)
    public RecyclerView rvVideo;
    @BindView(R.id.rv_type)
    public RecyclerView rvType;

    public XuanLiaoAdapter videoAdapter;
    public GridLayoutManager videoLayoutManager;
    public List<XuanLiaoBean> videoList;

    public GridLayoutManager typeLayoutManager;
    public XuanLiaoTypeAdapter typeAdapter;
    public List<ChooseTagBean> tagList;

    public XuanLiaoItemDecoration typeItemDecoration;
    public XuanLiaoItemDecoration videoItemDecoration;

    public XuanLiaoPresenterImpl xuanLiaoPresenter;
    public GetChooseTagsPresenterImpl tagsPresenter;
    // 最后选中的标签索引
    public int selectedTagIndex;
    public int lastIndex;
    /**
     * Set to the first tag's id when tags first load; requests take the tag id through
     * selectedTagIndex instead.
     */
    public int currentTagId;

    /**
     * Set by onCameraGranted; on vivo and OPPO ROMs it stands in for the permission check, and
     * onDestroy releases the camera only when it is true.
     */
    public boolean cameraGranted;
    public CameraSurfaceView cameraView;

    // 已展示给用户
    public List<Integer> shownUids;
    /**
     * Uids placed into tiles since the last empty single-tile reply. When such a reply arrives, a
     * non-empty list means the same position is tried once more, while an empty list means the
     * whole close queue is dropped.
     */
    public List<Integer> pendingUids;
    // 已加载
    public List<Integer> loadedUids;

    // 关闭队列
    public LinkedBlockingQueue<Integer> closeQueue = new LinkedBlockingQueue<>();
    // QUEUE加载状态
    public boolean loading;

    /**
     * Set by refreshList and not cleared in this class, so a RefreshXuanLiaoEvent reloads the grid
     * only once a full request has been made.
     */
    public boolean refreshing;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_xuan_liao;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarBackground() {
        return android.R.color.transparent;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_back_white;
    }

    @Override
    public String getToolbarTitleText() {
        return "极速选聊";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status-bar spacer is styled only while the activity is alive and the view is bound,
        // with dark status-bar text requested.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Quick repeat taps are dropped.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                XuanLiaoBean bean = getVideoAdapter(XuanLiaoAct.this).getData().get(position);
                // Null entries and the uid -1 filler tiles built in onGetXuanLiaoSuccess cannot
                // start a call.
                if (bean == null || bean.getUid() == -1) {
                    return;
                }
                startChat(XuanLiaoAct.this, bean, position);
            }
        });
        /* 关闭按钮点击事件 */
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the close icon is registered as a child click view in initVariables; its
                // tap queues that position for a single-tile replacement.
                if (view.getId() == R.id.iv_close) {
                    if (CheckClickUtils.isFastTap()) {
                        return;
                    }
                    enqueueClose(position);
                }
            }
        });
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Tapping the tag that is already selected does nothing, so it neither reloads the
                // grid nor re-fetches tags.
                if (((ChooseTagBean) getTagList(XuanLiaoAct.this).get(position)).isSelected()) {
                    return;
                }
                setSelectedTagIndex(XuanLiaoAct.this, position);
                int size = getTagList(XuanLiaoAct.this).size();
                // Walks every tag, clearing the old selection and marking the tapped one, and
                // notifies only the rows that change.
                for (int index = 0; index < size; index++) {
                    if (index != position) {
                        if (((ChooseTagBean) getTagList(XuanLiaoAct.this).get(index)).isSelected()) {
                            ((ChooseTagBean) getTagList(XuanLiaoAct.this).get(index)).setSelected(false);
                            getTagAdapter(XuanLiaoAct.this).notifyItemChanged(index);
                        }
                    } else {
                        ((ChooseTagBean) getTagList(XuanLiaoAct.this).get(index)).setSelected(true);
                        getTagAdapter(XuanLiaoAct.this).notifyItemChanged(index);
                    }
                }
                // Reloads the grid for the new tag, since requestList reads selectedTagIndex. The
                // tag fetch then runs again, and because tagList is already filled, that reply
                // only refreshes anchor counts.
                refreshList();
                getTagsPresenter(XuanLiaoAct.this).getChooseTags();
            }
        });
    }

    @Override
    public void initVariables() {
        // All three uid lists start empty, so a first short or empty full reply is padded with
        // filler tiles instead of triggering another reload.
        shownUids = new ArrayList<>();
        pendingUids = new ArrayList<>();
        loadedUids = new ArrayList<>();

        // 视频列表
        videoLayoutManager = new GridLayoutManager(this, 3);
        videoList = new ArrayList<>();
        videoAdapter = new XuanLiaoAdapter(this);
        videoAdapter.addChildClickViewIds(R.id.iv_close);

        // 标签列表
        tagList = new ArrayList<>();
        typeAdapter = new XuanLiaoTypeAdapter();
        typeLayoutManager = new GridLayoutManager(this, 3);
        // Tag spacing is a fixed 10dp, while video spacing scales with screen width, e.g. 1080px ×
        // 0.016 = 17.28, cast to 17px.
        typeItemDecoration = new XuanLiaoItemDecoration(3, SizeUtils.dp2px(10.0f), false);
        videoItemDecoration = new XuanLiaoItemDecoration(3, (int) (ScreenUtils.getScreenWidth() * 0.016), true);

        initPresenter();
    }

    @Override
    public void initViews() {
        rvVideo.setLayoutManager(videoLayoutManager);
        rvVideo.setAdapter(videoAdapter);
        // setNewInstance makes videoList the adapter's own data list, which showList relies on
        // when it edits videoList and then reads getData().
        videoAdapter.setNewInstance(videoList);
        rvVideo.addItemDecoration(videoItemDecoration);

        rvType.setLayoutManager(typeLayoutManager);
        rvType.addItemDecoration(typeItemDecoration);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setList(tagList);
        // The first tag reply fills tagList and selects its first entry (see
        // onGetChooseTagsSuccess).
        tagsPresenter.getChooseTags();
        // 局部刷新item，除了单个item条目之外，其他都不会闪烁
        ((DefaultItemAnimator) rvType.getItemAnimator()).setSupportsChangeAnimations(false);

        AppCache.isActive = true;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Loads the full grid; if no tags have arrived yet, requestList sends tag id "0".
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each return to the foreground, playback is restarted and the whole grid is reloaded,
        // which also drops any queued closes.
        if (videoAdapter != null) {
            videoAdapter.setActive(false);
            videoAdapter.startPlayer(-1);
            refreshList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoAdapter != null) {
            // setActive gets true here and false in onResume.
            videoAdapter.setActive(true);
            videoAdapter.pausePlayer(-1);
        }
    }

    @Override
    public void onDestroy() {
        // Pending closes are dropped first so no single-tile swap starts during teardown. The
        // camera is released only when it was granted and the cached camera setting is on.
        clearCloseQueue();
        if (videoAdapter != null) {
            videoAdapter.releasePlayer(-1);
        }
        if (cameraGranted && AppCache.getXuanLiaoCamera()) {
            CameraUtils.releaseCamera();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshXuanLiaoDataEvent(RefreshXuanLiaoEvent event) {
        // Queued closes are always discarded; the grid is reloaded only if refreshList has run
        // before.
        clearCloseQueue();
        if (refreshing) {
            refreshList();
        }
    }

    @OnClick({R.id.tv_refresh})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // The manual refresh is ignored for quick repeat taps and while a single-tile
                // request is in flight.
                if (CheckClickUtils.isFastTap() || loading) {
                    return;
                }
                refreshList();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, XuanLiaoAct.class);
        context.startActivity(intent);
    }

    /**
     * Static entry used by the tile click listener; it forwards to checkBlackAndCall.
     */
    public static void startChat(XuanLiaoAct act, XuanLiaoBean bean, int index) {
        act.checkBlackAndCall(bean, index);
    }

    private void initPresenter() {
        xuanLiaoPresenter = new XuanLiaoPresenterImpl();
        xuanLiaoPresenter.attachView(this);

        tagsPresenter = new GetChooseTagsPresenterImpl();
        tagsPresenter.attachView(this);
    }

    /**
     * Checks the black state for the tile's IM id on the video channel. If it is not black, the yx
     * id, IM id and video price go to CheckChatUtils to place the call. When the callee is
     * reported offline, the user is told and the tile is queued for replacement just as a close
     * would be. A black result does nothing here.
     */
    private void checkBlackAndCall(XuanLiaoBean bean, int index) {
        CheckChatUtils.checkBlackState(this, bean.getImId(), ChannelType.VIDEO, new CheckChatUtils.BlackStateListener() {
            @Override
            public void onBlackState(boolean isBlack) {
                if (!isBlack) {
                    CheckChatUtils.checkSwitchThenCall(XuanLiaoAct.this, bean.getYxId(),
                            ChannelType.VIDEO, bean.getImId(), 1, bean.getVideoPrice(), true, new CheckChatUtils.NotOnlineListener() {
                                @Override
                                public void onNotOnline(int roomId) {
                                    ToastUtils.showShort("您的速度不够快，她被别人抢走了，继续选择其他妹妹吧");
                                    enqueueClose(index);
                                }
                            });
                }
            }
        });
    }

    /**
     * Swaps one tile, ignoring an out-of-range index. The old tile's player is released before the
     * new data is set, and the new uid is recorded in all three lists. The next queued close then
     * starts, so swaps run strictly one after another.
     */
    private void replaceItem(int index, XuanLiaoBean bean) {
        if (index < 0 || index >= videoAdapter.getData().size()) {
            return;
        }
        videoAdapter.releasePlayer(index);
        videoAdapter.setData(index, bean);
        shownUids.add(bean.getUid());
        loadedUids.add(bean.getUid());
        pendingUids.add(bean.getUid());
        processCloseQueue();
    }

    /**
     * With single true and a position, one replacement tile is requested; with false and -1, the
     * full grid. The tag id is "0" while tagList is empty, otherwise the selected tag's id as
     * text.
     */
    private void requestList(boolean single, int position) {
        xuanLiaoPresenter.getXuanLiaoList(single,
                tagList == null || tagList.size() == 0 ? "0" : (tagList.get(selectedTagIndex).getTagId() + ""), position, shownUids);
    }

    /**
     * Replaces the grid contents, releasing all players before videoList is refilled. Only real
     * uids (>= 0) are recorded, so filler tiles never enter the uid lists. Uids are appended
     * without a check, so one may appear more than once.
     */
    private void showList(List<XuanLiaoBean> list) {
        videoAdapter.releasePlayer(-1);
        videoList.clear();
        videoList.addAll(list);
        videoAdapter.notifyDataSetChanged();
        for (int index = 0; index < videoAdapter.getData().size(); index++) {
            XuanLiaoBean bean = videoAdapter.getData().get(index);
            if (bean.getUid() >= 0) {
                shownUids.add(bean.getUid());
                loadedUids.add(bean.getUid());
                pendingUids.add(bean.getUid());
            }
        }
    }

    /**
     * Queued single-tile swaps are dropped before the full request, because their positions refer
     * to the grid being replaced.
     */
    public void refreshList() {
        clearCloseQueue();
        refreshing = true;
        requestList(false, -1);
    }

    /**
     * A position already waiting is ignored. If no single request is running, the position is sent
     * at once; otherwise it waits for the running reply to call processCloseQueue. E.g. closing
     * tile 2 twice while tile 0 is loading queues 2 only once.
     */
    public void enqueueClose(int position) {
        if (closeQueue.contains(position)) {
            return;
        }
        closeQueue.add(position);
        LogUtils.dTag("ccc0416", "queue size = " + closeQueue.size());
        if (!loading) {
            processCloseQueue();
        }
    }

    /**
     * A tile whose video ended (or failed) is replaced by the next candidate, as a close does.
     */
    public void onVideoStopped(int position) {
        enqueueClose(position);
    }

    /**
     * Takes the next position, sets loading and asks for one replacement. The matching success or
     * failure callback clears the flag and calls back here, directly or through replaceItem, to
     * continue. An empty queue leaves loading as it is.
     */
    public void processCloseQueue() {
        if (closeQueue == null || closeQueue.size() <= 0) {
            return;
        }
        Integer position = closeQueue.poll();
        if (position == null) {
            return;
        }
        LogUtils.dTag("ccc0416", "queue size after take = " + closeQueue.size());
        loading = true;
        requestList(true, position);
    }

    private void clearCloseQueue() {
        if (closeQueue != null && closeQueue.size() > 0) {
            closeQueue.clear();
        }
    }

    private void placeholder(int content) {

    }

    @Override
    public void onGetXuanLiaoSuccess(List<XuanLiaoBean> list, boolean single, int position) {
        if (list != null && list.size() > 0) {
            // A single reply ends the in-flight swap and fills the tile with only the first bean.
            if (single) {
                loading = false;
                replaceItem(position, list.get(0));
            } else {
                // A full reply keeps exactly three tiles, one row of the grid.
                if (list.size() >= 3) {
                    showList(list.subList(0, 3));
                } else {
                    // A short reply is padded only on the first load, e.g. 2 beans give 2 real
                    // tiles plus 1 filler. Once anything has loaded, the history is cleared and
                    // the full request is sent again.
                    if (loadedUids.isEmpty()) {
                        // 不足3个时用空位(uid为-1)补齐
                        List<XuanLiaoBean> beanList = new ArrayList<>();
                        beanList.addAll(list);
                        for (int i = 0; i < 3 - list.size(); i++) {
                            XuanLiaoBean bean = new XuanLiaoBean();
                            bean.setUid(-1);
                            beanList.add(bean);
                        }
                        showList(beanList);
                    } else {
                        loadedUids.clear();
                        shownUids.clear();
                        refreshList();
                    }
                }
            }
        } else {
            // An empty single reply with no new uids since the last one drops the remaining queue.
            // Otherwise pendingUids is cleared, shownUids is rebuilt from the real uids on screen,
            // and the same position is sent again. Because pendingUids is now empty, a second
            // empty reply for it stops there.
            if (single) {
                loading = false;
                if (pendingUids.isEmpty()) {
                    clearCloseQueue();
                } else {
                    pendingUids.clear();
                    shownUids.clear();
                    for (int i = 0; i < videoAdapter.getData().size(); i++) {
                        XuanLiaoBean bean = videoAdapter.getData().get(i);
                        if (bean.getUid() >= 0) {
                            shownUids.add(bean.getUid());
                        }
                    }
                    loading = false;
                    enqueueClose(position);
                }
            } else {
                // An empty full reply shows three filler tiles on the first load; otherwise the
                // history is cleared and the full request is repeated.
                if (loadedUids.isEmpty()) {
                    List<XuanLiaoBean> beans = new ArrayList<>();
                    for (int index = 0; index < 3; index++) {
                        XuanLiaoBean bean = new XuanLiaoBean();
                        bean.setUid(-1);
                        beans.add(bean);
                    }
                    showList(beans);
                } else {
                    loadedUids.clear();
                    shownUids.clear();
                    LogUtils.dTag("ccc0416", "没有数据 但重新请求 all");
                    refreshList();
                }
            }
        }
    }

    @Override
    public void onGetXuanLiaoFailure(int errorCode, String message) {
        // A failure of either request kind releases the loading flag and moves on to the next
        // queued position; the failed position is not retried.
        loading = false;
        processCloseQueue();
    }

    /**
     * Static accessors used from the anonymous listeners in initListeners.
     */
    public static XuanLiaoAdapter getVideoAdapter(XuanLiaoAct act) {
        return act.videoAdapter;
    }

    public static List getTagList(XuanLiaoAct act) {
        return act.tagList;
    }

    /**
     * Stores the tag index that requestList reads and returns it unchanged.
     */
    public static int setSelectedTagIndex(XuanLiaoAct xuanLiaoAct, int position) {
        xuanLiaoAct.selectedTagIndex = position;
        return position;
    }

    public static XuanLiaoTypeAdapter getTagAdapter(XuanLiaoAct xuanLiaoAct) {
        return xuanLiaoAct.typeAdapter;
    }

    public static GetChooseTagsPresenterImpl getTagsPresenter(XuanLiaoAct xuanLiaoAct) {
        return xuanLiaoAct.tagsPresenter;
    }

    @Override
    public void onGetChooseTagsSuccess(List<ChooseTagBean> list) {
        // Null or empty replies change nothing. The first non-empty reply fills tagList and
        // selects its first tag. Later replies only copy anchor counts onto tags with a matching
        // id and ignore unknown ids, so order and selection stay as they are.
        if (list != null && list.size() > 0) {
            if (tagList.size() == 0) {
                tagList.addAll(list);
                currentTagId = tagList.get(0).getTagId();
                tagList.get(0).setSelected(true);
                typeAdapter.setList(tagList);
            } else {
                for (ChooseTagBean b : list) {
                    for (ChooseTagBean bean : tagList) {
                        if (bean.getTagId() == b.getTagId()) {
                            bean.setAnchorNum(b.getAnchorNum());
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetChooseTagsFailure(int errorCode, String message) {

    }

    private boolean hasCameraPermission() {
        // On vivo and OPPO ROMs, the flag set by onCameraGranted is used instead of asking
        // AndPermission.
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            return cameraGranted;
        } else {
            return AndPermission.hasPermissions(this, "android.permission.CAMERA");
        }
    }

    /**
     * Asks for the camera permission. A grant sets the local and cached flags through
     * onCameraGranted. A denial clears both cached flags and, if the user chose never to be asked
     * again, offers the settings screen. When a rationale is due, a dialog decides whether the
     * request goes on.
     */
    private void requestCameraPermission() {
        AndPermission.with(this).runtime().permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        onCameraGranted();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AppCache.setXuanLiaoCamera(false);
                        AppCache.setLastXuanLiaoCamera(false);
                        if (AndPermission.hasAlwaysDeniedPermission(XuanLiaoAct.this, permissions)) {
                            if (isFinishing()) {
                                return;
                            }
                            showSettingDialog(REQUEST_CODE);
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        if (isFinishing()) {
                            return;
                        }
                        showPermissionDialog(executor);
                    }
                })
                .start();
    }

    /**
     * The confirm button resumes the pending permission request and the cancel button aborts it;
     * both dismiss the dialog first.
     */
    private void showPermissionDialog(final RequestExecutor executor) {
        new AlertDialog.Builder(XuanLiaoAct.this).setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, i) -> {
                    dialog.dismiss();
                    executor.execute();
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, i) -> {
                    dialog.dismiss();
                    executor.cancel();
                })
                .create()
                .show();
    }

    /**
     * Confirming opens the app's permission settings, started with REQUEST_CODE.
     */
    private void showSettingDialog(final int code) {
        new AlertDialog.Builder(XuanLiaoAct.this).setMessage(R.string.permission_setting_text)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    AndPermission.with(XuanLiaoAct.this).runtime().setting().start(REQUEST_CODE);
                }).show();
    }

    /**
     * Records the grant locally and in both cached camera settings; onDestroy reads these before
     * releasing the camera.
     */
    private void onCameraGranted() {
        cameraGranted = true;
        AppCache.setXuanLiaoCamera(true);
        AppCache.setLastXuanLiaoCamera(true);
    }

    /**
     * Loads an avatar, showing the default head image while loading and on error.
     */
    private void loadHeadImage(Context context, String avatar, ImageView imageView) {
        GlideApp.with(context)
                .load(avatar)
                .error(R.mipmap.head_default)
                .placeholder(R.mipmap.head_default)
                .into(imageView);
    }

    /**
     * Offers a recharge when diamonds run short; confirming opens RechargeDiamondAct.
     */
    private void showRechargeDialog() {
        new CommonHintDialog.Builder(XuanLiaoAct.this)
                .setContent("视频需消耗钻石，您的钻石余额不足请充值")
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(XuanLiaoAct.this);
                    }
                })
                .create()
                .show();
    }
}
