/*
 * Shows another user's profile (basic details, wealth totals and badge, pendant and mount grids)
 * from a single presenter fetch. onInitView reads the user id from the arguments, onInitLazyData
 * attaches the presenter and requests the profile, and onFetchSuccess fills the views. When the
 * profile is the signed-in user's own, onFetchSuccess also copies the basic details into the
 * cached UserInfo. The arguments bundle is shared state: the anchor flag gates every click and the
 * ranking view, and the elevation value tags the dialogs and filters fan-card events. Event bus
 * handlers open the guardian dialog and refresh single fields after the user edits their own
 * details.
 */
package com.yz.live.usercp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.event.ShowFansCardEvent;
import com.yz.live.basicres.event.UpdateUserInfoEvent;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.basicres.utils.GridDecoration;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.CustomDialogFragment;
import com.yz.live.livecp.ui.fragment.GlamourDialogFragment;
import com.yz.live.livecp.ui.fragment.GuardianDialogFragment;
import com.yz.live.livecp.ui.fragment.GuardianListDialogFragment;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.presenter.OthersProfilePresenter;
import com.yz.live.usercp.ui.adapter.OthersProfileAdapter;
import com.yz.live.usercp.widget.AnchorViewHelper;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 他人中心Profile
 */

public class OthersCenterProfileFrag extends BaseFragment implements UserContract.OthersProfileView {
    /**
     * Argument keys read back through getArguments(). The elevation value is passed on to the
     * glamour and guardian list dialogs and compared against incoming fan-card events.
     */
    public static final String ARG_USER_NAME = "KEY_USER_NAME";
    public static final String ARG_USER_HEADER = "KEY_USER_HEADER";
    public static final String ARG_ELEVATION = "KEY_ELEVATION";
    public static final String ARG_USER_ID = "KEY_USER_ID";
    public static final String ARG_IS_ACTOR = "KEY_IS_ACTOR";


    @BindView(R2.id.tv_info_gender_value)
    public TextView mTvInfoGenderValue;
    @BindView(R2.id.tv_info_city_value)
    public TextView mTvInfoCityValue;
    @BindView(R2.id.tv_info_age_value)
    public TextView mTvInfoAgeValue;
    @BindView(R2.id.tv_info_eight_value)
    public TextView mTvInfoEightValue;
    @BindView(R2.id.tv_info_constellation_value)
    public TextView mTvInfoConstellationValue;
    @BindView(R2.id.tv_info_register_value)
    public TextView mTvInfoRegisterValue;
    @BindView(R2.id.tv_info_recent_value)
    public TextView mTvInfoRecentValue;
    @BindView(R2.id.tv_wealth_send_value)
    public TextView mTvWealthSendValue;
    @BindView(R2.id.tv_wealth_receive_value)
    public TextView mTvWealthReceiveValue;
    @BindView(R2.id.rv_badge)
    public RecyclerView mRvBadge;
    @BindView(R2.id.g_badge)
    public Group mGBadge;
    @BindView(R2.id.rv_pendant)
    public RecyclerView mRvPendant;
    @BindView(R2.id.g_pendant)
    public Group mGPendant;
    @BindView(R2.id.rv_mount)
    public RecyclerView mRvMount;
    @BindView(R2.id.g_mount)
    public Group mGMount;
    @BindView(R2.id.v_bottom_space)
    public View vBottomSpace;
    @BindView(R2.id.view_stub_anchor_info)
    public ViewStub anchorVs;

    /**
     * Created in onInitLazyData; its fetch result comes back through onFetchSuccess.
     */
    public OthersProfilePresenter presenter;
    /**
     * Copied from the arguments in onInitView and compared with YzUserManager.getUid() to tell the
     * viewer's own profile from someone else's.
     */
    public long userId;
    /**
     * Built on first use and reused, so repeated clicks show the same dialog instance.
     */
    public DialogFragment glamourDialog;
    /**
     * Created on the first anchor fetch around the anchor-info ViewStub and reused on later
     * fetches.
     */
    public AnchorViewHelper anchorHelper;


    /**
     * Packs every value into the arguments bundle, which the framework keeps across fragment
     * re-creation; isAnchor is stored under ARG_IS_ACTOR.
     */
    public static OthersCenterProfileFrag newInstance(long userId, boolean isAnchor, String userName, String userHeader, int elevation) {
        OthersCenterProfileFrag frag = new OthersCenterProfileFrag();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_USER_ID, userId);
        bundle.putString(ARG_USER_NAME, userName);
        bundle.putString(ARG_USER_HEADER, userHeader);
        bundle.putInt(ARG_ELEVATION, elevation);
        bundle.putBoolean(ARG_IS_ACTOR, isAnchor);
        frag.setArguments(bundle);
        return frag;
    }


    private void showGlamourDialog() {
        if (null == glamourDialog) {
            glamourDialog = GlamourDialogFragment.newInstanceWithIdentity(String.valueOf(userId), getArguments().getInt(ARG_ELEVATION));
        }
        // Returns when the cached dialog is already attached, so a second tap while it is open
        // does not add the same fragment twice.
        if (glamourDialog.isAdded()) {
            return;
        }
        glamourDialog.show(getChildFragmentManager(), "GlamourDialogFragment");
    }

    private void showGuardianDialog(int type) {
        // A new dialog is built per call. Its description click hands the tapped position to the
        // guardian list dialog through forwardGuardianList.
        GuardianDialogFragment.newInstance(
                String.valueOf(userId),
                getArguments().getString(ARG_USER_NAME),
                getArguments().getString(ARG_USER_HEADER),
                type).setActionListener(new CustomDialogFragment.OnActionListener() {
            @Override
            public void onDesClick(int postion) {
                forwardGuardianList(OthersCenterProfileFrag.this, postion);
            }
        }).show(getChildFragmentManager(), "GuardianFansBottomDialogFragment");
    }

    public static void forwardGuardianList(OthersCenterProfileFrag frag, int position) {
        frag.showGuardianListDialog(position);
    }

    /**
     * position picks the list tab: onClick passes 0 for the guard area and 1 for the fans area.
     */
    private void showGuardianListDialog(int position) {
        DialogFragment fragment = GuardianListDialogFragment.newInstance(position, String.valueOf(userId), getArguments().getInt(ARG_ELEVATION));
        fragment.show(getChildFragmentManager(), "GuardianFansListDialogFragment");
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_frag_others_profile;
    }


    /**
     * With no ids, the binding attaches this handler to the fragment's root view. AnchorViewHelper
     * also routes its ranking clicks here, as set up in onFetchSuccess.
     */
    @OnClick
    public void onClick(View v) {
        // Non-anchor profiles ignore every click, including ones arriving from the ranking view.
        if (!getArguments().getBoolean(ARG_IS_ACTOR)) return;

        // Ids other than the three ranking backgrounds, such as the root view's own, fall through
        // with no action.
        int id = v.getId();
        if (id == R.id.iv_gift_bg) {
            showGlamourDialog();
        } else if (id == R.id.iv_guard_bg) {
            showGuardianListDialog(0);
        } else if (id == R.id.iv_fans_bg) {
            showGuardianListDialog(1);
        }
    }

    @Override
    public void onFetchSuccess(OthersProfileBean bean) {
        // Checked on every fetch, so markAsActor must run before the result arrives for the
        // rankings to be bound.
        if (getArguments().getBoolean(ARG_IS_ACTOR)) {
            if (null == anchorHelper) {
                anchorHelper = new AnchorViewHelper(anchorVs);
            }
            anchorHelper.bindRankings(bean);
            anchorHelper.setRankClickListener(this::onClick);
        }

        // On the viewer's own profile the fetched details overwrite the cached UserInfo before
        // display, so onUpdateUserInfo later reads the same values the server returned.
        if (userId == YzUserManager.getUid()) {
            UserInfo userInfo = YzUserManager.getUserInfo();
            userInfo.setCity(bean.getBasicInfo().getCity());
            userInfo.setBirth(bean.getBasicInfo().getBirthDay());
            userInfo.setHeight(bean.getBasicInfo().getHeight());
            userInfo.setWeight(bean.getBasicInfo().getWeight());
            userInfo.setConstellation(bean.getBasicInfo().getConstellation());
            YzUserManager.saveUserInfo(userInfo);
        }

        OthersProfileBean.BasicInfoBean infoBean = bean.getBasicInfo();
        mTvInfoGenderValue.setText(infoBean.getGender());
        mTvInfoCityValue.setText(infoBean.getCity());
        String birthDay = infoBean.getBirthDay();
        // An empty or null birthday leaves the age text unchanged. A getAge result of -1 is
        // treated as unparseable and shows a toast instead of an age.
        if (!TextUtils.isEmpty(birthDay)) {
            int age = DateUtils.getAge(birthDay, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
            if (age == -1) {
                ToastUtils.showShortText("年龄数据有误");
            } else {
                mTvInfoAgeValue.setText(age + "岁");
            }
        }
        // Written only when both values are non-zero: height 170 and weight 60 give "170cm/60kg",
        // while 170 and 0 leave the text as it was.
        if (!(0 == infoBean.getHeight() || 0 == infoBean.getWeight())){
            mTvInfoEightValue.setText(infoBean.getHeight() + "cm/" + infoBean.getWeight() + "kg");
        }

        mTvInfoConstellationValue.setText(infoBean.getConstellation());
        String registerTime = infoBean.getRegisterTime();
        // Both dates are parsed with the same pattern and skipped when empty, leaving the view's
        // default text.
        if (!TextUtils.isEmpty(registerTime)) {
            mTvInfoRegisterValue.setText(DateUtils.formatToChineseDate(registerTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)));
        }
        String lastLiveTime = infoBean.getLastLiveTime();
        if (!TextUtils.isEmpty(lastLiveTime)) {
            // same format
            mTvInfoRecentValue.setText(DateUtils.formatToChineseDate(lastLiveTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)));
        }
        OthersProfileBean.WealthBean wealthBean = bean.getWealth();
        // Coin totals are shown with a fixed unit suffix appended.
        mTvWealthSendValue.setText(wealthBean.getConsumeCoins() + "椰币");
        mTvWealthReceiveValue.setText(wealthBean.getTotalReceiveCoins() + "椰币");
        List<OthersProfileBean.EquipBean> badgeList = bean.getMedalInfos();
        // Each equipment grid keeps its layout's default visibility when its list is null or
        // empty. Otherwise it gets four columns with 12dp spacing and its group is made visible;
        // six badges, for example, fill one row of four and a second row of two.
        if (badgeList != null && !badgeList.isEmpty()) {
            OthersProfileAdapter othersProfileAdapter = new OthersProfileAdapter(badgeList);
            mRvBadge.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvBadge.addItemDecoration(new GridDecoration(4, SizeUtils.dp2px(12), false));
            mRvBadge.setAdapter(othersProfileAdapter);
            mGBadge.setVisibility(View.VISIBLE);
        }


        List<OthersProfileBean.EquipBean> pendantList = bean.getPendantInfos();
        // Same four-column setup as the badge grid, for pendants.
        if (pendantList != null && !pendantList.isEmpty()) {
            OthersProfileAdapter othersProfileAdapter = new OthersProfileAdapter(pendantList);
            mRvPendant.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvPendant.addItemDecoration(new GridDecoration(4, SizeUtils.dp2px(12), false));
            mRvPendant.setAdapter(othersProfileAdapter);
            mGPendant.setVisibility(View.VISIBLE);
        }


        List<OthersProfileBean.EquipBean> cartList = bean.getHorseInfos();
        // Same setup again, for mounts.
        if (cartList != null && !cartList.isEmpty()) {
            OthersProfileAdapter othersProfileAdapter = new OthersProfileAdapter(cartList);
            mRvMount.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvMount.addItemDecoration(new GridDecoration(4, SizeUtils.dp2px(12), false));
            mRvMount.setAdapter(othersProfileAdapter);
            mGMount.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onInitView() {
        // Later steps, including the load in onInitLazyData, use this value.
        userId = getArguments().getLong(ARG_USER_ID);
        // Keeps the three grids from taking focus in touch mode.
        mRvBadge.setFocusableInTouchMode(false);
        mRvPendant.setFocusableInTouchMode(false);
        mRvMount.setFocusableInTouchMode(false);
        // The bottom spacer is shown only when viewing someone else's profile.
        if (userId != YzUserManager.getUid()) {
            vBottomSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitLazyData() {
        // The view is attached before loadProfile so the result can be delivered to
        // onFetchSuccess.
        presenter = new OthersProfilePresenter();
        presenter.attachView(this);
        presenter.loadProfile(userId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFansCardEvent(ShowFansCardEvent event) {
        // Several instances can be alive at different elevations. Only the one whose ARG_ELEVATION
        // matches the event opens the guardian dialog, and event.getType() is passed through as
        // the dialog type.
        if (event.getEventElevation() != getArguments().getInt(ARG_ELEVATION))
            return;
        showGuardianDialog(event.getType());
    }

    @Subscribe
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        // Only the logged-in user's own page shows the cached user info.
        if (userId != YzUserManager.getUid())
            return;
        final UserInfo userInfo = YzUserManager.getUserInfo();
        // type selects the single field to refresh from the cached UserInfo: 1 gender, 2 city, 3
        // age, 4 constellation, 5 height and weight. Any other value changes nothing.
        int type = event.getType();
        if (type == 1) {
            // Gender "M" maps to one label, and any other value maps to the other.
            mTvInfoGenderValue.setText(userInfo.getGender().equals("M") ? "男" : "女");
        } else if (type == 2) {
            mTvInfoCityValue.setText(userInfo.getCity());
        } else if (type == 3) {
            final int age = DateUtils.getAge(userInfo.getBirth(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
            if (age == -1) {
                ToastUtils.showShortText("年龄数据有误");
            } else {
                mTvInfoAgeValue.setText(age + "岁");
            }
        } else if (type == 4) {
            mTvInfoConstellationValue.setText(userInfo.getConstellation());
        } else if (type == 5) {
            // Unlike onFetchSuccess, this writes height and weight even when either is zero,
            // giving text such as "0cm/60kg".
            mTvInfoEightValue.setText(userInfo.getHeight() + "cm/" + userInfo.getWeight() + "kg");
        }
    }

    /**
     * Sets the anchor flag in the existing arguments bundle, enabling onClick and the ranking
     * binding for later fetches. Arguments must already be set, as newInstance does.
     */
    public void markAsActor(){
        Bundle bundle = getArguments();
        bundle.putBoolean(ARG_IS_ACTOR,true);
    }


}
