/*
 * Shows a dialog pinned to the bottom of the screen. A header shows one user's avatar, nickname,
 * living animation and season image, and five ranking tabs sit below it in a view pager.
 * newInstance stores two ids in the arguments. onViewCreated binds the views with ButterKnife,
 * reads those ids and builds the tab fragments. bindData later fills the header from a rank
 * response, and that saved response is what the avatar click handler uses to choose between a live
 * jump and the user's profile page. The action listener is held until the view is destroyed.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.ui.activity.TranslucentWebViewActivity;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * pk等级 主播段位规则等信息展示
 */
public class PKLevelDialogFragment extends DialogFragment {

    public static final String TAG = "PKLevelDialogFragment";

    /**
     * Titles are indexed by pager position and getPageTitle reads this array, so the fragment list
     * built in onViewCreated must keep the same order and must not have more entries than there
     * are titles.
     */
    public static final String[] TAB_TITLES = {"主播段位", "段位排名", "连胜排名", "PK贡献排名", "正在PK"};

    @BindView(R.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R.id.iv_svga_living)
    public SVGAImageView mIvSvgaLiving;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;

    @BindView(R.id.iv_season)
    public ImageView mIvSeason;
    @BindView(R.id.sliding_tab_layout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    public CompatViewPager mViewPager;

    public Unbinder unbinder;

    /**
     * The first bindData call sets this, and every later call returns at once, so the header is
     * filled only once per fragment instance.
     */
    public boolean dataLoaded;//记录数据是否加载过
    /**
     * Null until bindData runs, and still null if bindData was given a null response; in that case
     * onAvatarClicked does nothing.
     */
    public LiveCommonRankListResponse rankResponse;



    /**
     * Callback supplied by the host; showPKDetail is its only caller here.
     */
    public interface OnPKLevelActionListener {

        void launchPKDetail(long uid);
    }


    public OnPKLevelActionListener actionListener;



    @OnClick({R.id.v_top, R.id.iv_help, R.id.tv_prop_shop, R.id.iv_avatar, R.id.iv_season})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            onAvatarClicked();
        } else if(id == R.id.iv_help || id == R.id.iv_season) {
            TranslucentWebViewActivity.start(getContext(), getString(R.string.live_pk_level_rule), AppConstants.PK_LEVEL_S1_URL);

        } else if(id == R.id.v_top){
            // Uses the state-loss variant so that a click arriving after the host has saved its
            // state does not throw.
            dismissAllowingStateLoss();
        }
    }

    /**
     * A living user goes through CheckJumpUtils.checkJump2 with the user id; any other user gets
     * the profile page through openUserCenter.
     */
    private void onAvatarClicked() {
        if (rankResponse != null) {
            if (rankResponse.isLiving()) {
                CheckJumpUtils.checkJump2(rankResponse.getUserId());
            } else {
                openUserCenter(rankResponse.getUserId());
            }
        }
    }

    private void openUserCenter(long uid) {
        // Skips uid 0 and the signed-in user's own uid, so tapping your own avatar opens nothing.
        if(uid == 0 || YzUserManager.getUid() == uid) return;
        Intent intent = new Intent(getContext(), OthersCenterActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Decodes the bundled SVGA asset asynchronously. The callback checks the field because
     * unbinding in onDestroyView may have set it to null before decoding finished. Decode errors
     * are ignored, which leaves the view without animation.
     */
    private void playLivingAnimation() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anim/pk_living.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (mIvSvgaLiving != null) {
                    mIvSvgaLiving.setVideoItem(svgaVideoEntity);
                    mIvSvgaLiving.startAnimation();
                }
            }

            @Override
            public void onError() {}
        });
    }


    /**
     * Stores uid under "id" and targetUid under "position". onViewCreated reads the same keys and
     * passes both values to the first tab, so the keys here and there must stay in step.
     */
    public static PKLevelDialogFragment newInstance(String uid, int targetUid) {
        PKLevelDialogFragment fragment = new PKLevelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        bundle.putInt("position", targetUid);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Stretches the dialog to the full screen width and anchors it to the bottom. It needs the
     * dialog's window, which does not exist yet in onCreate, so it runs from onActivityCreated.
     */
    private void adjustDialogWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = screenWidth;
            window.setAttributes(attributes);
        }
    }

    /**
     * Does nothing when no listener is set; otherwise it hands the uid to the listener and closes
     * the dialog.
     */
    public void showPKDetail(long uid) {
        if (actionListener != null) {
            actionListener.launchPKDetail(uid);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Must run after onViewCreated, because it writes directly into the bound views. A null
     * response shows the default avatar and the guard_user_empty text; a living user also starts
     * the SVGA animation.
     */
    public void bindData(String seasonUrl, LiveCommonRankListResponse rankListResponse) {
        if (dataLoaded) return;
        dataLoaded = true;

        this.rankResponse = rankListResponse;

        GlideApp.with(this).load(seasonUrl).into(mIvSeason);

        if (rankListResponse != null) {
            GlideApp.with(this).load(rankListResponse.getHeaderImageOriginal()).error(R.mipmap.ic_default_header).into(mIvAvatar);
            mTvNickname.setText(rankListResponse.getNickName());
            if (rankListResponse.isLiving()) {
                playLivingAnimation();
            }
        } else {
            GlideApp.with(this).load(R.mipmap.ic_default_header).into(mIvAvatar);
            mTvNickname.setText(R.string.guard_user_empty);
        }

    }

    public PKLevelDialogFragment setActionListener(OnPKLevelActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * Removes any fragment already added under TAG before adding this one, so an earlier dialog is
     * replaced. Exceptions are printed and swallowed, so a failed show leaves no dialog and
     * reports nothing to the caller.
     */
    public void showDialog(FragmentManager fragmentManager) {
        try {
            Fragment prev = fragmentManager.findFragmentByTag(TAG);
            if (prev != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(prev);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
            ft.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adjustDialogWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonFromBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_pk_level, container, false);
    }

    @Override
    public void onDestroyView() {
        // The animation is stopped while the view is still bound, since unbind sets this field to
        // null. The listener is dropped so the host is no longer referenced once the view is gone.
        if (mIvSvgaLiving != null) mIvSvgaLiving.stopAnimation();
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        actionListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the pager and tab layout fields used below stay null
        // until then.
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        // Arguments are required, so creating this dialog without newInstance fails here.
        if (arguments == null) throw new NullPointerException("PKLevelDialogFragmentmust setArguments");
        String liveUid = arguments.getString("id");
        int targetUid = arguments.getInt("position");

        // One fragment per title, in TAB_TITLES order. Only the first tab gets targetUid, the
        // second and fourth get liveUid, and the other two take no arguments.
        List<Fragment> fragments = new ArrayList<>(TAB_TITLES.length);
        fragments.add(PKActorLevelFragment.newInstance(liveUid, targetUid));
        fragments.add(PKLevelRankFragment.newInstance(liveUid));
        fragments.add(PKConsecutiveVictoryFragment.newInstance());
        fragments.add(PKContributionRankFragment.newInstance(liveUid));
        fragments.add(PKingListFragment.newInstance());

        final PKLevelPagerAdapter mAdapter = new PKLevelPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Highlights the first tab to match the pager's starting page.
        mSlidingTabLayout.onPageSelected(0);
        // A limit equal to the page count keeps every tab's fragment alive once it is created, so
        // switching tabs does not rebuild the tabs or reload their lists.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    public static String[] getTabTitles() {
        return TAB_TITLES;
    }

    /**
     * Serves the prebuilt fragment list and takes titles by position from the shared TAB_TITLES
     * array. Its constructor is private, so only this class creates it.
     */
    public static class PKLevelPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        private PKLevelPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
    }

}
