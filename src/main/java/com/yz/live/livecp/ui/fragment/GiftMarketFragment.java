/*
 * Shows a paged grid of gifts for one market type and preselects a gift when asked. newInstance
 * packs the inputs into arguments, and onCreate copies them and sorts the list. onInitView may add
 * placeholder entries at the front, then loadGifts splits the list into pages of 8 cloned,
 * possibly discounted gifts. From those pages setupPager builds one GiftMarketItemFragment per
 * page and finds the selected gift's page, then wires the ViewPager and the dot indicator.
 * Selection, page scrolls and page changes are reported to other components only through EventBus
 * posts.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.normelio.ui.gift.GiftMarketItemFragment;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.entity.BeanContainer;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftItemClickEvent;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.event.GiftDialogPageChangeEvent;
import com.yz.live.livecp.ui.adapter.GiftFragmentAdapter;
import com.yz.live.yequ.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物市场
 */
public class GiftMarketFragment extends BaseFragment {

    private ViewPager        viewPager;
    private LinearLayout     pointContainer;
    private List<Fragment>   fragments;
    private List<GiftBean>   giftList;
    /**
     * Pages of at most 8 cloned gifts; stays null until paginateGifts completes, and holds an
     * empty list when the source list is empty.
     */
    private List<List<GiftBean>>   giftPages;
    private int pageCount;
    private int marketType; // 市场类型
    /**
     * Starts as the page index passed by the caller and is then overwritten with every page the
     * user selects.
     */
    private int defaultPage;
    /**
     * Page the pager opens on: the selected gift's page if one matched, else defaultPage when no
     * gift id was given, else 0.
     */
    private int currentPage;
    private String selectedGiftId; // 默认选中的礼物id
    private boolean showSpecialGifts;
    private GiftFragmentAdapter pagerAdapter;
    private LiveType liveType;

    /**
     * One 5dp dot per page with 8dp gaps after the first; refreshPointIndicator later redraws
     * every dot for the page actually shown, so these first drawables only last until the pager is
     * set up.
     */
    private void buildPointIndicators() {
        pointContainer.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View v = new View(getContext());
            v.setBackgroundResource(i == 0 ? R.drawable.live_shape_4dffffff_corner_5dp : R.drawable.live_shape_ffffff_corner_5dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(5),
                    SizeUtils.dp2px(5));
            params.leftMargin = i == 0 ? 0 : SizeUtils.dp2px(8);
            pointContainer.addView(v, params);
        }
    }

    /**
     * Copies the incoming list before sorting, so the caller's list keeps its order; a null list
     * leaves giftList unset and loadGifts later does nothing.
     */
    private void setupArguments(String selectedGiftId, int defaultPage, List<GiftBean> giftList, int marketType, boolean showSpecialGifts, LiveType liveType) {
        this.selectedGiftId = selectedGiftId;
        this.defaultPage = defaultPage;
        if (giftList != null) {
            this.giftList = new ArrayList<>(giftList);
            // Ascending by getSort, e.g. sorts 3, 1, 2 become 1, 2, 3; Collections.sort is stable,
            // so gifts with equal sort values keep their incoming order.
            Collections.sort(this.giftList, new Comparator<GiftBean>() {
                @Override
                public int compare(GiftBean o1, GiftBean o2) {
                    if (o1.getSort() > o2.getSort()) return 1;
                    else if (o1.getSort() == o2.getSort()) return 0;
                    else return -1;
                }
            });
        }
        this.marketType = marketType;
        this.showSpecialGifts = showSpecialGifts;
        this.liveType = liveType;
    }
    /**
     * Only updates the field; it affects which gift is preselected only if called before
     * setupPager runs its filter.
     */
    public void setSelectedGiftId(String selectedGiftId) {
        this.selectedGiftId = selectedGiftId;
    }

    /**
     * The parameters go into the arguments, which a fragment the system makes again after a
     * configuration change or process death gets back; onCreate reads them.
     */
    public static GiftMarketFragment newInstance(ArrayList<GiftBean> giftList, String selectedGiftId, int defaultPageIndex, int marketType, boolean showSpecialGifts, LiveType liveType) {
        GiftMarketFragment fragment = new GiftMarketFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("gift_list", giftList);
        args.putString("selected_gift_id", selectedGiftId);
        args.putInt("default_page", defaultPageIndex);
        args.putInt("market_type", marketType);
        args.putBoolean("show_special_gifts", showSpecialGifts);
        args.putSerializable("live_type", liveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        setupArguments(args.getString("selected_gift_id"), args.getInt("default_page"), args.<GiftBean>getParcelableArrayList("gift_list"),
                args.getInt("market_type"), args.getBoolean("show_special_gifts"), (LiveType) args.getSerializable("live_type"));
    }

    @Override
    public void onInitView() {
        viewPager = (ViewPager) getView().findViewById(R.id.vp_gift);
        pointContainer = (LinearLayout) getView().findViewById(R.id.ll_point);
        // Adds placeholder gifts that carry only an id: -100 always goes first, and in video rooms
        // -101 goes second, so they take the first slots of page 0 ahead of the sorted gifts.
        if (showSpecialGifts) {
            if (giftList == null) {
                giftList = new ArrayList<>();
            }
            GiftBean giftBean = new GiftBean();
            giftBean.setId(-100L);
            giftList.add(0, giftBean);
            if (liveType == LiveType.LIVE_VIDEO) {
                GiftBean anotherGiftBean = new GiftBean();
                anotherGiftBean.setId(-101L);
                giftList.add(1, anotherGiftBean);
            }
        }
        loadGifts(giftList);
    }

    private void loadGifts(List<GiftBean> giftList) {
        // Pages of 8, e.g. 20 gifts give pages of 8, 8 and 4 and so three dots and three item
        // fragments.
        if (giftList == null) return;
        paginateGifts(giftList, 8);

        // Pagination runs synchronously, so giftPages is already set here for any non-null list;
        // an empty list gives pageCount 0 and a pager with no pages.
        if (giftPages != null) {
            pageCount = getGiftPageCount();
            buildPointIndicators();
            setupPager();
        }
    }

    /**
     * Builds the page fragments in page order while streaming every gift paired with its page
     * index, then keeps only the gift whose id matches selectedGiftId. The pager itself is
     * attached only in onComplete, once all fragments exist and the stream has finished.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        Observable.range(0, pageCount)
                .flatMap(new Function<Integer, ObservableSource<BeanContainer<GiftBean, Integer>>>() {
                    @Override
                    public ObservableSource<BeanContainer<GiftBean, Integer>> apply(final Integer index) throws Exception {
                        //初始化GiftFragment页面
                        fragments.add(GiftMarketItemFragment.newInstance(index, marketType, giftPages.get(index)));
                        // Pairs each gift with its page index so that a match also tells which
                        // page to open.
                        return Observable.fromIterable(giftPages.get(index)).map(new Function<GiftBean, BeanContainer<GiftBean, Integer>>() {
                            @Override
                            public BeanContainer<GiftBean, Integer> apply(GiftBean giftBean) throws Exception {
                                return new BeanContainer<>(giftBean, index);
                            }
                        });
                    }
                }).filter(new Predicate<BeanContainer<GiftBean, Integer>>() {
                    @Override
                    public boolean test(BeanContainer<GiftBean, Integer> giftBeanIntegerBeanContainer) throws Exception {
                        // Compares the id as a string, e.g. id 12 becomes "12" and matches a
                        // selectedGiftId of "12"; a null selectedGiftId never matches.
                        return (giftBeanIntegerBeanContainer.tartget.getId() + "").equals(selectedGiftId);
                    }
                }).compose(SchedulerTransformer.<BeanContainer<GiftBean, Integer>>create())
                .subscribe(new Observer<BeanContainer<GiftBean, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BeanContainer<GiftBean, Integer> giftBeanIntegerBeanContainer) {
                        // A matched gift with id 0 is not selected; otherwise it gets quantity 1
                        // and the selected flag, its page becomes the opening page, and a click
                        // event announces it.
                        if (giftBeanIntegerBeanContainer.tartget.getId() != 0) {
                            giftBeanIntegerBeanContainer.tartget.setTheSendGiftSize(1);
                            giftBeanIntegerBeanContainer.tartget.setSelected(true);
                            currentPage = giftBeanIntegerBeanContainer.resource;
                            EventBus.getDefault().post(new GiftItemClickEvent(giftBeanIntegerBeanContainer.resource, marketType, false, giftBeanIntegerBeanContainer.tartget));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // defaultPage is used only when no gift was requested, meaning selectedGiftId
                    // is exactly the empty string (null does not count) and defaultPage is above
                    // 0; a matched gift's page therefore wins.
                    @Override
                    public void onComplete() {
                        // 第一次刚进页面 则显示当前页
                        if (defaultPage > 0 && "".equals(selectedGiftId)) {
                            currentPage = defaultPage;
                        }


                        pagerAdapter = new GiftFragmentAdapter(getChildFragmentManager(), fragments);
                        // The offscreen limit equals the page count, so no gift page is destroyed
                        // while swiping.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Posted on every scroll callback, many times per swipe, so open
                                // popups close and listeners learn the page is moving.
                                EventBus.getDefault().post(new DismissPopwindowEvent());
                                EventBus.getDefault().post(new GiftDialogPageChangeEvent());
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Remembers the page the user swiped to and moves the highlighted
                                // dot with it.
                                defaultPage = position;
                                refreshPointIndicator(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        // Updates the dots before the jump, because setCurrentItem to the already
                        // current page 0 produces no onPageSelected callback.
                        refreshPointIndicator(currentPage);
                        viewPager.setCurrentItem(currentPage);
                    }
                });

    }

    /**
     * The selected dot gets the opaque drawable and the others the translucent one; the width is
     * reset to 5dp on each call.
     */
    private void refreshPointIndicator(int selectedPage) {
        int count = pointContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = pointContainer.getChildAt(i);
            child.setBackgroundResource(selectedPage == i ? R.drawable.live_shape_ffffff_corner_5dp : R.drawable.live_shape_4dffffff_corner_5dp);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(5);
            child.setLayoutParams(layoutParams);
        }
        pointContainer.requestLayout();
    }

    /**
     * 获取分页数据
     */
    private void paginateGifts(List<GiftBean> data, int limit) {
        // buffer(limit) splits the list into chunks of limit items, with a shorter last chunk;
        // because fromIterable has no scheduler here, the whole stream finishes inside subscribe.
        final List<List<GiftBean>> giftPages = new ArrayList<>();
        Observable.fromIterable(data).buffer(limit).subscribe(new Observer<List<GiftBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<GiftBean> gifts) {
                List<GiftBean> temp = new ArrayList<>();
                for (GiftBean gift : gifts) {
                    try {
                        // Each page holds clones, so the price changes below do not touch the
                        // entries in giftList.
                        GiftBean newGift = (GiftBean) gift.clone();
                        // Halves the price of three special gifts once the current noble level
                        // reaches 5, 6 or 7 respectively; every other gift keeps its price.
                        switch (GiftUtils.SuperGift.fromGiftIdLong(newGift.getId())){
                            case BIRTHDAY_PARTY:
                                if (NobleUtil.getCurrentNobleLevel() >= 5) {
                                    newGift.setGiftPrice(newGift.getGiftPrice()/2);
                                }
                                break;
                            case CASTLE:
                                if (NobleUtil.getCurrentNobleLevel() >= 6) {
                                    newGift.setGiftPrice(newGift.getGiftPrice()/2);
                                }
                                break;
                            case PRIVILEGE_DIAMOND:
                                if (NobleUtil.getCurrentNobleLevel() >= 7) {
                                    newGift.setGiftPrice(newGift.getGiftPrice()/2);
                                }
                                break;
                        }

                        // A gift is added only after a successful clone; a
                        // CloneNotSupportedException leaves it off its page, so that page can hold
                        // fewer than 8 gifts.
                        temp.add(newGift);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                giftPages.add(temp);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The field is replaced only on completion, so a half-built list is never visible
                // to loadGifts.
                GiftMarketFragment.this.giftPages = giftPages;
            }
        });

    }

    private int getGiftPageCount() {
        if (giftPages == null) return 0;
        return giftPages.size();
    }

    /**
     * No lazy loading is needed, since onInitView already builds all pages.
     */
    @Override
    public void onInitLazyData() {
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_market_gift;
    }
}
