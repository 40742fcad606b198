/*
 * Shows a bottom dialog with two swipeable pages for one actor, the guardian list and the fans
 * club list, each with a sliding tab whose title shows a member count. The page titles start at
 * zero and are rewritten through setGuardianCount and setFansClubCount. A page-change listener
 * switches the header background and the divider line. The header's gradient background is applied
 * only on the guardian page and only once guardianCount is positive. show replaces any dialog
 * already added under TAG before adding this one.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * 守护列表弹窗
 * Use the {@link GuardianListDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuardianListDialogFragment extends DialogFragment {

    public static final String TAG = "GuardianListDialogFragment";
    public static final String EXTRA_ACTOR_ID = "extra_actor_id";
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Elevation value from newInstance that is passed unchanged to both child list fragments.
     */
    public static final String KEY_ELEVATION = "KEY_ELEVATION";

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public View topView;
    public View lineView;
    /**
     * Last count given to setGuardianCount; while it is 0 the guardian page does not switch the
     * header to the gradient background.
     */
    public int guardianCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.live_dialog_guardian_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The listener holds references to this fragment's views, so it is removed together with
        // the view.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        tabLayout = view.findViewById(R.id.sliding_tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        topView = view.findViewById(R.id.rl_top);
        lineView = view.findViewById(R.id.v_line);

        // Arguments are required; without them the dialog throws rather than showing empty pages.
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new RuntimeException("init GuardianListDialogFragment must setArguments");
        }

        int index = bundle.getInt(EXTRA_POSITION);
        String actorId = bundle.getString(EXTRA_ACTOR_ID);

        // Both titles start with a count of 0; the order must match the fragments list, with
        // guardians at page 0 and the fans club at page 1.
        String[] tabTitles = new String[]{
                String.format(Locale.getDefault(), getString(R.string.guardian_count), 0),
                String.format(Locale.getDefault(), getString(R.string.fans_club_count), 0)
        };

        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(GuardianListFragment.newInstance(actorId, getArguments().getInt(KEY_ELEVATION)));
        fragments.add(FansClubFragment.newInstance(actorId, getArguments().getInt(KEY_ELEVATION)));

        // Page 0 gets the gradient header only when guardians exist; any other page gets the white
        // header. The divider is hidden only on page 0.
        ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (guardianCount > 0) {
                    topView.setBackgroundResource(position == 0 ? R.drawable.live_shape_gradient_f2e2c8_f3e4cd_corners_top_12 : R.drawable.common_shape_ffffff_corner_top_12dp);
                }

                lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        };

        // Added before the adapter is set so that the page selected below is also reported.
        viewPager.addOnPageChangeListener(onPageChangeListener);


        viewPager.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        tabLayout.setViewPager(viewPager);

        // EXTRA_POSITION defaults to 0 when absent and must be 0 or 1, the only page indices.
        viewPager.setCurrentItem(index);

        //更新界面显示
        onPageChangeListener.onPageSelected(index);
    }

    /**
     * 设置守护数量，更新tab显示
     */
    public void setGuardianCount(int count) {

        // Stored before anything else so that later page changes see the new count; tabLayout must
        // already be bound, so this is only usable after onViewCreated.
        guardianCount = count;
        //更新守护人数
        TextView textView = tabLayout.getTitleView(0);

        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), getString(R.string.guardian_count), count));
        }

        // Only switches to the gradient; a count of 0 leaves the current background as it is.
        if (viewPager.getCurrentItem() == 0 && guardianCount > 0) {
            topView.setBackgroundResource(R.drawable.live_shape_gradient_f2e2c8_f3e4cd_corners_top_12);
        }
    }

    /**
     * 设置粉丝团人数
     */
    public void setFansClubCount(int count) {

        // Unlike guardianCount, this count is not stored, and the white header is applied whenever
        // page 1 is showing, whatever the count.
        TextView textView = tabLayout.getTitleView(1);
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), getString(R.string.fans_club_count), count));
        }
        if (viewPager.getCurrentItem() == 1) {
            topView.setBackgroundResource(R.drawable.common_shape_ffffff_corner_top_12dp);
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
            // Height is 500/375 of the screen width, for example 1080 * 500 / 375 = 1440px on a
            // 1080px-wide screen.
            attributes.height = width * 500 / 375;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adjustWindowSize();
    }

    /**
     * 显示
     */
    public void show(FragmentManager fragmentManager) {
        // Any exception from the transactions is printed and not rethrown.
        try {

            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            FragmentTransaction transaction;
            // An earlier dialog under the same TAG is removed first so that only one instance is
            // present in the manager.
            if (fragment != null) {
                transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }

            transaction = fragmentManager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
            transaction.show(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GuardianListDialogFragment.
     */
    public static GuardianListDialogFragment newInstance(int index, String actorId, int enjoyElevate) {
        GuardianListDialogFragment fragment = new GuardianListDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, index);
        args.putInt(KEY_ELEVATION, enjoyElevate);
        args.putString(EXTRA_ACTOR_ID, actorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Serves a fixed list of pages, with titles read from a parallel array, so titles must have at
     * least as many entries as fragments.
     */
    public static class SimplePagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments;
        public final String[] titles;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list is reported as zero pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private SimplePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }
    }
}
