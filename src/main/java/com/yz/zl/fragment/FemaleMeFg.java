/*
 * Shows the signed-in user's profile page: a three-column menu grid with a header that holds the
 * avatar, earnings and candy-bean counters, and a footer that links to certification. onInitView
 * builds the grid and its header and footer, creates four presenters and then requests profile,
 * call-switch and task data; the results come back through the view callbacks. Profile results are
 * written into UserManager and onto the screen. Later click handlers read that shared state to
 * gate screens that need identity or video authentication. Reloads happen on lazy init, on repeat
 * load and when a RefreshMineDataEvent arrives.
 */
package com.yz.zl.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MinePresenterImpl;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.EditInfoAct;
import com.yz.zl.activity.MineCommandAct;
import com.yz.zl.activity.MyAlbumAct;
import com.yz.zl.activity.MyBeansAct;
import com.yz.zl.activity.MyDateAct;
import com.yz.zl.activity.MyDynamicAct;
import com.yz.zl.activity.MyEarningsAct;
import com.yz.zl.activity.MyOrderAct;
import com.yz.zl.activity.MyTaskAct;
import com.yz.zl.activity.SettingAct;
import com.yz.zl.activity.VideoAuthAct2;
import com.yz.zl.adapter.MeAdapter;
import com.yz.zl.bean.MeItemBean;
import com.yz.zl.bean.MyTaskBean;
import com.yz.zl.bean.SwithStatusBean;
import com.yz.zl.bean.VideoAuthInfoStatusBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshMineDataEvent;
import com.yz.zl.presenter.CallStatusPresenterImpl;
import com.yz.zl.presenter.GetMyTaskPresenterImpl;
import com.yz.zl.presenter.VideoAuthInfoStatusPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FemaleMeFg extends BaseFragment implements CommonContact.MineView, AppContract.CallStatusView, AppContract.GetMyTaskView, AppContract.VideoAuthInfoStatusView {
    @BindView(R.id.riv_avatar)
    public RoundedImageView        rivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView                tvNickname;
    @BindView(R.id.tv_id)
    public TextView                tvId;
    @BindView(R.id.tv_sex_and_age)
    public TextView                tvSexAndAge;
    /**
     * Grid list whose data is the menu items; the header and footer views are attached to its
     * adapter.
     */
    @BindView(R.id.rv_female)
    public RecyclerView            rvFemale;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View            viewStatus;

    public MeAdapter               adapter;
    public MinePresenterImpl       minePresenter;
    public CallStatusPresenterImpl callStatusPresenter;
    public TextView                earningText;
    public TextView                candyBeanText;
    public ImageView               earningIcon;
    public ImageView               candyBeanIcon;
    public View                    headerView;
    public View                    footerView;
    public TextView                certificationCenterText;
    public GetMyTaskPresenterImpl getMyTaskPresenter;
    /**
     * The "my tasks" menu entry, kept so its unfinished-task count can be updated in place after
     * the grid is built.
     */
    public MeItemBean taskItem;
    public VideoAuthInfoStatusPresenterImpl videoAuthInfoStatusPresenter;

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_female_me;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips styling when the activity is gone or finishing, or when the status placeholder is
        // not yet bound.
        if (getActivity() == null || getActivity().isFinishing() || viewStatus == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0.f)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onInitView() {
        adapter = new MeAdapter();
        // Three columns, so the eight menu items fill rows of three, three and two.
        rvFemale.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvFemale.setAdapter(adapter);
        adapter.setNewInstance(buildMenuItems());
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_female_me_header,
                rvFemale,
                false);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_female_me_footer,
                rvFemale,
                false);
        // The header and footer must be attached before initTopViews looks up their child views.
        adapter.setHeaderView(headerView);
        adapter.setFooterView(footerView);
        initTopViews();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // A tap that comes too soon after the previous one is ignored.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }

                Intent intent = new Intent();
                MeItemBean itemBean = adapter.getData().get(i);
                intent.setClass(getContext(), itemBean.getCls());

                // The task screen opens only once identity authentication has passed; otherwise a
                // toast explains why and nothing starts.
                if (itemBean.getCls() == MyTaskAct.class) {
                    if (!UserManager.isIdentityAuthPassed()) {
                        ToastUtils.showShort("身份认证后方可查看");
                        return;
                    }
                } else if (itemBean.getCls() == VideoAuthAct2.class) {
                    if (!UserManager.isVideoAuthPassed()) {
                        ToastUtils.showShort("视频认证后方可使用");
                    } else {
                        videoAuthInfoStatusPresenter.getVideoAuthInfoStatus();
                    }
                    return;
                }
                startActivity(intent);
            }

        });
        // Presenters must exist before loadData and requestMyTask call into them.
        initPresenter();
        loadData();
        requestMyTask();
    }

    private void requestMyTask() {
        getMyTaskPresenter.getMyTask();
    }

    private void initTopViews() {
        // These views live in the inflated header and footer rather than the fragment layout, so
        // ButterKnife does not bind them; bindClick routes their clicks to onViewClicked.
        earningIcon = headerView.findViewById(R.id.iv_earning);
        earningText = headerView.findViewById(R.id.tv_earning);
        candyBeanIcon = headerView.findViewById(R.id.iv_candy_bean);
        candyBeanText = headerView.findViewById(R.id.tv_candy_bean);
        bindClick(earningIcon);
        bindClick(candyBeanIcon);
        certificationCenterText = footerView.findViewById(R.id.tv_certification_center);
        bindClick(certificationCenterText);
    }

    private List<MeItemBean> buildMenuItems() {
        List<MeItemBean> result = new ArrayList<>();
        // The task entry goes first and is also stored in taskItem, so task counts change this
        // same object inside the adapter's data.
        taskItem = new MeItemBean(R.mipmap.ic_me_task, "我的任务", MyTaskAct.class);
        result.add(taskItem);
        result.add(new MeItemBean(R.mipmap.ic_me_album, "我的相册", MyAlbumAct.class));
        result.add(new MeItemBean(R.mipmap.ic_me_dynamic, "我的动态", MyDynamicAct.class));
        result.add(new MeItemBean(R.mipmap.ic_me_date, "我的陪玩", MyDateAct.class));
        result.add(new MeItemBean(R.mipmap.ic_me_instruction, "我的指令", MineCommandAct.class));
        result.add(new MeItemBean(R.mipmap.ic_me_order, "我的订单", MyOrderAct.class));
        result.add(new MeItemBean(R.mipmap.ic_me_video_info, "视频资料(清纯)", VideoAuthAct2.class));
        result.add(new MeItemBean(R.mipmap.ic_me_setting, "设置", SettingAct.class));
        return result;
    }

    @Override
    public void onInitLazyData() {
        loadData();
    }

    /**
     * Requests profile data and call-switch status; the results arrive in onLoadMineDataSuccess
     * and onGetStatusSuccess.
     */
    private void loadData() {
        minePresenter.loadMineData();
        callStatusPresenter.getStatus();
    }

    public static FemaleMeFg newInstance() {

        Bundle args = new Bundle();

        FemaleMeFg fragment = new FemaleMeFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMineDataSuccess(MineResponseBean mineResponseBean) {
        // Drops late results once the activity is gone or finishing, and ignores a null body.
        if (getActivity() == null || getActivity().isFinishing() || mineResponseBean == null) {
            return;
        }
        // These stored values are what the auth checks in the click handlers read later.
        UserManager.setUid(mineResponseBean.getId());
        UserManager.setSex(mineResponseBean.getSex());
        UserManager.setAvatar(mineResponseBean.getAvatar());
        UserManager.setUserName(mineResponseBean.getNickname());
        UserManager.setVideoAuthStatus(mineResponseBean.getVideoAuth());
        UserManager.setIdentityAuthStatus(mineResponseBean.getIdentityAuth());
        UserManager.setVideoPrice(mineResponseBean.getVideoPrice());
        UserManager.setAudioPrice(mineResponseBean.getAudioPrice());
        GlideApp.with(getContext())
                .load(mineResponseBean.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(rivAvatar);
        tvNickname.setText(mineResponseBean.getNickname());
        // For example, an id of 1234 is shown as "ID：1234".
        tvId.setText(String.format("ID：%d", mineResponseBean.getId()));
        tvSexAndAge.setText(mineResponseBean.getAge() + "");
        // The icon choice reads UserManager.isMale() after the new sex has been stored above.
        Drawable drawable = getResources().getDrawable(UserManager.isMale() ? R.mipmap.ic_male : R.mipmap.ic_female);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here to a 10dp
        // square.
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tvSexAndAge.setCompoundDrawables(drawable, null, null, null);
        tvSexAndAge.setVisibility(View.VISIBLE);
        earningText.setText(mineResponseBean.getIncome() + "");
        candyBeanText.setText(mineResponseBean.getSugarBean() + "");
    }

    @Override
    public void onLoadMineDataFailed(int errorCode, String errorMsg) {

    }

    /**
     * Reloads profile and switch status whenever another screen posts RefreshMineDataEvent; tasks
     * are not requested again here.
     */
    @Subscribe
    public void onRefreshMineData(RefreshMineDataEvent dataEvent) {
        loadData();
    }

    @OnClick({R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                EditInfoAct.start(getActivity());
                break;
            case R.id.iv_earning:
                MyEarningsAct.start(getContext());
                break;
            case R.id.iv_candy_bean:
                // The candy-bean screen requires video authentication, the same rule as the video
                // menu item.
                if (!UserManager.isVideoAuthPassed()) {
                    ToastUtils.showShort("视频认证后方可使用");
                } else {
                    MyBeansAct.start(getContext());
                }
                break;
            case R.id.tv_certification_center:
                AuthAct.launch(getContext());
                break;
        }
    }

    @Override
    public void onRepeatLoad() {
        super.onRepeatLoad();
        loadData();
        requestMyTask();
    }

    @Override
    public void onGetStatusSuccess(SwithStatusBean switchStatus) {
        // Only the value 1 turns a switch on; 0 or any other value turns it off.
        UserManager.setAudioSwitch(switchStatus.getVoiceSwitch() == 1);
        UserManager.setVideoSwitch(switchStatus.getVideoSwitch() == 1);
    }

    @Override
    public void onGetStatusFailure(int errorCode, String errorMsg) {

    }

    private void initPresenter() {
        minePresenter = new MinePresenterImpl();
        minePresenter.attachView(this);
        callStatusPresenter = new CallStatusPresenterImpl();
        callStatusPresenter.attachView(this);
        getMyTaskPresenter = new GetMyTaskPresenterImpl();
        getMyTaskPresenter.attachView(this);
        videoAuthInfoStatusPresenter = new VideoAuthInfoStatusPresenterImpl();
        videoAuthInfoStatusPresenter.attachView(this);
    }

    private void bindClick(View view) {
        // Passes the bound view itself so that onViewClicked switches on that view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(view);
            }
        });
    }

    @Override
    public void onGetMyTaskSuccess(MyTaskBean systemInfoBean) {
        // Skips the update if the menu has not been built or the result is null; otherwise the
        // grid is redrawn to show the new count.
        if (taskItem != null && systemInfoBean != null) {
            taskItem.setMsgNum(systemInfoBean.getUnFinishedAmount());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetMyTaskFailure(int errorCode, String errMessage) {

    }

    @Override
    public void onVideoAuthInfoStatusSuccess(VideoAuthInfoStatusBean videoAuthInfoStatusBean) {
        // While the submitted video is under review it cannot be changed, so a toast is shown
        // instead of opening the screen.
        if (videoAuthInfoStatusBean.isPrueAuthVideoStatus()) {
            ToastUtils.showShort("审核中，不可修改");
        } else {
            VideoAuthAct2.start(getActivity());
        }
    }

    @Override
    public void onVideoAuthInfoStatusFailure(int errorCode, String errMessage) {

    }
}
