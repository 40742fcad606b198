/*
 * Shows a bottom dialog for one actor with four tabs: a fans club tab at index 0 and three
 * guardian levels at 1 to 3. Each tab swaps the cover image, badge, description and nickname text,
 * and shows its own child fragment. newInstance packs the actor and starting tab into arguments.
 * onViewCreated binds the views and then calls init, which reads the arguments, recovers child
 * fragments from a previous instance and selects the first tab. After that, tab clicks and the
 * public setters drive everything through selectTab and the cached tabTexts and clubInfos.
 * Clicking the description dismisses the dialog, and onDismiss then reports which kind of tab was
 * showing.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.basicres.widget.CustomDialogFragment;
import com.yz.live.livecp.bean.GuardianClubInfoBean;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 守护弹窗
 */

public class GuardianDialogFragment extends CustomDialogFragment {

    /**
     * Argument keys written by newInstance and read back in init; EXTRA_ACTOR_ID must hold a
     * non-empty id or init throws.
     */
    public static final String EXTRA_ACTOR_ID = "extra_actor_id";
    public static final String EXTRA_ACTOR_NAME = "extra_actor_name";
    public static final String EXTRA_ACTOR_HEAD_URL = "extra_actor_head_url";
    public static final String EXTRA_POSITION = "extra_position";

    //tab位置
    private static final int TAB_FANS_CLUB = 0;
    /**
     * Tab indices double as positions in tabViews, subFragments, tabTexts and clubInfos, so all
     * four must stay in the 0 to 3 order.
     */
    private static final int TAB_SILVER = 1;
    private static final int TAB_GOLD = 2;
    private static final int TAB_DIAMOND = 3;

    /**
     * Child fragments are tagged with this prefix plus the tab index, for example "guardian_sub_2"
     * for gold, so init can find them again after the dialog is recreated.
     */
    private static final String SUB_FRAGMENT_TAG = "guardian_sub_";

    //守护封面背景
    public ImageView coverView;
    public ImageView avatarView;
    public TextView nicknameView;
    //守护标识
    public ImageView badgeView;
    //说明
    public TextView desView;

    /**
     * Holds one pair per tab, title view first and subtitle view second, added in tab order by
     * onViewCreated so that tabViews.get(tab) matches the tab constants.
     */
    public List<TextView[]> tabViews = new ArrayList<>(4);
    //守护tab标识
    public ImageView silverBadgeView;
    public ImageView diamondBadgeView;

    public ImageView triangleView;

    //页面数据
    public String actorId;
    public String actorName;

    /**
     * One slot per tab, created lazily by switchSubFragment; null means that tab has never been
     * shown in this instance.
     */
    public Fragment[] subFragments;
    public FragmentManager childFragmentManager;

    //守护信息
    public SparseArray<GuardianClubInfoBean> clubInfos;

    /**
     * Set when the description is clicked so that onDismiss knows to notify actionListener; it is
     * cleared after one notification.
     */
    public boolean notifyOnDismiss;

    /**
     * Noble level passed with the fans club tab info; selectTab reuses it whenever the fans club
     * tab is redrawn.
     */
    public int fansClubLevel;

    //各tab的文字信息
    public SparseArray<String[]> tabTexts = new SparseArray<>(4);

    //当前选中的tab
    public int currentTab = -1;

    /**
     * Routes the four tab areas to their show methods; each show method returns early if its tab
     * is already current, so repeated clicks cost nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                //粉丝团
                case R.id.v_fans_club:
                    showFansClub();
                    break;
                //白银
                case R.id.v_silver:
                    showSilver();
                    break;
                //黄金
                case R.id.v_gold:
                    showGold();
                    break;
                //钻石
                case R.id.v_diamond:
                    showDiamond();
                    break;
                // The callback is deferred to onDismiss instead of being called here, so the
                // listener runs only after the dialog has actually closed.
                case R.id.tv_des:
                    //关闭时通知点击了说明
                    notifyOnDismiss = true;
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_guardian, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Passes 1 when the fans club tab was showing and 0 for any guardian tab, so the listener
        // can tell which description was clicked.
        if (this.notifyOnDismiss && this.actionListener != null) {
            this.notifyOnDismiss = false;
            this.actionListener.onDesClick(currentTab == TAB_FANS_CLUB ? 1 : 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view lookups must finish before init, because init ends by selecting a tab, which
        // writes to coverView, badgeView, desView and the tab views.
        coverView = view.findViewById(R.id.iv_cover);

        avatarView = view.findViewById(R.id.iv_avatar);
        nicknameView = view.findViewById(R.id.tv_nickname);

        badgeView = view.findViewById(R.id.iv_badge);
        desView = view.findViewById(R.id.tv_des);

        //粉丝团
        TextView tabTitle;
        TextView tabSubTitle;

        TextView fansClubView = view.findViewById(R.id.tv_fans_club);
        TextView fansClubDesView = view.findViewById(R.id.tv_fans_club_des);

        //粉丝价格替换
        if (NobleUtil.isPrinceOrAbove(NobleUtil.getCurrentNobleLevel())) {
            // For a current noble level of prince or above, the layout's default fans club
            // subtitle is replaced with this price text.
            fansClubDesView.setText("300币/30天");
        }
        tabViews.add(new TextView[]{fansClubView, fansClubDesView});

        //白银
        silverBadgeView = view.findViewById(R.id.iv_silver_badge);
        tabTitle = view.findViewById(R.id.tv_silver);
        tabSubTitle = view.findViewById(R.id.tv_silver_des);
        tabViews.add(new TextView[]{tabTitle, tabSubTitle});

        //黄金
        tabTitle = view.findViewById(R.id.tv_gold);
        tabSubTitle = view.findViewById(R.id.tv_gold_des);
        tabViews.add(new TextView[]{tabTitle, tabSubTitle});

        //钻石
        diamondBadgeView = view.findViewById(R.id.iv_diamond_badge);
        tabTitle = view.findViewById(R.id.tv_diamond);
        tabSubTitle = view.findViewById(R.id.tv_diamond_des);
        tabViews.add(new TextView[]{tabTitle, tabSubTitle});

        triangleView = view.findViewById(R.id.iv_triangle);

        view.findViewById(R.id.v_fans_club).setOnClickListener(clickListener);
        view.findViewById(R.id.v_silver).setOnClickListener(clickListener);
        view.findViewById(R.id.v_gold).setOnClickListener(clickListener);
        view.findViewById(R.id.v_diamond).setOnClickListener(clickListener);

        desView.setOnClickListener(clickListener);
        // Runs last so the arguments are applied only after every view and listener is in place.
        init();
    }

    /**
     * 更新守护信息
     */
    public void updateClubInfo(UserInGuardianClubInfoResponseBean responseBean) {
        // Returns without doing anything while clubInfos is null. The three entries are keyed 1, 2
        // and 3 to match the silver, gold and diamond tab indices.
        if (this.clubInfos == null) {
            return;
        }

        // Every level gets the same actor guarder count from the response; only status, expiry
        // time and club name differ per level.
        GuardianClubInfoBean tempInfo = new GuardianClubInfoBean(responseBean.getSilverStatus(),
                responseBean.getSilverExpireTime(),
                responseBean.getSilverClubName(),
                responseBean.getActorGuarderCount());
        this.clubInfos.put(1, tempInfo);

        tempInfo = new GuardianClubInfoBean(responseBean.getGoldStatus(),
                responseBean.getGoldExpireTime(),
                responseBean.getGoldClubName(),
                responseBean.getActorGuarderCount());
        this.clubInfos.put(2, tempInfo);

        tempInfo = new GuardianClubInfoBean(responseBean.getDiamondStatus(),
                responseBean.getDiamondExpireTime(),
                responseBean.getDiamondClubName(),
                responseBean.getActorGuarderCount());
        this.clubInfos.put(3, tempInfo);

        //更新数据
        for (int i = 1; i < subFragments.length; i++) {
            tempInfo = clubInfos.get(i);
            if (subFragments[i] == null || tempInfo == null) {
                continue;
            }
            ((GuardianSubFragment) subFragments[i]).bindGuardianInfo(tempInfo);

        }

    }

    /**
     * 根据守护等级位置获取对应的守护类型
     */
    public static int toGuardianType(@IntRange(from = 0, to = 3) int position) {

        // Maps a tab index to a guardian type code, for example TAB_GOLD (2) to 33; anything
        // outside 0 to 3 throws. toTabIndex is its inverse.
        switch (position) {
            case TAB_FANS_CLUB:
                return 11;
            case TAB_SILVER:
                return 22;
            case TAB_GOLD:
                return 33;
            case TAB_DIAMOND:
                return 44;
            default:
                throw new IllegalArgumentException("position from = 0 to = 3, position=" + position);
        }
    }

    /**
     * 根据守护等级类型对应的tab位置
     *
     * @param guardianType 守护类型
     */
    public static int toTabIndex(@GuardianSubFragment.GuardianType int guardianType) {

        switch (guardianType) {
            case 11:
                return TAB_FANS_CLUB;
            case 22:
                return TAB_SILVER;
            case 33:
                return TAB_GOLD;
            case 44:
                return TAB_DIAMOND;
            default:
                throw new IllegalArgumentException("guardianType must is GuardianSubFragment.GUARDIAN_FANS_CLUB,GUARDIAN_SLIVER,GUARDIAN_GOLD,GUARDIAN_DIAMOND");
        }
    }

    /**
     * 设置tab头文字、按钮提示、守护等级、其它文字
     * 当前处于的tab与参数tab相同，相应的文字会立即刷新
     *
     * @param tab        tab位置
     * @param tabTitle   tab的头文字
     * @param tabDes     tab的说明文字
     * @param guardLevel 守护等级
     * @param guardText  守护等级说明
     * @param nobleLevel 只有当tab设置为粉丝团时才有用
     */
    public void setTabInfo(int tab, String tabTitle, String tabDes, int guardLevel, String guardText, int nobleLevel) {
        // A tab of -1, the same value currentTab holds before any selection, is ignored.
        if (tab == -1) {
            return;
        }

        if (tab == TAB_FANS_CLUB) {
            this.fansClubLevel = nobleLevel;
        }

        //保存数据，等待加载
        tabTexts.put(tab, new String[]{tabTitle, tabDes, String.valueOf(guardLevel), guardText});

        //当前已经选中该tab，刷新显示
        if (tab == currentTab) {
            // The "super fans club" title is used only when fansClubLevel is 1, and the title view
            // is relabelled only here, when the fans club tab is already showing.
            if (tab == TAB_FANS_CLUB) {
                tabViews.get(TAB_FANS_CLUB)[0].setText(fansClubLevel == 1 ? "超级粉丝团" : "粉丝团");
            }
            // Uses the nobleLevel argument directly; a later selectTab redraws with the stored
            // fansClubLevel, which holds the same value only for the fans club tab.
            updateTabContent(tab, nobleLevel);
        }
    }

    /**
     * 调整窗口大小、位置
     */
    private void adjustWindowSize() {
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = width;
            // Keeps a 340:375 height-to-width ratio by dividing the two dp sizes; for example a
            // 1080px-wide screen at density 3 gives 1080 * 1020 / 1125 = 979px.
            attributes.height = width * SizeUtils.dp2px(340) / SizeUtils.dp2px(375);
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The size is set here because the dialog window must already exist for
        // getDialog().getWindow() to be used.
        adjustWindowSize();
    }

    private void init() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("init GuardianDialogFragment must setArguments");
        }

        actorId = args.getString(EXTRA_ACTOR_ID);
        actorName = args.getString(EXTRA_ACTOR_NAME);
        String actorAvatar = args.getString(EXTRA_ACTOR_HEAD_URL);

        // Defaults to 0 (fans club) if the key is missing; values outside 0 to 3 make the switch
        // below throw.
        int index = args.getInt(EXTRA_POSITION);

        if (TextUtils.isEmpty(actorId)) {
            throw new NullPointerException("actorId is null in GuardianDialogFragment");
        }


        if (actorName == null) {
            actorName = "";
        }
        // Names longer than five characters keep their first four plus an ellipsis, for example
        // "ABCDEFG" becomes "ABCD…", while a five-character name is left unchanged.
        if (actorName.length() > 5) {
            actorName = actorName.substring(0, 4) + "…";
        }

        GlideApp.with(this)
                .load(actorAvatar)
                .error(R.mipmap.ic_default_header)
                .into(avatarView);

        subFragments = new Fragment[4];
        childFragmentManager = getChildFragmentManager();
        // After recreation the child manager may already hold tagged sub fragments; they are
        // collected into subFragments and hidden, so only the tab selected below becomes visible.
        FragmentTransaction restoreTransaction = childFragmentManager.beginTransaction();
        for (int i = 0; i < subFragments.length; i++) {
            subFragments[i] = childFragmentManager.findFragmentByTag(SUB_FRAGMENT_TAG + i);
            if (subFragments[i] != null) {
                restoreTransaction.hide(subFragments[i]);
            }
        }
        restoreTransaction.commitAllowingStateLoss();

        //切换到指定tab
        switch (index) {
            case TAB_FANS_CLUB:
                showFansClub();
                break;
            case TAB_SILVER:
                showSilver();
                break;
            case TAB_GOLD:
                showGold();
                break;
            case TAB_DIAMOND:
                showDiamond();
                break;
            default:
                throw new IllegalArgumentException("position错误,position=" + index);
        }


    }

    /**
     * 显示钻石
     */
    private void showDiamond() {

        // Each show method sets the tab's cover image and then calls selectTab; the early return
        // keeps a repeated click from re-running the fragment transaction.
        if (currentTab == TAB_DIAMOND) {
            return;
        }
        coverView.setImageResource(R.drawable.live_ic_guardian_bg_diamond);
        selectTab(TAB_DIAMOND);
    }

    /**
     * 显示粉丝团
     */
    private void showFansClub() {
        if (currentTab == TAB_FANS_CLUB) {
            return;
        }

        coverView.setImageResource(R.drawable.live_ic_guardian_bg_fans_club);
        selectTab(TAB_FANS_CLUB);
    }

    /**
     * 显示黄金
     */
    private void showGold() {

        if (currentTab == TAB_GOLD) {
            return;
        }
        coverView.setImageResource(R.drawable.live_ic_guardian_bg_gold);
        selectTab(TAB_GOLD);
    }

    /**
     * 显示白银
     */
    private void showSilver() {

        if (currentTab == TAB_SILVER) {
            return;
        }
        coverView.setImageResource(R.drawable.live_ic_guardian_bg_silver);
        selectTab(TAB_SILVER);
    }

    /**
     * 选择tab
     *
     * @param tab tab位置
     */
    private void selectTab(int tab) {

        //取消上个tab的选择
        updateTabSelection(currentTab, false);
        //选择当前tab
        updateTabSelection(tab, true);

        updateTabContent(tab, fansClubLevel);

        // Attaching the triangle's start and end to the tab title's start and end centres it under
        // the selected tab.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) triangleView.getLayoutParams();
        layoutParams.startToStart = tabViews.get(tab)[0].getId();
        layoutParams.endToEnd = tabViews.get(tab)[0].getId();
        triangleView.setLayoutParams(layoutParams);

        // switchSubFragment reads currentTab as the tab to hide, so currentTab must be updated
        // only after this call.
        switchSubFragment(tab);
        //更新当前选中的tab
        this.currentTab = tab;

    }

    /**
     * 更新tab显示的文字
     */
    private void updateTabContent(int tab, int nobleLevel) {
        // Does nothing until setTabInfo has stored this tab's texts, leaving the previous tab's
        // badge and texts on screen.
        String[] info = tabTexts.get(tab);
        if (info != null && info.length == 4) {
            Drawable badgeDrawable;

            if (tab == TAB_FANS_CLUB) {
                // The fans club badge is built from the level, title and noble level; guardian
                // tabs pass the tab index itself (1 to 3) and the title to the medal builder.
                badgeDrawable = LevelUtils.createFansCardDrawable(FormatUtils.parseInt(info[2]), info[0], nobleLevel);
            } else {
                badgeDrawable = LevelUtils.createGuardianMedalDrawable(tab, info[0]);
            }


            badgeView.setImageDrawable(badgeDrawable);

            desView.setText(info[1]);
            nicknameView.setText(info[3]);
        }
    }

    /**
     * 切换SubFragment
     */
    private void switchSubFragment(int tab) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        // Hides the tab being left, if any, before showing or adding the new one in the same
        // transaction.
        if (currentTab >= 0 && subFragments[currentTab] != null) {
            transaction.hide(subFragments[currentTab]);
        }

        // A fragment is created only the first time its tab is opened and is added with its tag,
        // which init uses to recover it later.
        if (subFragments[tab] == null) {
            subFragments[tab] = GuardianSubFragment.newInstance(toGuardianType(tab), actorId, actorName);
            transaction.add(R.id.fl_container, subFragments[tab], SUB_FRAGMENT_TAG + tab);
        } else {
            transaction.show(subFragments[tab]);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 更新tab选中状态
     *
     * @param tab      tab位置
     * @param selected 是否选中状态
     */
    private void updateTabSelection(int tab, boolean selected) {
        // Both title and subtitle are marked so that their selected-state styling changes
        // together.
        if (tab != -1) {
            TextView[] textViews = tabViews.get(tab);
            for (TextView textView : textViews) {
                textView.setSelected(selected);
            }
        }

        //单独处理
        if (tab == TAB_SILVER) {
            // Only silver and diamond have badge views; an unselected badge is dimmed to 60%
            // alpha.
            silverBadgeView.setAlpha(selected ? 1.0F : 0.6F);
        }

        if (tab == TAB_DIAMOND) {
            diamondBadgeView.setAlpha(selected ? 1.0F : 0.6F);
        }
    }

    /**
     * position must be a tab index from 0 to 3, and actorId must be non-empty; init checks both
     * and throws otherwise.
     */
    public static GuardianDialogFragment newInstance(String actorId, String actorName, String avatarUrl, int position) {
        GuardianDialogFragment fragment = new GuardianDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ACTOR_ID, actorId);
        bundle.putString(EXTRA_ACTOR_NAME, actorName);
        bundle.putString(EXTRA_ACTOR_HEAD_URL, avatarUrl);

        bundle.putInt(EXTRA_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
