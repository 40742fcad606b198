package com.yz.zl.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MinePresenterImpl;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.event.RechargeDiamondSuccessEvent;
import com.yz.baselib.event.RechargeVipSuccessEvent;
import com.yz.baselib.event.RefreshDiamondAtyEvent;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.zl.R;
import com.yz.zl.activity.EditInfoAct;
import com.yz.zl.activity.GuizuiRechargeAct;
import com.yz.zl.activity.IdentityAuthAct;
import com.yz.zl.activity.MyAlbumAct;
import com.yz.zl.activity.MyDateAct;
import com.yz.zl.activity.PrivacyAgreementAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.SettingAct;
import com.yz.zl.activity.UserAgreementAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.bean.MeItemBean;
import com.yz.zl.event.AuthUploadEvent;
import com.yz.zl.event.RefreshMineDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 *
 * 我的
 */

public class MaleMeFg extends BaseFragment implements CommonContact.MineView {

    @BindView(R.id.iv_get_diamond)
    public ImageView ivGetDiamond;
    @BindView(R.id.tv_diamond)
    public TextView tvDiamond;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_sex_and_age)
    public TextView tvSexAndAge;
    @BindView(R.id.iv_medal)
    public ImageView ivMedal;
    @BindView(R.id.cl_verify)
    public ConstraintLayout clVerify;

    @BindView(R.id.tvGuizu)
    public TextView tvGuizu;
    @BindView(R.id.tvDesc)
    public TextView tvDesc;
    @BindView(R.id.cl_vip)
    public ConstraintLayout clVip;
    @BindView(R.id.iv_get_vip)
    public ImageView ivGetVip;
    @BindView(R.id.tv_vip_end_time)
    public TextView tvVipEndTime;
    @BindView(R.id.cl_gz)
    public View cl_gz;
    @BindView(R.id.group_is_vip)
    public Group groupIsVip;
    @BindView(R.id.tv_certification_center)
    public TextView tvCertificationCenter;

    public MinePresenterImpl presenter;
    public MineResponseBean mineResponse;

    private List<MeItemBean> buildMenuItems() {
        List<MeItemBean> itemData = new ArrayList<>();
        itemData.add(new MeItemBean(R.mipmap.ic_me_album, "我的相册", MyAlbumAct.class));
        itemData.add(new MeItemBean(R.mipmap.ic_me_date, "我的陪玩", MyDateAct.class));
        itemData.add(new MeItemBean(R.mipmap.ic_me_xuzhi, "用户须知", UserAgreementAct.class));
        itemData.add(new MeItemBean(R.mipmap.ic_me_yinsi, "隐私协议", PrivacyAgreementAct.class));
        itemData.add(new MeItemBean(R.mipmap.ic_me_setting, "设置", SettingAct.class));
        return itemData;
    }

    private void requestMineData() {
        presenter.loadMineData();
    }

    public static MaleMeFg newInstance() {
        Bundle args = new Bundle();
        MaleMeFg fragment = new MaleMeFg();
        fragment.setArguments(args);
        return fragment;
    }

    private void setClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
    }

    private void initPresenter() {
        this.presenter = new MinePresenterImpl();
        this.presenter.attachView(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The activity may be gone or the status view not yet bound when the bar is set up, so
        // styling stops here rather than touching a null or finishing host.
        if (getActivity() == null || getActivity().isFinishing() || viewStatus == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0f)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    /**
     * Every subscribed event below refetches the whole profile rather than patching one field, so
     * the screen always matches the latest server response.
     */
    @Subscribe
    public void onAuthUploadEvent(AuthUploadEvent authUploadEvent) {
        requestMineData();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_me;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitLazyData() {
        requestMineData();
    }

    @Override
    public void onInitView() {
        // This is the only place the verify banner's visibility is changed; once shown it stays
        // visible for the life of this view.
        if (!AppCache.getVerifyState()) {
            clVerify.setVisibility(View.VISIBLE);
        }
        // The presenter must exist before the first request, since requestMineData dereferences it
        // without a null check.
        initPresenter();
        requestMineData();
        // cl_gz gets its own listener here because it is not in the @OnClick id list handled by
        // onViewClicked.
        cl_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuizuiRechargeAct.launch(getActivity());
            }
        });
    }

    @Override
    public void onLoadMineDataFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onLoadMineDataSuccess(MineResponseBean response) {
        // A response can arrive after the host activity has closed; views are left untouched in
        // that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null response keeps the previous mineResponse, so the certification click still acts
        // on the last known state.
        if (response == null) {
            return;
        }
        // Kept for onViewClicked, which reads the identity auth state when the certification entry
        // is tapped.
        this.mineResponse = response;
        // Identity auth values as used in this class: 2 disables the entry, 1 shows a toast on
        // tap, 0 opens the auth screen; any other value makes a tap do nothing.
        if (response.getIdentityAuth() == 2) {//已认证 不可点击
            tvCertificationCenter.setEnabled(false);
            tvCertificationCenter.setText("已认证");

        } else {
            tvCertificationCenter.setEnabled(true);
            tvCertificationCenter.setText("认证中心");
        }
        if (response.isNoble()) {//是贵族会员
            tvGuizu.setText("续费贵族");
            tvDesc.setText("有效期:" + response.getNobleExpiration());
        } else {
            tvDesc.setText("");
            tvGuizu.setText("开通贵族");
        }

        // The cached sex must be written before the gender icon is chosen further down, because
        // that choice reads UserManager.isMale(), not the response.
        UserManager.setUid(response.getId());
        UserManager.setSex(response.getSex());
        UserManager.setAvatar(response.getAvatar());
        UserManager.setUserName(response.getNickname());
        UserManager.setVideoAuthStatus(response.getVideoAuth());
        UserManager.setIdentityAuthStatus(response.getIdentityAuth());
        UserManager.setVideoPrice(response.getVideoPrice());
        UserManager.setAudioPrice(response.getAudioPrice());
        UserManager.setNobe(response.isNoble());

        GlideApp.with(getContext())
                .load(response.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(rivAvatar);

        tvNickname.setText(response.getNickname());
        // %d requires getId() to be an integral type; a non-integral value throws when formatted.
        tvId.setText(String.format("ID：%d", response.getId()));
        tvSexAndAge.setText("" + response.getAge());

        Drawable drawable = getResources()
                .getDrawable(UserManager.isMale() ? R.mipmap.ic_male : R.mipmap.ic_female);
        // setCompoundDrawables draws using the drawable's own bounds, so without this 10dp square
        // the icon would not show.
        drawable.setBounds(0, 0, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f));
        tvSexAndAge.setCompoundDrawables(drawable, null, null, null);
        tvSexAndAge.setVisibility(View.VISIBLE);

        tvDiamond.setText("" + response.getDiamond());
        UserManager.setDiamond(response.getDiamond());
        // The event carries no data and is posted only after the cached diamond count above is
        // updated.
        EventBus.getDefault().post(new RefreshDiamondAtyEvent());

        ivGetVip.setVisibility(response.isVip() ? View.GONE : View.VISIBLE);
        groupIsVip.setVisibility(response.isVip() ? View.VISIBLE : View.GONE);

        // surplus time is in seconds. Example: 97200 s gives 1 whole day and 10800 s left over,
        // which is 3 hours, so 2 days are shown; 90000 s leaves 3600 s, which is 1 hour, so 1 day
        // is shown.
        if (response.getSurplusTimep() > 0) {// 到期时间
            long endTime = response.getSurplusTimep() / (24 * 60 * 60);
            long hour = response.getSurplusTimep() - endTime * 60 * 60 * 24;
            long day3600 = hour / 3600;
            // round the remaining days up when more than an hour is left over
            long dayCount = endTime;
            if (day3600 > 1) {
                dayCount += 1;
            }
            // More than 3285 whole days (365 * 9) shows the permanent label instead of a day
            // count.
            if (endTime > 365 * 9) {
                tvVipEndTime.setText("永久会员");
            } else {
                tvVipEndTime.setText("VIP将在" + dayCount + "天后过期");
            }
            ivGetVip.setVisibility(View.GONE);
            groupIsVip.setVisibility(View.VISIBLE);
        } else {
            ivGetVip.setVisibility(View.VISIBLE);
            groupIsVip.setVisibility(View.GONE);
        }
        // Stored even when zero or negative, so readers of the cache also see an expired state.
        AppCache.setVipTimeLeft(response.getSurplusTimep());
        ivMedal.setVisibility(View.VISIBLE);
        GlideApp.with(getContext())
                .load(response.getMedal())
                .into(ivMedal);
    }

    @Subscribe
    public void onRechargeDiamondSuccessEvent(RechargeDiamondSuccessEvent event) {
        requestMineData();
    }

    @Subscribe
    public void onRechargeVipSuccessEvent(RechargeVipSuccessEvent event) {
        requestMineData();
    }

    @Subscribe
    public void onRefreshDiamondData(RefreshDiamondEvent refreshDiamondEvent) {
        requestMineData();
    }

    @Subscribe
    public void onRefreshMineData(RefreshMineDataEvent refreshMineDataEvent) {
        requestMineData();
    }

    @Override
    public void onRepeatLoad() {
        super.onRepeatLoad();
        requestMineData();
    }

    /**
     * These ids must match the listeners registered in MaleMeFg_ViewBinding; an id listed here
     * that is missing from the layout makes binding throw.
     */
    @OnClick({R.id.cl_vip, R.id.iv_get_diamond, R.id.iv_edit, R.id.tv_certification_center,
            R.id.cl_pw, R.id.cl_xz, R.id.cl_xy, R.id.cl_xc, R.id.cl_sz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_vip:
                VipRechargeAct.launch(getContext());
                break;
            case R.id.iv_get_diamond:
                RechargeDiamondAct.start(getContext());
                break;
            case R.id.iv_edit:
                EditInfoAct.start(getActivity());
                break;
            case R.id.tv_certification_center:
                // Before the first successful load mineResponse is null and taps on the
                // certification entry are ignored.
                if (mineResponse != null && mineResponse.getIdentityAuth() == 1) {//认证中
                    ToastUtils.showShort("正在认证中");
                } else if (mineResponse != null && mineResponse.getIdentityAuth() == 0) {//未认证
                    IdentityAuthAct.launch(getContext());
                }
                break;
            case R.id.cl_xc:
                MyAlbumAct.launch(getActivity());
                break;
            case R.id.cl_pw:
                MyDateAct.start(getActivity());
                break;
            case R.id.cl_xz:
                UserAgreementAct.launch(getActivity(), 0);
                break;
            case R.id.cl_xy:
                PrivacyAgreementAct.start(getActivity());
                break;
            case R.id.cl_sz:
                SettingAct.start(getActivity());
                break;
        }
    }
}
