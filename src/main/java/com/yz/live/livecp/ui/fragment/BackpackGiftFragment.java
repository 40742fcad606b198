/*
 * Shows backpack items eight per page in a ViewPager, with a dot indicator and an empty view.
 * Every data change goes through refreshPages: the initial list, showGifts, removeGift, a page's
 * removal callback and each presenter reply. refreshPages re-splits giftList, rebuilds the dots,
 * toggles the empty view and replaces all page fragments. Views are found in onInitView, which
 * must run before any refresh.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.event.BackpackPropCountChangeEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.FragmentUpdateEvent;
import com.yz.live.basicres.presenter.BackpackPresenterImpl;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.event.GiftDialogPageChangeEvent;
import com.yz.live.livecp.event.HideGiftDialogEvent;
import com.yz.live.livecp.ui.adapter.BackpackFragmentAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackpackGiftFragment extends BaseFragment
        implements CommonContract.BackpackDetailView {

    public static final String TAG = "BackpackGiftFragment";
    /**
     * The presenter is created by the first event that needs it and reused for later ones.
     */
    public BackpackPresenterImpl presenter;

    private static final int PAGE_SIZE = 8;
    public List<BackpackBean> backpackList;
    public ViewPager viewPager;
    public LinearLayout pointLayout;
    public LinearLayout emptyView;
    /**
     * refreshPages sets pageCount from pages. currentPage changes only in onPageSelected and is
     * not reset on a refresh.
     */
    public int pageCount;
    public int currentPage;
    public BackpackFragmentAdapter pagerAdapter;
    public ArrayList<ArrayList<BackpackBean>> pages;
    public ArrayList<Fragment> fragments;
    public List<BackpackBean> giftList;
    /**
     * A null list becomes an empty one. Fragments made here therefore always reach refreshPages in
     * onInitView, showing the empty view instead of posting HideGiftDialogEvent.
     */
    public static BackpackGiftFragment newInstance(ArrayList<BackpackBean> backpacks) {
        BackpackGiftFragment f = new BackpackGiftFragment();
        if (backpacks == null) {
            backpacks = new ArrayList<>();
        }

        f.setBackpackList(backpacks);
        return f;
    }

    /**
     * A new sublist starts whenever (i - 1) is a multiple of pageSize. For i = 1 that is 0, so
     * sublist is set before its first add. With 17 items and a size of 8, the pages hold 8, 8 and
     * 1; empty input gives no pages.
     */
    private ArrayList<ArrayList<BackpackBean>> splitIntoPages(List<BackpackBean> gifts, int pageSize) {
        ArrayList<ArrayList<BackpackBean>> groups = new ArrayList<>();
        ArrayList<BackpackBean> sublist = null;
        for (int i = 1; i <= gifts.size(); i++) {
            if ((i - 1) % pageSize == 0) {
                sublist = new ArrayList<>();
                groups.add(sublist);
            }
            //noinspection ConstantConditions
            sublist.add(gifts.get(i - 1));
        }

        return groups;
    }

    private int getPageCount() {
        if (pages == null) {
            return 0;
        } else {
            return pages.size();
        }
    }

    /**
     * One page gets no dots, and zero pages make the loop add none. Each dot is 5dp square with an
     * 8dp gap before all but the first. The colours set here are overwritten by the selectPoint(0)
     * that follows in refreshPages, which gives the first dot the ffffff shape and the rest the
     * 4dffffff shape.
     */
    private void buildPointIndicator() {
        pointLayout.removeAllViews();
        if (pageCount == 1) {
            return;
        }
        //生成点的指示器
        for (int i = 0; i < pageCount; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(i == 0 ? R.drawable.live_shape_4dffffff_corner_5dp : R.drawable.live_shape_ffffff_corner_5dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
            params.leftMargin = i== 0 ? 0 : SizeUtils.dp2px(8);
            pointLayout.addView(view, params);
        }
    }

    private void selectPoint(int positon) {
        // With no dots, for zero or one page, nothing is done. Otherwise each dot gets the ffffff
        // shape if selected and the 4dffffff shape if not, and its width is reset to 5dp.
        if (pointLayout.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            View childAt = pointLayout.getChildAt(i);
            childAt.setBackgroundResource(positon == i ? R.drawable.live_shape_ffffff_corner_5dp : R.drawable.live_shape_4dffffff_corner_5dp);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(5);
            childAt.setLayoutParams(layoutParams);
        }
        pointLayout.requestLayout();
    }

    private void setBackpackList(List<BackpackBean> backpackList) {
        this.backpackList = backpackList;
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void setupViewPager() {
        // A refresh builds a new fragment for every page. A page's removal callback removes the
        // bean from giftList and calls refreshPages, which rebuilds every page. The offscreen
        // limit equals the page count, so all pages stay alive.
        fragments = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ArrayList<BackpackBean> p = pages.get(i);
            BackpackGiftItemFragment fragment =
                    BackpackGiftItemFragment.newInstance(i, p)
                            .setCallBack(bean -> {
                                giftList.remove(bean);
                                refreshPages(giftList);
                            });
            fragments.add(fragment);
        }

        pagerAdapter = new BackpackFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Listeners are cleared first so that repeated refreshes do not stack page-change
        // handlers.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is recorded and its dot highlighted. DismissPopwindowEvent and
                // GiftDialogPageChangeEvent are then posted to subscribers.
                currentPage = position;
                selectPoint(position);
                EventBus.getDefault().post(new DismissPopwindowEvent());
                EventBus.getDefault().post(new GiftDialogPageChangeEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void refreshPages(List<BackpackBean> gifts) {
        //重新计算页数
        if (gifts == null) {
            this.giftList = new ArrayList<>();
        } else {
            this.giftList = gifts;
        }

        // splitIntoPages never returns null, so the empty view shows exactly when the list is
        // empty. A null list is replaced by a new empty list first.
        this.pages = splitIntoPages(this.giftList, PAGE_SIZE);
        this.pageCount = getPageCount();
        buildPointIndicator();
        //无礼物数据时,显示自定义的emptyview
        if (pages == null || pages.size() == 0) {
            showEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
        }
        selectPoint(0);

        setupViewPager();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_backpack_gift;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitView() {
        YzLogUtils.log("3");
        // getView() is used directly, so the layout must already be inflated when this runs.
        viewPager = getView().findViewById(R.id.vp_gift);
        pointLayout = getView().findViewById(R.id.ll_point);
        emptyView = getView().findViewById(R.id.ll_backpack_empty);
        // A null list posts HideGiftDialogEvent and leaves the pager without an adapter.
        if (backpackList == null) {
            EventBus.getDefault().post(new HideGiftDialogEvent());
            return;
        }
        refreshPages(backpackList);
    }

    public void showGifts(List<BackpackBean> gifts) {
        refreshPages(gifts);
    }

    public void removeGift(BackpackBean gift) {
        // List.remove(Object) drops the first element equal to gift. Nothing is removed if there
        // is no match, but the pages are still rebuilt.
        giftList.remove(gift);
        refreshPages(giftList);
    }

    @Override
    public void onInitLazyData() {
    }

    @Subscribe
    public void onFragmentUpdateEvent(FragmentUpdateEvent event) {
        // This fragment is the BackpackDetailView the presenter is attached with. Any
        // FragmentUpdateEvent requests the backpack again, and onGetBackpackList is where a list
        // arrives.
        if (presenter == null) {
            presenter = new BackpackPresenterImpl();
            presenter.attachView(this);
        }
        presenter.getBackpackDetail();

    }

    @Subscribe
    public void onBackpackPropCountChangeEvent(BackpackPropCountChangeEvent event) {
        // Only a gift id of 3 triggers a reload; other ids are ignored.
        if (event.getGiftId() == 3) {
            if (presenter == null) {
                presenter = new BackpackPresenterImpl();
                presenter.attachView(this);
            }
            presenter.getBackpackDetail();

        }
    }

    @Override
    public void onGetBackpackList(List<BackpackBean> luckyBackpacks,
                                  List<BackpackBean> diamondBackpacks) {

        // Only luckyBackpacks is used; diamondBackpacks is ignored. The list replaces backpackList
        // and rebuilds every page.
        backpackList = luckyBackpacks;
        refreshPages(backpackList);
    }

    /**
     * A failed load leaves the current pages as they were.
     */
    @Override
    public void onGetBackpackListFail() {

    }

}
