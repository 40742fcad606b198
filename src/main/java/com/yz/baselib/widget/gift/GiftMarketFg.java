/*
 * Shows a gift market split into pages of eight gifts, each page a GiftMarketItemFg inside a
 * ViewPager with a row of dots below. The gift list, starting page and uid arrive through
 * newInstance arguments and are read in onCreate. onInitView finds the views and calls loadGifts,
 * which pages the list with splitIntoPages and builds the dots. loadPageFragments then creates the
 * page fragments, marks the gift matching selectedId, and only on completion attaches the adapter
 * and picks the first visible page. After that, the dots follow the pager through selectIndicator
 * on each page change.
 */
package com.yz.baselib.widget.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.baselib.R;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.BeanContainer;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.net.transformer.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物市场(八宫格礼物)
 */
public class GiftMarketFg extends BaseFragment {

    /**
     * Filled in page order by loadPageFragments and handed to GiftFragmentAdapter once the stream
     * completes.
     */
    public List<Fragment> fragments;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout; //  线性布局
    public GiftFragmentAdapter pagerAdapter;
    public int pageCount;//  页面数量
    /**
     * Starts as the page from the arguments and is later overwritten with whichever page the user
     * swipes to.
     */
    public int currentPage;//   当前页面

    /**
     * A page index, not a gift index: it is set to the page holding the gift that matches
     * selectedId, then used as the first page and dot shown.
     */
    public int selectedPosition;
    public String selectedId = "";
    public long uid;
    public List<ZhiLiaoGiftBean> giftBeans;

    /**
     * Built by splitIntoPages; each inner list holds at most eight gifts, and only the last may be
     * shorter.
     */
    public List<List<ZhiLiaoGiftBean>> pages; //每页的所有宫格礼物数据

    /**
     * Adds one 5dp dot per page, spaced 8dp apart; these colors are replaced when selectIndicator
     * runs after the pager is set up.
     */
    private void initIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(i == 0 ? R.drawable.shape_cacaca_corner_5dp : R.drawable.shape_8159ff_corner_5dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
            params.leftMargin = i == 0 ? 0 : SizeUtils.dp2px(8);
            indicatorLayout.addView(dot, params);
        }
    }

    /**
     * 礼物市场
     *
     * @param chatGiftBeans 礼物数据
     */
    public static GiftMarketFg newInstance(ArrayList<ZhiLiaoGiftBean> chatGiftBeans, int posPage, long uid) {
        GiftMarketFg giftMarketFg = new GiftMarketFg();
        Bundle bundle = new Bundle();
        // These argument keys must match the ones read back in onCreate.
        bundle.putInt("currentPageNum", posPage);
        bundle.putParcelableArrayList("giftListBeans", chatGiftBeans);
        bundle.putLong("key_uid", uid);
        giftMarketFg.setArguments(bundle);
        return giftMarketFg;
    }

    private int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    private void loadPageFragments() {
        fragments = new ArrayList<>();
        // For each page index, the flatMap creates that page's fragment and then emits each of its
        // gifts paired with the index, so the filter can tell which page holds the selected gift;
        // 19 gifts emit 8 pairs with index 0, 8 with index 1 and 3 with index 2.
        Observable.range(0, pageCount).flatMap(new Function<Integer, ObservableSource<BeanContainer<ZhiLiaoGiftBean, Integer>>>() {
            @Override
            public ObservableSource<BeanContainer<ZhiLiaoGiftBean, Integer>> apply(final Integer index) throws Exception {
                GiftMarketItemFg fg = GiftMarketItemFg.newInstance(index, pages.get(index), uid);
                fragments.add(fg);
                return Observable.fromIterable(pages.get(index)).map(new Function<ZhiLiaoGiftBean, BeanContainer<ZhiLiaoGiftBean, Integer>>() {
                    @Override
                    public BeanContainer<ZhiLiaoGiftBean, Integer> apply(ZhiLiaoGiftBean chatGiftBean) throws Exception {
                        return new BeanContainer<>(chatGiftBean, index);
                    }
                });
            }
        }).filter(new Predicate<BeanContainer<ZhiLiaoGiftBean, Integer>>() {
            @Override
            public boolean test(BeanContainer<ZhiLiaoGiftBean, Integer> gg) throws Exception {
                // Keeps only pairs whose gift id equals selectedId; a gift with a null id would
                // make equals throw here.
                return gg.first.getId().equals(selectedId);
            }
        }).compose(SchedulerTransformer.create())
                .subscribe(new Observer<BeanContainer<ZhiLiaoGiftBean, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BeanContainer<ZhiLiaoGiftBean, Integer> gg) {
                        if (!TextUtils.isEmpty(gg.first.getId())) {
                            gg.first.setSelected(true);
                            // gg.second is the page index carried from the flatMap, so
                            // selectedPosition becomes the page of the matched gift.
                            selectedPosition = gg.second;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // When the selected gift is on the first page, the page passed to
                        // newInstance decides which page is shown first.
                        if (currentPage > 0 && selectedPosition == 0) {
                            selectedPosition = currentPage;
                        }
                        // The adapter is built only here because fragments is complete only after
                        // every page index has been mapped.
                        pagerAdapter = new GiftFragmentAdapter(getChildFragmentManager(), fragments);
                        // Setting the limit to the page count keeps every page fragment alive, so
                        // none is destroyed when swiped away.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                currentPage = position;
                                selectIndicator(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        selectIndicator(selectedPosition);
                        // Shows the page chosen above; with selectedPosition 0 and currentPage 0,
                        // the pager stays on the first page.
                        viewPager.setCurrentItem(selectedPosition);
                    }
                });
    }

    /**
     * Highlights the dot at position and greys the others, resetting each dot's width to 5dp on
     * every call.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View dot = indicatorLayout.getChildAt(i);
            dot.setBackgroundResource(position == i ? R.drawable.shape_8159ff_corner_5dp : R.drawable.shape_cacaca_corner_5dp);
            ViewGroup.LayoutParams params = dot.getLayoutParams();
            params.width = SizeUtils.dp2px(5);
            dot.setLayoutParams(params);
        }
        indicatorLayout.requestLayout();
    }


    /**
     * A null list leaves the pager empty; so does an empty list, since splitIntoPages then yields
     * no pages.
     */
    private void loadGifts(List<ZhiLiaoGiftBean> chatGiftBeans) {
        if (chatGiftBeans == null) {
            return;
        }
        splitIntoPages(chatGiftBeans, 8);
        if (pages == null || pages.size() <= 0) {
            return;
        }
        pageCount = getPageCount();
        // Preselects the very first gift, so loadPageFragments matches it on page 0, and any id
        // given to setSelectedId before this point is replaced.
        if (pages.get(0) != null && pages.get(0).size() > 0) {
            selectedId = pages.get(0).get(0).getId();
        }
        initIndicators();
        loadPageFragments();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_market_gift;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentPage = getArguments().getInt("currentPageNum", 0);
            giftBeans = getArguments().getParcelableArrayList("giftListBeans");
            uid = getArguments().getLong("key_uid");
        }
        // Saved state is only a fallback for values the arguments left at 0 or null.
        if (currentPage == 0 && savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPageNum", 0);
        }
        if (giftBeans == null && savedInstanceState != null) {
            giftBeans = savedInstanceState.getParcelableArrayList("giftListBeans");
        }
        if (uid == 0 && savedInstanceState != null) {
            uid = savedInstanceState.getLong("key_uid");
        }
    }

    @Override
    public void onInitView() {
        viewPager = getView().findViewById(R.id.vp_gift);
        indicatorLayout = getView().findViewById(R.id.ll_point);
        // Loading needs both viewPager and indicatorLayout, so it runs only after they are found.
        loadGifts(giftBeans);
    }

    @Override
    public void onInitLazyData() {

    }

    private void splitIntoPages(List<ZhiLiaoGiftBean> chatGiftBeans, int pageSize) {
        final List<List<ZhiLiaoGiftBean>> result = new ArrayList<>();
        // buffer(pageSize) cuts the list into consecutive chunks: 19 gifts with pageSize 8 give
        // chunks of 8, 8 and 3.
        Observable<List<ZhiLiaoGiftBean>> paged = Observable.fromIterable(chatGiftBeans).buffer(pageSize);
        paged.subscribe(new Observer<List<ZhiLiaoGiftBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<ZhiLiaoGiftBean> chatGiftBeans) {
                result.add(chatGiftBeans);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // With no scheduler involved, fromIterable runs to completion inside subscribe, so
                // pages is set before splitIntoPages returns and loadGifts can read it right away.
                pages = result;
            }
        });
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
