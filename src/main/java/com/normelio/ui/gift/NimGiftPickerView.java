/*
 * Builds a paged gift panel: setGifts splits the gift list into pages of eight, draws one dot per
 * page and hands each page to a fresh fragment in the ViewPager. A selection arrives over EventBus
 * as a GiftItemClickEvent and is kept in selectedGift, which the send button, the count popup and
 * the count label all read. Balance changes also arrive over EventBus, and registration follows
 * attach and detach. setFragmentManager must be called before setGifts, because setupPager builds
 * the adapter from that manager. Recharge and send taps go to the host's OnClickActionListener.
 */
package com.normelio.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normelio.ui.widget.NimGiftCountPopupWindow;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftItemClickEvent;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IM 聊天页底部的送礼面板：分页展示礼物，选择数量，并把送礼/充值点击交给 {@link OnClickActionListener}。
 */
public class NimGiftPickerView extends LinearLayout {

    /** 每页 8 个礼物 */
    private static final int PAGE_SIZE = 8;

    public ViewPager viewPager;
    public LinearLayout pointLayout;
    public TextView giftCountText;
    public TextView goldenBeanText;
    public LinearLayout giftCountLayout;
    public ImageView giftCountArrow;
    public TextView rechargeButton;
    public TextView sendGiftButton;
    public View bottomBar;
    public View placeholderView;

    public OnClickActionListener clickListener;

    public NimGiftCountPopupWindow countPopup;

    /**
     * Gift chosen by the last GiftItemClickEvent, or null. Its quantity is written onto the bean
     * itself, so the GiftBean passed to onSendGiftClick already carries the chosen count.
     */
    public GiftBean selectedGift;
    /**
     * Number of pages from the last paginateGifts call, which is 0 for an empty list.
     */
    public int pageCount;

    public FragmentManager fragmentManager;
    /**
     * Height derived from the screen width in initView; collapsedHeight is the floor that
     * getGiftHeight applies.
     */
    public int giftHeight;
    public int collapsedHeight;

    /**
     * Kept so setupPager can remove the previous listener before adding a new one; without that,
     * each setGifts call would add another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public NimGiftPickerView(Context context) {
        super(context);
        initView(context);
    }

    public NimGiftPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NimGiftPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 绑定 ViewPager 使用的 FragmentManager。必须在首次 {@link #setGifts(List, String)} 前调用。
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 设置送礼/充值的点击回调。
     */
    public void setOnSendClickListener(OnClickActionListener listener) {{
            this.clickListener = listener;
        }
    }

    /**
     * 面板高度：按屏幕计算的高度与最小高度中的较大者。
     */
    public int getGiftHeight() {
        return Math.max(giftHeight, collapsedHeight);
    }

    /**
     * 刷新礼物数据，按 {@link #PAGE_SIZE} 分页并使用 {@link GiftMarketItemFragment} 来承载每一页网格。
     *
     * @param allGiftList 全量礼物列表
     * @param targetId    未使用
     */
    public void setGifts(@NonNull List<GiftBean> allGiftList, String targetId) {
        // The balance is refreshed on every data load as well as on each CoinBalanceChangeEvent.
        refreshBalance();

        // paginateGifts must run first, because it sets the pageCount that the indicators and the
        // page listener read.
        List<List<GiftBean>> groupList = paginateGifts(allGiftList);
        buildPointIndicators();
        setupPager(groupList);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids the error EventBus raises when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery lets the TextView update even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(CoinBalanceChangeEvent event) {
        refreshBalance();
    }

    @Subscribe
    public void onGiftItemClickEvent(GiftItemClickEvent event) {
        // Each new selection resets the count to 1, both on the bean and on the label, so a count
        // picked for an earlier gift does not carry over.
        selectedGift = event.getGiftBean();
        if (selectedGift != null) {
            giftCountLayout.setSelected(true);
            sendGiftButton.setSelected(true);
            sendGiftButton.setEnabled(true);
            selectedGift.setTheGiftCount(1);
            giftCountText.setText("1");
        } else {
            giftCountText.setText("1");
            giftCountLayout.setSelected(false);
            sendGiftButton.setSelected(false);
            sendGiftButton.setEnabled(false);
        }
    }

    private List<List<GiftBean>> paginateGifts(List<GiftBean> allGiftList) {
        int giftCount = allGiftList.size();
        // Ceiling division: 17 gifts give 17/8 = 2 plus 1 for the remainder, so 3 pages. 16 gifts
        // give exactly 2 pages, and 0 gifts give 0 pages and an empty result.
        pageCount = (giftCount % PAGE_SIZE != 0) ? (giftCount / PAGE_SIZE + 1) : (giftCount / PAGE_SIZE);
        List<List<GiftBean>> groupList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<GiftBean> pageList = new ArrayList<>();
            int start = i * PAGE_SIZE;
            int end = start + PAGE_SIZE;
            // Clamps the last page: with 17 gifts, page 2 would run from 16 to 24, so it is cut to
            // 17 and holds one gift.
            if (end > giftCount) {
                end = giftCount;
            }
            for (int j = start; j < end; j++) {
                pageList.add(allGiftList.get(j));
            }
            groupList.add(pageList);
        }
        return groupList;
    }

    private void buildPointIndicators() {
        // With zero or one page the dots are hidden but not removed, so dots from an earlier load
        // stay in the layout, invisible.
        if (pageCount == 0 || pageCount == 1) {
            pointLayout.setVisibility(INVISIBLE);
            return;
        }
        // Old dots are cleared so that a reload does not add to them.
        pointLayout.removeAllViews();
        pointLayout.setVisibility(VISIBLE);
        for (int i = 0; i < pageCount; i++) {
            View point = new View(getContext());
            // The first dot starts in the selected style because the pager opens on page 0.
            point.setBackgroundResource(i == 0
                    ? R.drawable.nim_shape_2c2c2c_corner_5dp
                    : R.drawable.nim_shape_e9e9e9_corner_5dp);
            // Dots are 5dp squares with 8dp between them; the first dot has no left margin.
            LayoutParams lp = new LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
            lp.leftMargin = (i == 0) ? 0 : SizeUtils.dp2px(8);
            pointLayout.addView(point, lp);
        }
    }

    private void setupPager(List<List<GiftBean>> groupList) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Posted on every scroll callback during a swipe, not once per page change.
                EventBus.getDefault().post(new DismissPopwindowEvent());
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With a single page there are no dots to update.
                if (pageCount > 1) {
                    updatePointIndicator(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A new adapter is made for each load, and its item ids differ from the previous
        // adapter's. FragmentPagerAdapter therefore does not find fragments tagged with the old
        // ids and creates the new pages.
        NimGiftPagerAdapter adapter = new NimGiftPagerAdapter(fragmentManager, groupList);
        viewPager.setAdapter(adapter);
    }

    private void updatePointIndicator(int position) {
        // Marks only the dot at position as selected and resets all the others.
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setBackgroundResource(position == i
                    ? R.drawable.nim_shape_2c2c2c_corner_5dp
                    : R.drawable.nim_shape_e9e9e9_corner_5dp);
        }
        pointLayout.requestLayout();
    }

    private void refreshBalance() {
        long balance = YzUserManager.getChargeCoinBalance();
        goldenBeanText.setText(String.valueOf(balance));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.nim_gift_layout, this);
        viewPager = findViewById(R.id.view_pager);
        pointLayout = findViewById(R.id.ll_point);
        giftCountLayout = findViewById(R.id.ll_gift_count);
        giftCountText = findViewById(R.id.tv_gift_count);
        giftCountArrow = findViewById(R.id.iv_gift_count);
        giftCountText.setText("1");
        goldenBeanText = findViewById(R.id.tv_golden_bean_num);
        sendGiftButton = findViewById(R.id.tv_send_gift);
        rechargeButton = findViewById(R.id.tv_recharge);
        bottomBar = findViewById(R.id.cl_bottom);

        // Worked example at density 3: a 720px-wide screen gives (int)(383.76) + 186 = 569px. That
        // is below the 245dp floor of 735px, so diff is -166.
        giftHeight = (int) (ScreenUtils.getScreenWidth() * 0.533) + SizeUtils.dp2px(62);
        collapsedHeight = SizeUtils.dp2px(245);
        int diff = giftHeight - collapsedHeight;
        YzLogUtils.logMessage("--->diff" + diff);
        // When the width-based height falls short, the dot row takes up the shortfall. In the
        // example above, that is 24sp (72px at scale 3) plus 166, giving 238px.
        if (diff < 0) {
            ViewGroup.LayoutParams params = pointLayout.getLayoutParams();
            params.height = SizeUtils.sp2px(24) + Math.abs(diff);
            pointLayout.setLayoutParams(params);
        }

        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (clickListener != null) {
                    clickListener.onGoRechargeClick();
                }
            }
        });

        sendGiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the user sees a toast and the listener is not called.
                if (selectedGift == null) {
                    ToastUtils.showShort(R.string.please_select_gift);
                    return;
                }
                if (clickListener != null) {
                    clickListener.onSendGiftClick(selectedGift);
                }
            }
        });

        giftCountLayout.setOnClickListener(v -> {
            if (selectedGift == null) {
                return;
            }
            // Gifts with a negative id open no count popup, so their count stays at the 1 set when
            // they were selected.
            if (selectedGift.getId() < 0) {
                return;
            }
            // The popup is built once and then reused. Its callback reads selectedGift when it
            // fires, so a count picked later goes to the gift selected at that moment.
            if (countPopup == null) {
                countPopup = new NimGiftCountPopupWindow(getContext());
                countPopup.setCountChangeListener(newCount -> {
                    if (selectedGift != null) {
                        selectedGift.setTheGiftCount(newCount);
                    }
                    giftCountText.setText("" + newCount);
                });
                // The arrow turns back to 180 degrees on dismiss; it is set to 0 just after the
                // popup is shown.
                countPopup.setOnDismissListener(() -> giftCountArrow.setRotation(180));
            }
            countPopup.showGiftCounts(selectedGift.getLuckyGift(), giftCountLayout);
            giftCountArrow.setRotation(0);
        });
    }

    /**
     * 面板动作回调，由宿主实现。
     */
    public interface OnClickActionListener {
        /**
         * 用户点击充值按钮。
         */
        void onGoRechargeClick();

        /**
         * 用户点击「送礼」按钮。
         *
         * @param giftBean 选中的礼物
         */
        void onSendGiftClick(GiftBean giftBean);
    }

    /**
     * Pager adapter that keeps one gift sublist per page, with a generation number in the high 32
     * bits of each item id.
     */
    public static class NimGiftPagerAdapter extends FragmentPagerAdapter {

        public List<List<GiftBean>> newRechargeList;

        private static int sGeneration;
        private final long idBase;

        public NimGiftPagerAdapter(FragmentManager fm, List<List<GiftBean>> list) {
            super(fm);
            this.newRechargeList = list;
            // Each instance takes the next generation number. The first adapter's ids start at
            // 1<<32 and the second's at 2<<32, so position 0 maps to a different id after every
            // reload.
            this.idBase = ((long) ++sGeneration) << 32;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets its position and that page's gift sublist.
            return GiftMarketItemFragment.newInstance(position, -1, newRechargeList.get(position));
        }

        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return newRechargeList == null ? 0 : newRechargeList.size();
        }
    }

}
