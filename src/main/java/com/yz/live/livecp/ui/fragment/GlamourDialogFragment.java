/*
 * Opens a bottom dialog with three swipeable ranking pages, day, week and month, for one room.
 * Callers use one of the two factories to put the room id plus an initial page index, or a user
 * identity, into the arguments. onViewCreated binds the views and builds the pager from those
 * arguments, and the dialog window is sized to the full screen width and four fifths of the screen
 * height. Each page is a GlamourSubFragment made by GlamourPagerAdapter from a category key, the
 * room id, the identity and an elevation value.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.livecp.bean.GlamourCategoryBean;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 富豪榜/贡献榜((礼物榜)) dialog
 */

public class GlamourDialogFragment extends DialogFragment {

    public final static String TAG = "GlamourDialogFragment";
    public final static String ARG_ROOM_ID = "extra_room_id";
    public final static String ARG_USER_IDENTITY = "extra_user_identity";
    public final static String ARG_INDEX = "extra_index";

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private Unbinder unbinder;

    public void showDialog(FragmentManager manager) {
        super.show(manager, TAG);
    }

    /**
     * Enlarges and bolds the title of the selected tab, 22 versus 14 in the default sp unit;
     * titles that are not found are skipped.
     */
    private void onTabSelected(int position) {
        // 更新样式
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount ; i++) {
            TextView tab = mTabLayout.getTitleView(i);
            if (null != tab) {
                tab.setTextSize(i == position ? 22 : 14);
                tab.getPaint().setFakeBoldText(i == position);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWindow();
    }

    @Override
    public void onCreate(@javax.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @javax.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @javax.annotation.Nullable ViewGroup container, @javax.annotation.Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_glamour_contribution_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before unbinding, which nulls mViewPager.
        mViewPager.clearOnPageChangeListeners();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @javax.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupViewPager();
    }

    private List<GlamourCategoryBean> buildCategories(@NonNull String roomId) {
        // Keys are matched to names by index, so the glamour_list_name array needs at least three
        // entries or the loop below throws.
        String[] category = new String[]{"dayGlamour","weekGlamour","monthGlamour"};
        String[] categoryName    = getResources().getStringArray(R.array.glamour_list_name);
        List<GlamourCategoryBean> contributionListBeans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            contributionListBeans.add(new GlamourCategoryBean(categoryName[i], category[i], roomId));
        }
        return contributionListBeans;
    }

    private void registerPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onTabSelected(position);
            }
        });
    }

    private void setupViewPager() {
        // With no arguments or an empty room id, the dialog shows an empty pager.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String roomId = arguments.getString(ARG_ROOM_ID);
        int identity = arguments.getInt(ARG_USER_IDENTITY, 0);
        int index = arguments.getInt(ARG_INDEX, 0);

        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        registerPageListener();
        List<GlamourCategoryBean> categories = buildCategories(roomId);
        mViewPager.setOffscreenPageLimit(categories.size());
        // KEY_ELEVATION is set only by newInstanceWithIndex; for newInstanceWithIdentity getInt
        // returns 0, just as the identity defaults to 0 for newInstanceWithIndex.
        GlamourPagerAdapter pagerAdapter = new GlamourPagerAdapter(getChildFragmentManager(), categories , identity, getArguments().getInt("KEY_ELEVATION"));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Tab 0 is styled directly because opening on page 0 gives no onPageSelected callback; any
        // other index restyles through the listener registered above.
        onTabSelected(0);
        mViewPager.setCurrentItem(index);
    }

    /**
     * Opens on the page at index: 0 day, 1 week, 2 month, following the order in buildCategories.
     */
    public static GlamourDialogFragment newInstanceWithIndex(int index, @NonNull String roomId, int elevation) {
        GlamourDialogFragment fragment = new GlamourDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ROOM_ID, roomId);
        bundle.putInt(ARG_INDEX, index);
        bundle.putInt("KEY_ELEVATION", elevation);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GlamourDialogFragment newInstanceWithIdentity(@NonNull String roomId, int identity) {
        GlamourDialogFragment fragment = new GlamourDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ROOM_ID, roomId);
        bundle.putInt(ARG_USER_IDENTITY, identity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Integer math, e.g. a 2000 px tall screen gives a 1600 px dialog anchored at the
            // bottom.
            layoutParams.height = ScreenUtils.getScreenHeight() * 4 / 5;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment for a position,
     * so each page is built once and then reused.
     */
    public static class GlamourPagerAdapter extends FragmentPagerAdapter {

        private List<GlamourCategoryBean> categories;
        private int userIdentity;
        private int elevation;

        private GlamourPagerAdapter(FragmentManager fm, List<GlamourCategoryBean> categories , int userIdentity, int elevation) {
            super(fm);
            this.categories = categories;
            this.userIdentity = userIdentity;
            this.elevation = elevation;
        }

        @Override
        public Fragment getItem(int position) {
            GlamourCategoryBean categoryBean = categories.get(position);
            return GlamourSubFragment.newInstance(categoryBean.getCategory(), categoryBean.getRoomId(), userIdentity, elevation);
        }

        @Override
        public int getCount() {
            // A null list counts as no pages, though the dialog itself always passes three
            // categories.
            return categories == null ? 0 : categories.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // SlidingTabLayout reads these names as the tab titles.
            return categories.get(position).getName();
        }
    }
}
