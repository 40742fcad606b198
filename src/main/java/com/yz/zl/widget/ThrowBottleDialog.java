/*
 * Shows a centered dialog with two tabs, text and voice, that is not closed by the back key or by
 * outside taps; each tab is a child fragment in a pager, and the result goes out through
 * ThrowBottleListener. onCreate sets the style, and onInitView builds the fragment list and then
 * wires the pager and tab strip to it. onActivityCreated sizes the window, and onStart locks
 * cancellation. The titles list and the fragments list share index order, so tab 0 shows the text
 * page and tab 1 the voice page. Confirm reads the current page's content and passes it to the
 * listener without dismissing; cancel dismisses and then notifies.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.zl.R;
import com.yz.zl.adapter.ThrowBottleAdapter;
import com.yz.zl.fragment.AudioDriftBottleFragment;
import com.yz.zl.fragment.TextDriftBottleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 投漂流瓶弹窗
 */
public class ThrowBottleDialog extends BaseDialogFragment {

    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    public CompatViewPager viewPager;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * Tab labels. Their order must match the fragment order in onInitView, because a tab click
     * selects the pager page at the same index.
     */
    public List<String> titles = Arrays.asList("文字", "语音");
    public CommonNavigator navigator;
    public CommonNavigatorAdapter navigatorAdapter;
    public List<Fragment> fragments;
    public ThrowBottleAdapter adapter;
    public ThrowBottleListener listener;
    /**
     * Kept until onInitView, the only place it is copied onto tvConfirm. Setting it after the view
     * is built leaves the button text unchanged.
     */
    public String confirmText;

    /**
     * Always attaches an empty argument bundle; callers configure the dialog afterwards through
     * the chained setters.
     */
    public static ThrowBottleDialog newInstance() {
        ThrowBottleDialog dialog = new ThrowBottleDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Needs tabLayout and viewPager already bound. It attaches the navigator to tabLayout and ties
     * it to the pager, so the indicator follows page changes.
     */
    private void initTabLayout() {
        navigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles evenly across the strip's width.
        navigator.setAdjustMode(true);
        navigator.setFollowTouch(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 28dp-tall line with a 14dp corner radius (half the height) draws a pill behind
                // the selected title rather than an underline.
                indicator.setLineHeight(SizeUtils.dp2px(28.0F));
                indicator.setRoundRadius(SizeUtils.dp2px(14.0F));
                indicator.setColors(getResources().getColor(R.color.colorTheme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(SizeUtils.sp2px(14.0F));
                titleView.setTextColor(getResources().getColor(R.color.color_ABABAB));
                // The clip color is used where the pill overlaps the title, so the selected label
                // shows white over the theme color while the others stay grey.
                titleView.setClipColor(getResources().getColor(R.color.white));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured separately for each title view, so each tab jumps
                        // straight to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };

        navigator.setAdapter(navigatorAdapter);
        tabLayout.setNavigator(navigator);
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    /**
     * Must run after fragments is filled, because the adapter receives that list. Page 0, the text
     * page, is shown first.
     */
    private void initViewPager() {
        adapter = new ThrowBottleAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setCanScroll(false);
    }

    /**
     * The null check covers calls made before the views are bound or after they are cleared; such
     * calls are ignored.
     */
    public void setConfirmEnabled(boolean enabled) {
        if (tvConfirm != null) {
            tvConfirm.setEnabled(enabled);
        }
    }

    public ThrowBottleDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ThrowBottleDialog setListener(ThrowBottleListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080px-wide screen gives 864px; the int cast drops any fraction.
        double v = ScreenUtils.getScreenWidth() * 0.8;
        lp.width = (int) v;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TakeBottleInfoDialog);
    }

    @Override
    public void onInitView() {
        fragments = new ArrayList<>();
        fragments.add(TextDriftBottleFragment.newInstance());
        fragments.add(AudioDriftBottleFragment.newInstance());

        initTabLayout();
        initViewPager();

        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together these stop both outside taps and the back key from closing the dialog, so the
        // cancel button is the way out.
        getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
        // Resize lets the window shrink when the keyboard opens, and the hidden state keeps the
        // keyboard closed when the dialog first appears.
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismisses first and notifies second, so the listener runs after the dismissal
                // has been requested.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCancelClicked();
                }
                break;
            case R.id.tv_confirm:
                // With no listener the click does nothing. In every confirm case the dialog stays
                // open.
                if (listener == null) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                // Content comes from whichever fragment the adapter has cached for the current
                // page. If that fragment is neither known type, nothing is sent.
                Fragment fragment = adapter.getCachedFragment(currentItem);
                if (fragment instanceof TextDriftBottleFragment) {
                    String content= ((TextDriftBottleFragment) fragment).getContent();
                    listener.onThrowTextClicked(content);
                } else if(fragment instanceof AudioDriftBottleFragment) {
                    AudioDriftBottleFragment audioDriftBottleFragment = (AudioDriftBottleFragment) fragment;
                    String audioPath = audioDriftBottleFragment.getAudioPath();
                    long audioDurationMs = audioDriftBottleFragment.getAudioDurationMs();
                    // Pauses playback on the voice page before the path and duration are passed
                    // on.
                    audioDriftBottleFragment.pausePlay();
                    listener.onThrowAudioClicked(audioPath, audioDurationMs);
                }
                break;
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_throw_bottle;
    }

    /**
     * 投弹窗监听
     */
    public interface ThrowBottleListener {
        void onCancelClicked();

        void onThrowTextClicked(String text);

        void onThrowAudioClicked(String path, long duration);
    }
}
