/*
 * Holds the backpack prop list, splits it into pages of eight, and shows each page as a
 * BackpackPropItemFragment inside a ViewPager with a row of dot indicators. The list comes in
 * through newInstance or refreshList, or is reloaded from BackpackPresenterImpl when a
 * FragmentUpdateEvent or a matching count-change event arrives. Every path ends in
 * applyBackpackList, which rebuilds the pages, the dots and the empty view. A page change updates
 * currentPage and the highlighted dot and posts events that close tip popups.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.event.BackpackPropCountChangeEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.FragmentUpdateEvent;
import com.yz.live.basicres.presenter.BackpackPresenterImpl;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.event.GiftDialogPageChangeEvent;
import com.yz.live.livecp.ui.adapter.BackpackFragmentAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackpackPropFragment extends BaseFragment implements CommonContract.BackpackDetailView {

    public static final String PROP_LIST = "prop_list";

    public ViewPager viewPager;//viewpager控件
    public LinearLayout pointContainer;
    public List<BackpackBean> backpackList;//背包道具集合
    public ArrayList<ArrayList<BackpackBean>> pageGroups;
    /**
     * Equals pageGroups.size() after each applyBackpackList, and is 0 for an empty list.
     */
    public int                  pageCount; //页面数量

    public ArrayList<Fragment> pageFragments;     // 每页 Fragment 列表
    public BackpackFragmentAdapter pagerAdapter;  // ViewPager 适配器

    public int                                                          currentPage;//当前页号,默认 0
    /**
     * Created on the first reload event with this fragment attached as its view, then reused; its
     * result comes back through onGetBackpackList.
     */
    public BackpackPresenterImpl presenter;
    public LinearLayout emptyView;

    public static BackpackPropFragment newInstance(ArrayList<BackpackBean> backpackBeans) {
        BackpackPropFragment fragment = new BackpackPropFragment();
        // A null list becomes empty so that onInitView shows the empty view instead of logging and
        // skipping setup.
        if (backpackBeans == null) {
            backpackBeans = new ArrayList<>();
        }
        fragment.setBackpackList(backpackBeans);
        return fragment;
    }

    private int getPageCount() {
        if (pageGroups == null) {
            return 0;
        }
        return pageGroups.size();
    }

    private void setupViewPager() {
        //预初始化所有页面
        pageFragments = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            BackpackPropItemFragment f = BackpackPropItemFragment.newInstance(i, pageGroups.get(i));
            pageFragments.add(f);
        }

        pagerAdapter = new BackpackFragmentAdapter(getChildFragmentManager(), pageFragments);
        // The offscreen limit equals the page count, so the pager keeps every page fragment alive
        // instead of destroying pages far from the current one.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.setAdapter(pagerAdapter);

        // applyBackpackList can run more than once on the same ViewPager, so old listeners are
        // dropped before the new one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                highlightIndicator(position);
                // 每次切换页面时关闭气泡提示框
                EventBus.getDefault().post(new DismissPopwindowEvent());
                EventBus.getDefault().post(new GiftDialogPageChangeEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * 切换指示点背景色
     */
    private void highlightIndicator(int position) {
        // Gives the dot at position the solid shape and every other dot the translucent shape,
        // resetting each dot's width to 5dp.
        if (pointContainer.getChildCount() == 0) return;
        for (int j = 0; j < pointContainer.getChildCount(); j++) {
            View point = pointContainer.getChildAt(j);
            point.setBackgroundResource(position == j
                    ? R.drawable.live_shape_ffffff_corner_5dp
                    : R.drawable.live_shape_4dffffff_corner_5dp);
            ViewGroup.LayoutParams lp = point.getLayoutParams();
            lp.width = SizeUtils.dp2px(5);
            point.setLayoutParams(lp);
        }
        // 强制重新布局以应用宽度变化
        pointContainer.requestLayout();
    }

    private void initPointIndicators() {
        pointContainer.removeAllViews();
        // A single page gets no dots, and an empty list adds none because the loop runs zero
        // times. The first-dot shape chosen here is replaced when applyBackpackList calls
        // highlightIndicator(0).
        if (pageCount==1){
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            View point = new View(getContext());
            point.setBackgroundResource(i == 0 ? R.drawable.live_shape_4dffffff_corner_5dp : R.drawable.live_shape_ffffff_corner_5dp);
            LinearLayout.LayoutParams pointParam = new LinearLayout.LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
            pointParam.leftMargin = i == 0 ? 0 : SizeUtils.dp2px(8);
            pointContainer.addView(point, pointParam);
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_backpack_prop;
    }

    @Override
    public void onInitView() {
        viewPager      = getView().findViewById(R.id.vp_gift);
        pointContainer = getView().findViewById(R.id.ll_point);
        emptyView      = getView().findViewById(R.id.ll_backpack_empty);
        applyBackpackList(backpackList);
    }

    @Override
    public void onInitLazyData() {

    }

    @Subscribe
    public void onFragmentUpdateEvent(FragmentUpdateEvent event) {
        if (presenter == null) {
            presenter = new BackpackPresenterImpl();
            presenter.attachView(this);
        }
        presenter.getBackpackDetail();
    }

    @Subscribe
    public void onBackpackPropCountChangeEvent(BackpackPropCountChangeEvent event) {
        // Only an event whose gift id equals 3 reloads the list; the presenter is created lazily,
        // just as in onFragmentUpdateEvent.
        if (event.getGiftId()== 3) {
            if (presenter == null) {
                presenter = new BackpackPresenterImpl();
                presenter.attachView(this);
            }
            presenter.getBackpackDetail();
        }
    }

    @Override
    public void onGetBackpackList(List<BackpackBean> giftBeans, List<BackpackBean> backpackList) {
        this.backpackList = backpackList;
        applyBackpackList(this.backpackList);
    }

    private void applyBackpackList(List<BackpackBean> list) {
        // A null list only logs the user id and leaves the current pages, dots and empty view
        // unchanged.
        if (list == null) {
            LiveRoomLogger.getInstance().enqueueLog("获取到backpack为0 "+"用户ID"+ YzUserManager.getUid());
            return;
        }

        this.backpackList = list;
        this.pageGroups = groupIntoPages(backpackList, 8);
        this.pageCount = getPageCount();

        initPointIndicators();
        // The empty view appears when grouping produced no pages and is hidden otherwise.
        setEmptyVisibility(pageGroups == null || pageGroups.size() == 0 ? View.VISIBLE : View.GONE);

        // Runs after the dots are created, so dot 0 ends up solid and the rest translucent.
        highlightIndicator(0);
        setupViewPager();
    }

    private void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    @Override
    public void onGetBackpackListFail() {

    }

    public void refreshList(List<BackpackBean> list) {
        applyBackpackList(list);
    }

    /**
     * Starts a new group at every index divisible by pageSize. Example: 17 items with pageSize 8
     * give groups of 8, 8 and 1, so pageCount becomes 3; an empty list gives no groups.
     */
    private ArrayList<ArrayList<BackpackBean>> groupIntoPages(List<BackpackBean> list, int pageSize) {
        ArrayList<ArrayList<BackpackBean>> groups = new ArrayList<>();
        ArrayList<BackpackBean> cur = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % pageSize == 0) {
                cur = new ArrayList<>();
                groups.add(cur);
            }
            cur.add(list.get(i));
        }
        return groups;
    }

    public void setBackpackList(List<BackpackBean> backpackList) {
        this.backpackList = backpackList;
    }

}
