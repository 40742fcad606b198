/*
 * Splits a parcelled gift list into pages of eight and shows each page as an
 * InstructionMarketItemFg inside a ViewPager, with a row of dots marking the current page.
 * onCreate restores the list, starting page and uid from the arguments, falling back to saved
 * state. onInitView then finds the views and calls bindGiftList, which groups the list, takes the
 * first gift's id as selectedId, builds the dots and runs setupPages. setupPages finds the page
 * holding the bean whose id equals selectedId and marks that bean selected. Only after that pass
 * completes does it install the adapter and move the pager and dots to the chosen page.
 */
package com.yz.baselib.widget.instruction;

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
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.net.transformer.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class InstructionMarketFg extends BaseFragment {

    public LinearLayout indicatorLayout;
    /**
     * Number of page groups, set from groupedBeans in bindGiftList; createIndicators and
     * setupPages both loop over it.
     */
    public int pageCount;
    /**
     * Starting page taken from arguments or saved state, then overwritten with the pager position
     * on every page change.
     */
    public int currentPage;
    public ViewPager viewPager;
    public List<InstructionBean> gifts;
    public long uid;
    /**
     * Id that setupPages matches against each bean; stays empty until bindGiftList assigns the
     * first gift's id.
     */
    public String selectedId = "";
    /**
     * Page index of the matched bean, written in onNext and then used to position the pager and
     * dots.
     */
    public int selectedIndex;
    /**
     * Pages of at most eight beans built by groupByPage; null until bindGiftList runs.
     */
    public List<List<InstructionBean>> groupedBeans;
    public InstructionFragmentAdapter adapter;
    /**
     * One InstructionMarketItemFg per page in page order, filled inside setupPages before its
     * onComplete hands the list to the adapter.
     */
    public List<Fragment> fragments;

    /**
     * 初始化指示器(点)
     */
    private void createIndicators() {
        // Clearing first keeps repeated calls from stacking extra dots.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View indicator = new View(getContext());
            // The first dot gets a different shape from the rest here; updateIndicator later
            // reapplies every shape, giving shape_8159ff to the selected position only.
            indicator.setBackgroundResource(i == 0 ? R.drawable.shape_cacaca_corner_5dp : R.drawable.shape_8159ff_corner_5dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(5),
                    SizeUtils.dp2px(5));
            // Every dot after the first is offset by an 8dp gap, so three pages give a 5dp dot
            // followed by two more, each 8dp to the right of the previous one.
            params.leftMargin = i == 0 ? 0 : SizeUtils.dp2px(8);
            indicatorLayout.addView(indicator, params);
        }
    }

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static InstructionMarketFg newInstance(ArrayList<InstructionBean> gifts, int currentPageNum, long uid) {

        Bundle args = new Bundle();
        InstructionMarketFg fragment = new InstructionMarketFg();
        args.putInt("currentPageNum", currentPageNum);
        args.putParcelableArrayList("giftListBeans", gifts);
        args.putLong("key_uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定礼物列表
     */
    private void bindGiftList(List<InstructionBean> giftList) {
        if (giftList == null) {
            return;
        }
        // groupByPage subscribes with no scheduler, so groupedBeans is already assigned when it
        // returns; 19 gifts become pages of 8, 8 and 3, giving pageCount 3. An empty list yields
        // an empty groupedBeans, so no dots, pages or adapter are created.
        groupByPage(giftList, 8);
        if (groupedBeans != null && groupedBeans.size() > 0) {
            pageCount = getPageCount();
            //默认选中第一个礼物
            if (groupedBeans.get(0) != null && groupedBeans.get(0).size() > 0) {
                // This replaces any earlier selectedId whenever the first page has a bean.
                selectedId = groupedBeans.get(0).get(0).getId();
            }
            createIndicators();
            setupPages();
        }

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_market_gift;
    }


    private int getPageCount() {
        return groupedBeans == null ? 0 : groupedBeans.size();
    }

    /**
     * 设置页面
     */
    private void setupPages() {
        fragments = new ArrayList<>();
        Observable.range(0, pageCount)
                //为每页创建fragment，并把该页的每个礼物与页码一起发出
                .flatMap(new Function<Integer, ObservableSource<BeanContainer<InstructionBean, Integer>>>() {
            @Override
            public ObservableSource<BeanContainer<InstructionBean, Integer>> apply(final Integer index) throws Exception {
                // The page fragment is created as a side effect of flatMap, so fragments gains one
                // entry per index in range order and is complete by the time onComplete runs.
                fragments.add(InstructionMarketItemFg.newInstance(index, groupedBeans.get(index), uid));
                return Observable.fromIterable(groupedBeans.get(index))
                        .map(new Function<InstructionBean, BeanContainer<InstructionBean, Integer>>() {
                    @Override
                    public BeanContainer<InstructionBean, Integer> apply(InstructionBean giftListBean) throws Exception {
                        return new BeanContainer<>(giftListBean, index);
                    }
                });
            }
        }).filter(new Predicate<BeanContainer<InstructionBean, Integer>>() {
            @Override
            public boolean test(BeanContainer<InstructionBean, Integer> giftListItemBeanIntegerTripleFlatMapContainer) throws Exception {
                // Only beans whose id matches pass; if selectedId is the first gift's id, one
                // container (bean, 0) reaches onNext.
                return giftListItemBeanIntegerTripleFlatMapContainer.first.getId().equals(selectedId);
            }
        }).compose(SchedulerTransformer.<BeanContainer<InstructionBean, Integer>>create())
                .subscribe(new Observer<BeanContainer<InstructionBean, Integer>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BeanContainer<InstructionBean, Integer> giftListItemBeanIntegerTripleFlatMapContainer) {
                        // Beans with an empty id are ignored; if several beans share the matched
                        // id, each is marked selected and selectedIndex ends on the page of the
                        // last one.
                        if (!TextUtils.isEmpty(giftListItemBeanIntegerTripleFlatMapContainer.first.getId())) {
                            giftListItemBeanIntegerTripleFlatMapContainer.first.setSelected(true);
                            selectedIndex = giftListItemBeanIntegerTripleFlatMapContainer.second;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The page from the arguments or saved state is used only when the selected
                        // gift is on the first page.
                        if (currentPage > 0) {
                            if (selectedIndex == 0) {
                                selectedIndex = currentPage;
                            }
                        }
                        adapter = new InstructionFragmentAdapter(getChildFragmentManager(), fragments);
                        // Setting the limit to the page count keeps every page fragment alive, so
                        // each stays able to receive the click events that clear selections on
                        // other pages.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(adapter);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Recording the position lets currentPage follow the user's
                                // swipes.
                                currentPage = position;
                                updateIndicator(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // The dots are updated directly rather than relying on onPageSelected,
                        // which may not fire when the requested item is already current, such as
                        // page 0.
                        updateIndicator(selectedIndex);
                        viewPager.setCurrentItem(selectedIndex);

                    }

                });
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * 更新点的指示
     */
    private void updateIndicator(int position) {
        // Every dot is reset on each call, so exactly one, at position, gets the selected shape
        // and all dots are set to 5dp wide.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View indicator = indicatorLayout.getChildAt(i);
            indicator.setBackgroundResource(position == i ? R.drawable.shape_8159ff_corner_5dp : R.drawable.shape_cacaca_corner_5dp);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(5);
            indicator.setLayoutParams(layoutParams);

        }
        indicatorLayout.requestLayout();
    }

    /**
     * 把礼物列表根据页数进行分组
     *
     * @param itemList 数据列表
     * @param size     每组的元素个数
     */
    private void groupByPage(List<InstructionBean> itemList, int size) {
        // buffer(size) emits consecutive chunks in input order, and only the last chunk may be
        // shorter than size.
        final List<List<InstructionBean>> groupedList = new ArrayList<>();
        Observable.fromIterable(itemList).buffer(size).subscribe(new Observer<List<InstructionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<InstructionBean> list) {
                groupedList.add(list);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // groupedBeans is replaced only on completion, so the field never holds a partly
                // built list.
                groupedBeans = groupedList;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentPage = getArguments().getInt("currentPageNum", 0);
            gifts = getArguments().getParcelableArrayList("giftListBeans");
            uid = getArguments().getLong("key_uid");
        }
        // Saved state is consulted only where the arguments produced 0 or null, so a page of 0
        // passed through the arguments can still be replaced by a saved page.
        if (currentPage == 0 && savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPageNum", 0);
        }
        if (gifts == null && savedInstanceState != null) {
            gifts = savedInstanceState.getParcelableArrayList("giftListBeans");
        }
        if (uid == 0 && savedInstanceState != null) {
            uid = savedInstanceState.getLong("key_uid");
        }
    }

    @Override
    public void onInitView() {
        // Both views are looked up before bindGiftList, because createIndicators and setupPages
        // use them immediately.
        viewPager = getView().findViewById(R.id.vp_gift);
        indicatorLayout = getView().findViewById(R.id.ll_point);
        bindGiftList(gifts);
    }

    @Override
    public void onInitLazyData() {

    }
}
