/*
 * Shows a user's profile page, which is the viewer's own page when the "uid" extra equals the
 * logged-in uid. The page has a collapsing header with a picture-wall banner, a plain ID or an
 * animated special number, a signature, follow and fan counts, one profile tab, and a bottom bar
 * for following, messaging and entering the live room. initVariables reads the intent extras and
 * attaches three presenters, and doRequestData then issues the user-info and auth-info requests.
 * Their callbacks use the flags userInfoLoaded, authLoaded and authPassed, so whichever returns
 * second decides the live-room button. Follow toggles return through onDoRelationOperationSuccess,
 * and EventBus subscribers refresh the banner and the header.
 */
package com.yz.live.usercp.ui.activity;

import com.yz.live.basiclib.utils.FormatUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.normelio.storage.UserInfoBeanDb;
import com.normelio.ui.primsg.PriMsgAct;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.AuthInfoResponseBean;
import com.yz.live.basicres.entity.PictureWall;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.event.DynamicActionEvent;
import com.yz.live.basicres.event.OtherCenterFinishEvent;
import com.yz.live.basicres.event.UpdateUserInfoEvent;
import com.yz.live.basicres.presenter.AuthInfoPresenterImpl;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.SlidingScaleTabLayout;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.event.UpdateFollowListEvent;
import com.yz.live.usercp.event.UploadPhotosEvent;
import com.yz.live.usercp.presenter.UserInfoPresenterImpl;
import com.yz.live.usercp.ui.fragment.OthersCenterProfileFrag;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: user info, follow relation and actor authentication.
 * Every callback updates the views bound below.
 */
public class OthersCenterActivity extends BaseActivity implements UserContract.UserInfoView,
        CommonContract.RelationView, CommonContract.AuthInfoView {

    // 靓号SVGA动画
    @BindView(3891)
    public FrameLayout flEffectId;
    @BindView(4112)
    public SVGAImageView ivEffectId;
    @BindView(5102)
    public TextView tvEffectId;

    @BindView(4877)
    public SlidingScaleTabLayout mSlidingScaleTabLayout;
    @BindView(5552)
    public ViewPager mViewPager;

    @BindView(3618)
    public AppBarLayout mAppBarLayout;
    @BindView(3735)
    public CoordinatorLayout mRoot;
    @BindView(3777)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(3645)
    public ImageView mIvBack;
    @BindView(3846)
    public ImageView mIvEdit;
    @BindView(3649)
    public Banner mBannerCover;
    @BindView(5031)
    public TextView mTvAttentionNum;
    @BindView(5125)
    public TextView mTvFansNum;
    @BindView(5173)
    public TextView tvId;
    @BindView(5090)
    public TextView tvDes;

    @BindView(3680)
    public ConstraintLayout mClBottom;
    @BindView(5040)
    public TextView mTvBtnAttention;
    @BindView(5109)
    public TextView mTvEnterLiveRoom;

    /**
     * Comes from the "elevation" extra (default 0) and is only forwarded to the profile fragment.
     */
    public int elevation;
    /**
     * The profile owner's id, from the "uid" extra with a default of 0. Comparing it with
     * YzUserManager.getUid() decides own-page behaviour: the edit icon, the hidden bottom bar and
     * the title text.
     */
    public long userId;
    /**
     * From the "type" extra (default 0). Only 0 enables the enter-live button, and the value is
     * passed on to the follow and fan list screens.
     */
    public int type;

    public UserInfoPresenterImpl userInfoPresenter;
    public RelationPresenterImpl relationPresenter;
    public AuthInfoPresenterImpl authInfoPresenter;

    public List<Fragment> fragments;
    public OthersCenterProfileFrag profileFragment;

    /**
     * Must stay the same length as the fragments list built in setupViewPager, because the tab
     * layout pairs each title with one page.
     */
    public String[] tabTitles = new String[]{"资料"};

    /**
     * Index 0 goes with the follows list and index 1 with the fans list, matching the list type
     * argument 0 or 1 in btnClick.
     */
    public final String[] tabTags = new String[]{"members-follows-list", "members-fans-list"};

    /**
     * Copied from userInfo.isLiveStatus() when user info arrives. It is read again if auth info
     * arrives later.
     */
    public boolean liveOnline;

    /**
     * The two requests can complete in any order. authLoaded and userInfoLoaded record which has
     * arrived, so the live button is set once, by whichever callback finds the other already done.
     */
    public boolean authPassed, userInfoLoaded, authLoaded;

    /**
     * Stays null until the first successful user-info callback. Until then btnClick ignores every
     * click.
     */
    public UserInfo userInfo;

    /**
     * 解绑所有Presenter
     */
    private void detachPresenters() {
        PresenterUtils.detachViews(userInfoPresenter, relationPresenter, authInfoPresenter);
    }

    /**
     * A click only opens the room while the loaded user is live. Otherwise it does nothing.
     */
    private void jumpToLiveRoom() {
        if (userInfo == null) {
            return;
        }
        if (userInfo.isLiveStatus()) {
            CheckJumpUtils.checkJump2(userInfo.getId());
        }
    }

    private void initPresenter() {
        userInfoPresenter = new UserInfoPresenterImpl();
        userInfoPresenter.attachView(this);

        relationPresenter = new RelationPresenterImpl();
        relationPresenter.attachView(this);

        authInfoPresenter = new AuthInfoPresenterImpl();
        authInfoPresenter.attachView(this);
    }

    /**
     * The button stays disabled until onDoRelationOperationSuccess (through updateAttentionState)
     * or onDoRelationOperationFailure enables it again. The selected state means "currently
     * followed", so a selected button sends 0 (unfollow) and an unselected one sends 1.
     */
    private void toggleAttention() {
        // 避免连续点击
        mTvBtnAttention.setEnabled(false);
        // 取消关注：传0，关注传1
        int state = mTvBtnAttention.isSelected() ? 0 : 1;
        RelationRequestBean requestBean = new RelationRequestBean(YzUserManager.getUid(), userId, state);
        relationPresenter.doRelationOperation(requestBean, -1);
    }

    /**
     * Needs a non-null userInfo, so it runs only from onGetUserInfoSuccess. Each call builds a new
     * fragment list and adapter. authPassed is read at this moment; if auth arrives later,
     * markAsActor is called on the fragment instead.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        profileFragment = OthersCenterProfileFrag.newInstance(userId, authPassed, userInfo.getNickName(),
                userInfo.getHeaderImageOriginal(), elevation);
        fragments.add(profileFragment);
        // The adapter reads the fragments field directly, so getCount follows whatever that list
        // holds.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(adapter);
        mSlidingScaleTabLayout.setViewPager(mViewPager, tabTitles);
    }

    private void setupAppBar() {
        // The edit icon is shown only on the viewer's own page. On other users' pages it keeps its
        // layout visibility.
        if (userId == YzUserManager.getUid()) {
            // 是我的
            mIvEdit.setVisibility(View.VISIBLE);
        }
        // Scrim appears once the visible height falls to the status bar height plus 1.1 action bar
        // heights, truncated to int. For example, a 72 px status bar and a 112 px action bar give
        // 72 + 123 = 195 px.
        mCollapsingToolbarLayout.setScrimVisibleHeightTrigger(BarUtils.getStatusBarHeight() + (int) (getResources().getDimension(R.dimen.common_actionbar_size) * 1.1));
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        // Restyles the status bar and the back and edit icons. They turn dark on white when the
        // bar finishes collapsing, and light on transparent when it leaves the collapsed state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State mCurrentState, State previousState) {
                // Offset callbacks can still arrive during teardown. Skipping them avoids touching
                // the immersion bar and views of a dying activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LogUtils.d(" | mCurrentState : " + mCurrentState
                        + " | scrollRange : " + appBarLayout.getTotalScrollRange());

                // 非展开状态
                if (mCurrentState != State.EXPANDED) {
                    // 折叠状态
                    if (mCurrentState == State.COLLAPSED) {
                        // 从中间状态滑动到折叠状态
                        if (previousState == State.IDLE) {
                            mImmersionBar.statusBarColor(R.color.white).init();
                            mIvBack.setImageResource(R.mipmap.nav_back_dark);
                            mIvEdit.setImageResource(R.mipmap.ic_edit);
                        }
                    } else {// 中间状态
                        // 从折叠状态滑动到中间状态
                        if (previousState == State.COLLAPSED) {
                            mImmersionBar.statusBarColor(R.color.transparent).init();
                            mIvBack.setImageResource(R.mipmap.nav_back_white);
                            mIvEdit.setImageResource(R.mipmap.ic_edit_white);
                        }
                    }
                }
            }
        });
    }

    /**
     * The number text is set at once. The SVGA file is downloaded and parsed asynchronously, and
     * the view becomes visible and animates only in onComplete. A malformed URL prints a stack
     * trace and leaves just the number showing.
     */
    private void showEffect(String effectUrl, long effectId) {
        tvEffectId.setText("" + effectId);
        SVGAParser svgaParser = new SVGAParser(this);
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@androidx.annotation.NonNull SVGAVideoEntity svgaVideoEntity) {
                // The parse can finish after the views are gone, so the image view is checked
                // before use.
                if (ivEffectId != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    ivEffectId.setImageDrawable(drawable);
                    ivEffectId.setVisibility(View.VISIBLE);
                    ivEffectId.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        };
        try {
            svgaParser.parse(new URL(effectUrl), parseCompletion);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs userInfo to be loaded. The banner shows one page per picture-wall URL, each loaded
     * centre-cropped through Glide with a default placeholder while it loads.
     */
    private void setupBanner() {
        mBannerCover.setIndicator(new CircleIndicator(this))
                .setIndicatorWidth(SizeUtils.dp2px(4.0F), SizeUtils.dp2px(4.0F))
                .setIndicatorHeight(SizeUtils.dp2px(4.0F))
                .setIndicatorGravity(2)
                .setAdapter(new BannerImageAdapter<String>(extractPictureUrls(userInfo.getPictureWall())) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        GlideApp.with(OthersCenterActivity.this)
                                .load(data)
                                .centerCrop()
                                .placeholder(R.drawable.ic_default_photos)
                                .into(holder.imageView);
                    }
                })
                .start();

    }

    /**
     * Never returns null. A null or empty wall gives an empty list, and otherwise the list holds
     * one URL per entry in the same order.
     */
    private List<String> extractPictureUrls(List<PictureWall> pictureWallList) {
        List<String> imageList = new ArrayList<>();
        if (pictureWallList != null && pictureWallList.size() > 0) {
            for (PictureWall pictureWall : pictureWallList) {
                imageList.add(pictureWall.getImageUrl());
            }
        }
        return imageList;
    }

    /**
     * Relations 0 and 2 display as followed, and 1 and -1 as not followed. Any other value
     * re-enables the button but leaves its text and selection unchanged. The fan count changes
     * only when shouldModifyFansCount is true, which happens only after a follow operation. For
     * example, 10 fans followed by a success returning 2 shows 11, with no refetch from the
     * server.
     */
    private void updateAttentionState(int relationWithMe, boolean shouldModifyFansCount) {
        // 解锁按钮
        mTvBtnAttention.setEnabled(true);
        switch (relationWithMe) {
            case 0:
            case 2:
                // 已关注
                mTvBtnAttention.setSelected(true);
                mTvBtnAttention.setText(R.string.user_has_attention);
                if (shouldModifyFansCount) {
                    userInfo.setFansAmount(userInfo.getFansAmount() + 1);
                    mTvFansNum.setText(userInfo.getFansAmount() + "");
                }
                break;
            case 1:
            case -1:
                // 未关注
                mTvBtnAttention.setSelected(false);
                mTvBtnAttention.setText(R.string.user_attention);
                if (shouldModifyFansCount) {
                    userInfo.setFansAmount(userInfo.getFansAmount() - 1);
                    mTvFansNum.setText(userInfo.getFansAmount() + "");
                }
                break;
        }
    }

    /**
     * Accepts null. A null user shows an empty title, "ID:0" and the no-signature text.
     */
    private void bindHeader(UserInfo userInfo) {
        mCollapsingToolbarLayout.setTitle(userInfo == null ? "" : userInfo.getNickName());
        tvId.setText(String.format("ID:%d", userInfo == null ? 0 : userInfo.getId()));
        tvDes.setText(userInfo == null || TextUtils.isEmpty(userInfo.getSign()) ? getString(R.string.user_no_sign)
                : userInfo.getSign());
    }

    /**
     * Needs userInfo. Callers reach it only after userInfoLoaded or with user info already set.
     * When type is not 0 the button is visible but disabled.
     */
    private void showLiveEnterButton() {
        mTvEnterLiveRoom.setEnabled(type == 0);
        mTvEnterLiveRoom.setSelected(type == 0);
        // 3：派对房
        if (userInfo.getRoomLiveType() == 3) {
            mTvEnterLiveRoom.setText(R.string.user_enter_party_room);
        } else {
            mTvEnterLiveRoom.setText(R.string.user_enter_live_room);
        }
        mTvEnterLiveRoom.setVisibility(View.VISIBLE);
    }

    /**
     * Used for an authenticated actor who is not currently live.
     */
    private void showLiveResting() {
        mTvEnterLiveRoom.setEnabled(false);
        mTvEnterLiveRoom.setSelected(false);
        mTvEnterLiveRoom.setText(R.string.user_resting);
        mTvEnterLiveRoom.setVisibility(View.VISIBLE);
    }

    /**
     * Used when authentication is missing or not "done". The text is set even though the view is
     * gone.
     */
    private void hideLiveEnterButton() {
        mTvEnterLiveRoom.setEnabled(false);
        mTvEnterLiveRoom.setSelected(false);
        mTvEnterLiveRoom.setText(R.string.user_not_play);
        mTvEnterLiveRoom.setVisibility(View.GONE);
    }

    /**
     * Clicks are bound through numeric view ids in the annotation but dispatched by comparing with
     * R.id values. The early return below also blocks the back icon until user info has loaded.
     */
    @OnClick({3645, 3846, 5474, 5487, 5040, 5227, 5109})
    public void btnClick(View view) {

        if (userInfo == null) {
            return;
        }

        int i = view.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.edit) {
            YzUserManager.isStatusLogin();

        } else if (i == R.id.v_attention) {
            // 关注列表
            OthersAttentionAndFansListAct.start(this, 0, this.tabTags[0], userId, type);

        } else if (i == R.id.v_fans) {
            // 粉丝列表
            OthersAttentionAndFansListAct.start(this, 1, this.tabTags[1], userId, type);

        } else if (i == R.id.tv_btn_attention) {
            // 关注 / 取消 关注
            this.toggleAttention();

        } else if (i == R.id.tv_enter_live_room) {
            this.jumpToLiveRoom();

        } else if (i == R.id.tv_message) {
            // 私聊
            PriMsgAct.start(this, this.userInfo.getId(), null);
        }
    }

    @Override
    public void doRequestData() {
        // Relies on initPresenter having run in initVariables. Both presenters must exist before
        // these calls.
        super.doRequestData();
        userInfoPresenter.getUserInfo(userId, YzUserManager.getUid());
        authInfoPresenter.getAuthInfo(userId);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_activity_others_center;
    }

    @Override
    public String getToolbarTitleText() {
        // The title is chosen by comparing the uid, so it depends on initVariables having set
        // userId first.
        return YzUserManager.getUid() == userId ? "我的主页" : "Ta的主页";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar starts with a transparent status bar and dark status icons. The collapse
        // listener later switches the colour between white and transparent.
        this.mImmersionBar
                .titleBar(R.id.toolbar)
                .keyboardEnable(false, 19)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Each call offsets one of the back icon, the edit icon and the shadow view for the status
        // bar, so they sit below it.
        this.mImmersionBar.titleBar(R.id.back).init();
        this.mImmersionBar.titleBar(R.id.edit).init();
        this.mImmersionBar.titleBar(R.id.v_shadow).init();
    }

    @Override
    public void initVariables() {
        // A missing extra gives 0, which is treated as another user's id unless it equals the
        // logged-in uid.
        userId = getIntent().getLongExtra("uid", 0);
        type = getIntent().getIntExtra("type", 0);
        elevation = getIntent().getIntExtra("elevation", 0);
        initPresenter();
    }

    @Override
    public void initViews() {
        setupAppBar();
        // The follow, message and live-room bar appears only when viewing someone else.
        if (userId != YzUserManager.getUid()) {
            mClBottom.setVisibility(View.VISIBLE);
        }
        // Lets the banner follow this activity's lifecycle, alongside the explicit start and stop
        // in onStart and onStop.
        mBannerCover.addBannerLifecycleObserver(this);//添加生命周期观察者
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only the system back action posts this event. Leaving through the back icon calls
        // finish() directly and posts nothing.
        EventBus.getDefault().post(new OtherCenterFinishEvent());
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and the presenters are detached after
        // it.
        if (mBannerCover != null) {
            mBannerCover.destroy();
        }

        super.onDestroy();
        this.detachPresenters();
    }

    /**
     * 关注 或 取消关注成功
     */
    @Override
    public void onDoRelationOperationSuccess(RelationResponseBean callback, int operation, long todo) {

        // Passing true adjusts the fan count by one in the direction of the new relation.
        updateAttentionState(callback.getRelation(), true);

        if (callback.getRelation() == 0 || callback.getRelation() == 2) {
            // 关注成功
            ToastUtils.showShort(R.string.common_attention_success);
            DynamicActionEvent event = new DynamicActionEvent(1);
            event.setUserId(this.userId);
            event.setPositive(true);
            EventBus.getDefault().post(event);

        } else if (callback.getRelation() == -1 || callback.getRelation() == 1) {
            // 取消关注成功
            ToastUtils.showShort(R.string.common_cancel_attention_success);
            DynamicActionEvent event = new DynamicActionEvent(1);
            event.setUserId(this.userId);
            event.setPositive(false);
            EventBus.getDefault().post(event);
        }
        // Posted after every successful operation, whatever relation value came back.
        EventBus.getDefault().post(new UpdateFollowListEvent());

    }

    @Override
    public void onDoRelationOperationFailure(int operation) {

        // 关注 或 取消关注失败，解锁按钮
        mTvBtnAttention.setEnabled(true);
    }

    /**
     * Replaces the picture wall on the model and on the existing banner adapter. It assumes both
     * userInfo and the banner adapter have been set by onGetUserInfoSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadPhotosEvent event) {
        // 刷新界面
        this.userInfo.setPictureWall(event.mPictureWalls);
        mBannerCover.getAdapter().setDatas(extractPictureUrls(event.mPictureWalls));
    }

    @Override
    public void onGetAuthInfoFailure() {

    }

    @Override
    public void onGetAuthInfoSuccess(AuthInfoResponseBean callback) {
        // Ignores results that arrive after the activity has started finishing.
        if (isFinishing()) {
            return;
        }
        // Only the exact result "done" counts as an authenticated actor. Any other value, or an
        // empty one, hides the live button.
        if (!TextUtils.isEmpty(callback.getResult()) && callback.getResult().equals("done")) {
            // 现在是演员
            authPassed = true;
            // The fragment is null if user info has not arrived yet. In that case setupViewPager
            // later passes authPassed to it directly.
            if (profileFragment != null) {
                profileFragment.markAsActor();
            }
            authLoaded = true;
            // If user info came first, this callback decides the live button. Otherwise
            // onGetUserInfoSuccess does it.
            if (userInfoLoaded) {
                // userInfo 已刷新过界面
                if (liveOnline) {
                    showLiveEnterButton();
                } else {
                    showLiveResting();
                }
            }

        } else {
            // 不是演员
            authPassed = false;
            authLoaded = true;
            hideLiveEnterButton();
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo callback) {
        // Caches the user into the local user database, then builds the pager and banner, fills
        // the header, counts and follow state, and sets the live button if auth has already
        // passed.
        this.userInfo = callback;

        // 保存用户信息到本地数据库
        ImUserInfoBean infoBean = new ImUserInfoBean();
        infoBean.setUserName(callback.getNickName());
        infoBean.setUserLevel(callback.getUserLevel());
        infoBean.setUserId(callback.getId());
        infoBean.setUserAvatar(callback.getHeaderImageOriginal());
        infoBean.setSign(callback.getSign());
        infoBean.setGender(callback.getGender());
        infoBean.setAuthAccess(callback.getAuthAccess());
        // The actor grade comes back as a string and is parsed before it is stored.
        infoBean.setActorGrade(FormatUtils.parseInt(callback.getActorGrade()));
        new UserInfoBeanDb().insertOrReplace(infoBean);

        // userInfo 回来之后，才有条件设置viewpager fragment
        setupViewPager();

        this.liveOnline = callback.isLiveStatus();
        this.userInfoLoaded = true;

        setupBanner();

        //昵称设置
        mCollapsingToolbarLayout.setTitle(callback.getNickName());
        //设置用户ID或靓号
        if (callback.getNiceNumber() > 0) {
            flEffectId.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.GONE);
            showEffect(callback.getNiceNumberEffectUrl(), callback.getNiceNumber());
        } else {
            flEffectId.setVisibility(View.GONE);
            tvId.setVisibility(View.VISIBLE);
            tvId.setText(String.format("ID:%d", callback.getId()));
        }

        //个性签名
        if (TextUtils.isEmpty(callback.getSign())) {
            tvDes.setText(R.string.user_no_sign);
        } else {
            tvDes.setText(callback.getSign());
        }
        //关注数
        mTvAttentionNum.setText(callback.getFollowsAmount() + "");
        //粉丝数
        mTvFansNum.setText(callback.getFansAmount() + "");
        //是否关注
        updateAttentionState(callback.getRelationWithMe(), false);
        //直播状态处理
        if (authLoaded && authPassed) {
            if (liveOnline) {
                showLiveEnterButton();
            } else {
                showLiveResting();
            }
        }
    }

    @Override
    public void onFetUserInfoFailure() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBannerCover != null) {
            mBannerCover.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerCover != null) {
            mBannerCover.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {

        // Header refresh happens only while logged in and on the logged-in user's own page.
        if (YzUserManager.isStatusLogin() && userId == YzUserManager.getUid()) {

            // The header reads the stored user from YzUserManager and leaves the loaded userInfo
            // field untouched.
            UserInfo userInfo = YzUserManager.getUserInfo();

            bindHeader(userInfo);
        }
    }

    /**
     * Maps the app bar's vertical offset to three states and calls onStateChanged only when the
     * state actually changes. An offset of 0 is EXPANDED, an absolute offset of at least the total
     * scroll range is COLLAPSED, and anything between is IDLE. With a range of 500, -500 gives
     * COLLAPSED and -250 gives IDLE.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as IDLE, so the first callback at offset 0 reports EXPANDED with IDLE as the
         * previous state.
         */
        public State currentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            LogUtils.d("AppBarStateChangeListener", "i --- " + i + " | mCurrentState : " + currentState + " | scrollRange : " + appBarLayout.getTotalScrollRange());
            // The state is written after the callback runs, so onStateChanged still sees the old
            // value passed as previousState.
            if (i == 0) {
                if (currentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED, currentState);
                }
                currentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (currentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED, currentState);
                }
                currentState = State.COLLAPSED;

            } else {
                if (currentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE, currentState);
                }
                currentState = State.IDLE;
            }
        }

        /**
         * @param state         当前状态
         * @param previousState 之前的状态
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state, State previousState);

        public enum State {
            /**
             * 展开状态
             */
            EXPANDED,
            /**
             * 折叠状态
             */
            COLLAPSED,
            /**
             * 中间状态
             */
            IDLE
        }
    }
}
