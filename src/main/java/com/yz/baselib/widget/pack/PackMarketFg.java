/*
 * Splits the pack list into pages of eight type-1 items, builds one PackMarketItemFg per page in a
 * ViewPager, and draws a dot indicator below it. The list, the start page and the uid come in
 * through arguments in onCreate, and onInitView then runs bindGiftList. That call groups the
 * pages, selects the first item of the first page, builds the dots and then starts setupPager.
 * setupPager finds the page that holds the selected item and opens the pager on that page.
 */
package com.yz.baselib.widget.pack;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.baselib.R;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.BeanContainer;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.net.transformer.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class PackMarketFg extends BaseFragment {
    public List<Fragment> fragments;
    public PackFragmentAdapter pagerAdapter;
    public List<MyPackBean> giftList;
    public List<List<MyPackBean>> pages;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public int pageCount;
    public int currentPage;
    public int selectedPosition;
    public long selectedPropId = -1;
    public long uid;


    /**
     * Makes one 5dp dot per page, with no gap before the first dot and 8dp before each later one.
     * Its first and later dots get different shapes, and updateIndicatorSelection then repaints
     * them all by the selected index.
     */
    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View pointView = new View(getContext());
            int pointViewId;
            if (i == 0) {
                pointViewId = R.drawable.shape_cacaca_corner_5dp;
            } else {
                pointViewId = R.drawable.shape_8159ff_corner_5dp;
            }
            pointView.setBackgroundResource(pointViewId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F));
            params.leftMargin = (i == 0) ? 0 : SizeUtils.dp2px(8.0F);
            indicatorLayout.addView(pointView, params);
        }
    }

    /**
     * Keys must match the ones read in onCreate, and the start position is stored as
     * "currentPageNum".
     */
    public static PackMarketFg newInstance(ArrayList<MyPackBean> list, int position, long uid) {
        PackMarketFg fragment = new PackMarketFg();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageNum", position);
        bundle.putParcelableArrayList("giftListBeans", list);
        bundle.putLong("key_uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    private void setupPager() {
        fragments = new ArrayList<>();
        // Each page index passes through flatMap, which adds that page's fragment in index order
        // and fans its items out as (item, page index) pairs. So by onComplete, fragments holds
        // one entry per page.
        Observable.range(0, pageCount).flatMap(new Function<Integer, ObservableSource<BeanContainer<MyPackBean, Integer>>>() {
            @Override
            public ObservableSource<BeanContainer<MyPackBean, Integer>>
            apply(@NonNull Integer integer) throws Exception {
                fragments.add(PackMarketItemFg.newInstance(integer, pages.get(integer), uid));
                return Observable.fromIterable(pages.get(integer)).map(new Function<MyPackBean, BeanContainer<MyPackBean, Integer>>() {
                    @Override
                    public BeanContainer<MyPackBean, Integer> apply(@NonNull MyPackBean pack) throws Exception {
                        return new BeanContainer<>(pack, integer);
                    }
                });
            }
        })
                .filter(new Predicate<BeanContainer<MyPackBean, Integer>>() {
                    @Override
                    public boolean test(@NonNull BeanContainer<MyPackBean, Integer> beanIntegerBeanContainer) throws Exception {
                        // Only the pair whose item has the preselected prop id gets through. It is
                        // found on any page, so its page index becomes the start page.
                        return beanIntegerBeanContainer.first.getPropId() == selectedPropId;
                    }
                }).compose(SchedulerTransformer.create())
                .subscribe(new Observer<BeanContainer<MyPackBean, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onNext(BeanContainer<MyPackBean, Integer> beanIntegerBeanContainer) {
                        // A prop id of -1 means nothing is selected, so it is skipped here and
                        // sets neither the flag nor selectedPosition.
                        if (beanIntegerBeanContainer.first.getPropId() != -1) {
                            beanIntegerBeanContainer.first.setSelected(true);
                            selectedPosition = beanIntegerBeanContainer.second;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Falls back to the start page passed in when no prop id was chosen.
                        // bindGiftList sets one whenever the first page has an item, so this case
                        // is rare.
                        if (currentPage > 0 && selectedPropId == -1) {
                            selectedPosition = currentPage;
                        }
                        pagerAdapter = new PackFragmentAdapter(getChildFragmentManager(), fragments);
                        // The offscreen limit is the page count, so every page fragment stays
                        // alive. This lets each one get item-click events and clear its own
                        // selection while off screen.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                currentPage = position;
                                updateIndicatorSelection(currentPage);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // The dots are repainted before the jump, so they are right even when
                        // selectedPosition is 0 and setCurrentItem triggers no page change.
                        updateIndicatorSelection(selectedPosition);
                        viewPager.setCurrentItem(selectedPosition);

                    }
                });
    }

    /**
     * 绑定数据
     */
    private void bindGiftList(final List<MyPackBean> giftBeans) {
        // Eight items per page, which fills two rows of the four-column grid in PackMarketItemFg.
        int length = 8;
        if (null == giftBeans) {
            return;
        }
        groupPages(giftBeans, length);
        // pages is empty when no item has type 1, and then no pager or indicator is built.
        if (pages == null || pages.size() <= 0) {
            return;
        }
        pageCount = getPageCount();
        if (pages.get(0) != null && pages.get(0).size() > 0) {
            // Preselects the first shown item, which is the first type-1 item. setupPager then
            // marks that bean selected.
            selectedPropId = pages.get(0).get(0).getPropId();
        }
        // 默认选中
        buildIndicator();
        setupPager();
    }

    /**
     * The dot at index is given the highlight shape and the rest the normal one. Width is reset to
     * 5dp each time, and requestLayout redraws the row.
     */
    private void updateIndicatorSelection(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View child = indicatorLayout.getChildAt(i);
            int childBackgroundId;
            if (index == i) {
                childBackgroundId = R.drawable.shape_8159ff_corner_5dp;
            } else {
                childBackgroundId = R.drawable.shape_cacaca_corner_5dp;
            }
            child.setBackgroundResource(childBackgroundId);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(5.0F);
            child.setLayoutParams(layoutParams);
        }
        indicatorLayout.requestLayout();
    }

    private void groupPages(List<MyPackBean> source, int pageItemCount) {
        final List<List<MyPackBean>> target = new ArrayList<>();
        // Only type-1 items are kept, and they are cut into chunks of pageItemCount, e.g. 19 such
        // items with size 8 give pages of 8, 8 and 3. No scheduler is used, so the chain runs on
        // the calling thread and pages is set before this method returns.
        Observable.fromIterable(source).filter(new Predicate<MyPackBean>() {
            @Override
            public boolean test(@NonNull MyPackBean giftBean) throws Exception {
                return giftBean.getType() == 1;
            }
        }).buffer(pageItemCount).subscribe(new Observer<List<MyPackBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull List<MyPackBean> list) {
                target.add(list);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                // pages is assigned only here, and it becomes an empty list when no item passes
                // the filter.
                pages = target;
            }
        });
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_market_gift;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come first, and the saved state is read only for values still at their
        // default: page 0, a null list or uid 0.
        if (getArguments() != null) {
            currentPage = getArguments().getInt("currentPageNum", 0);
            giftList = getArguments().getParcelableArrayList("giftListBeans");
            uid = getArguments().getLong("key_uid");
        }
        if (currentPage == 0 && savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPageNum", 0);
        }
        if (giftList == null && savedInstanceState != null) {
            giftList = savedInstanceState.getParcelableArrayList("giftListBeans");
        }
        if (uid == 0 && savedInstanceState != null) {
            uid = savedInstanceState.getLong("key_uid");
        }
    }

    @Override
    public void onInitView() {
        viewPager = getView().findViewById(R.id.vp_gift);
        indicatorLayout = getView().findViewById(R.id.ll_point);
        // Views must be looked up before binding, since buildIndicator and setupPager use them.
        bindGiftList(giftList);
    }

    @Override
    public void onInitLazyData() {

    }
}
