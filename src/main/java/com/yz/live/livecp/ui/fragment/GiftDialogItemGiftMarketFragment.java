/*
 * Shows the gift market inside a gift dialog: a tabbed ViewPager of gift categories, the diamond
 * and coin balances, a gift-count picker and the send buttons. onInitView wires the views and
 * click handlers. onInitLazyData creates the presenter and requests the gift list, and
 * onGetGiftList then builds one page per category. A GiftItemClickEvent from a page sets
 * selectedGift, which decides whether the buttons are enabled and which send layout is shown;
 * sendGift reads the chosen count and hands the gift to the GiftMarketListener. Other subscribed
 * events refresh balances or restore the buttons, and playCoinGain runs a short coin animation on
 * pooled views.
 */
package com.yz.live.livecp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftItemClickEvent;
import com.yz.live.basicres.presenter.GiftListPresenterImpl;
import com.yz.live.basicres.service.GiftHelper;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.event.GiftDialogPageChangeEvent;
import com.yz.live.livecp.event.RepeatSendEndEvent;
import com.yz.live.livecp.ui.adapter.GiftFragmentAdapter;
import com.yz.live.livecp.ui.widget.GiftCountPopupWindow;
import com.yz.live.logincp.helper.ScaleHelper;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialogItemGiftMarketFragment extends BaseFragment implements CommonContract.GiftListView {

    public ConstraintLayout giftRootLayout;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Pool of gold icon views handed back when a coin animation ends or is cancelled;
     * obtainRecycledView takes from the front.
     */
    public LinkedList<View> recycledIcons = new LinkedList<>();
    /**
     * Pool of "+coin" label views, filled and drained in step with recycledIcons.
     */
    public LinkedList<View> recycledLabels = new LinkedList<>();
    public List<Fragment> fragments;
    public TextView diamondText;
    public TextView goldenBeanNumText;
    public TextView sendGiftButton;
    public TextView sendSingleGiftButton;
    public TextView giftCountText;
    public ImageView giftCountArrow;
    public LinearLayout giftCountLayout;
    public LinearLayout goldenLayout;
    public ArrayList<String> categoryNames;
    /**
     * Index of the category whose default flag is 1; if several have it the last one wins, and it
     * stays 0 if none do.
     */
    public int selectedTab = 0;
    public GiftFragmentAdapter fragmentAdapter;
    /**
     * Set only by onGiftItemClickEvent; while null, clicking the count picker does nothing and the
     * send path shows a toast.
     */
    public GiftBean selectedGift;
    public GiftCountPopupWindow giftCountPopup;
    public GiftListPresenterImpl presenter;
    public GiftMarketListener listener;
    public String anchorName;
    public String sourceTag;
    public long anchorId;
    public LiveType liveType;

    /**
     * Rereads both balances from the user managers, so it can run at any time after onInitView.
     */
    public void refreshBalances() {
        diamondText.setText(UserManager.getDiamond() + "");
        goldenBeanNumText.setText(YzUserManager.getChargeCoinBalance() + "");
    }

    public void setListener(GiftMarketListener listener) {
        this.listener = listener;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setSourceTagValue(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setLiveType(LiveType liveType) {
        this.liveType = liveType;
    }

    /**
     * Shows or hides the multi-send button and the count picker together; the single-send button
     * is left as it is.
     */
    public void setSendButtonsVisible(boolean visible) {
        if (visible) {
            sendGiftButton.setVisibility(View.VISIBLE);
            giftCountLayout.setVisibility(View.VISIBLE);
        } else {
            sendGiftButton.setVisibility(View.GONE);
            giftCountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift_item_gift_market;
    }

    @Override
    public void onInitView() {
        // All lookups go through getView(), so this runs only after the layout from
        // getContentViewLayoutID is inflated.
        giftRootLayout = getView().findViewById(R.id.cl_gift_root);
        viewPager = getView().findViewById(R.id.vp_gift);
        tabLayout = getView().findViewById(R.id.tab_gift_market);

        goldenBeanNumText = getView().findViewById(R.id.tv_golden_bean_num);

        sendGiftButton = getView().findViewById(R.id.tv_send_gift);
        sendSingleGiftButton = getView().findViewById(R.id.tv_send_single_gift);

        giftCountText = getView().findViewById(R.id.tv_gift_count);
        giftCountArrow = getView().findViewById(R.id.iv_gift_count);

        giftCountLayout =  getView().findViewById(R.id.ll_gift_count);

        goldenLayout = getView().findViewById(R.id.ll_golden);
        diamondText = getView().findViewById(R.id.tv_diamond);
        // The text is only for display; the tag holds the count as an Integer that sendGift casts
        // back, so both must always be set together.
        giftCountText.setText("1");
        giftCountText.setTag(1);
        // A rotation of 180 marks the picker as closed; it turns to 0 while the popup is shown and
        // back to 180 when the popup is dismissed.
        giftCountArrow.setRotation(180);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Fires on every scroll step, even a partial drag, so open popups close as soon as
                // the user swipes between categories.
                EventBus.getDefault().post(new DismissPopwindowEvent());
                EventBus.getDefault().post(new GiftDialogPageChangeEvent());
            }
        });
        giftCountLayout.setOnClickListener(v -> {
            if (selectedGift == null) {
                return;
            }

            // The popup is built once and reused; its listener writes the chosen count to both the
            // text and the tag and reports it to the listener.
            if (giftCountPopup == null) {
                giftCountPopup = new GiftCountPopupWindow(getContext());
                giftCountPopup.setCountChangeListener(giftCount -> {
                    if (listener != null) {
                        listener.onGiftNumChange(giftCount);
                    }
                    giftCountText.setText(giftCount + "");
                    giftCountText.setTag(giftCount);

                });
                giftCountPopup.setOnDismissListener(() -> giftCountArrow.setRotation(180));
            }
            giftCountPopup.showWithGifts(selectedGift, giftCountLayout);
            giftCountArrow.setRotation(0);
        });
        sendGiftButton.setOnClickListener(v -> {
            sendGift(v);
        });
        sendSingleGiftButton.setOnClickListener(v -> {
            sendGift(v);
        });
        // Tapping the coin balance only forwards to the listener's recharge handler.
        goldenLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRechargeClick(v);
            }
        });
        diamondText.setText(UserManager.getDiamond() + "");
        goldenBeanNumText.setText(YzUserManager.getChargeCoinBalance() + "");
    }

    @Override
    public void onInitLazyData() {
        // Created here rather than in onInitView and detached again in onDestroy.
        presenter = new GiftListPresenterImpl();
        presenter.attachView(this);
        long updateTime = YzUserManager.getGiftUpdateTime();
        int lastVersionCode = YzUserManager.getAppVersionCode();
        // A fresh install or an app update reloads the full gift list
        if (lastVersionCode == 0 || lastVersionCode < AppUtils.getAppVersionCode()) {
            updateTime = 0;
        }
        // An updateTime of 0 asks for the full list; for example, a stored version code of 12 with
        // the app now at 13 forces 0, while matching versions reuse the stored time.
        presenter.getGiftList(updateTime);
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * Takes an icon and a label from the pools or builds new ones, adds both to the root layout
     * and sets the label text, for example coin 50 gives "+50".
     */
    public void playCoinGain(long coin) {//播放金币特效
        View view = obtainRecycledView(recycledIcons);
        if (view == null) {
            view = createGoldIcon();
        }
        View tv = obtainRecycledView(recycledLabels);
        if (tv == null) {
            tv = createPlusText();
        }
        giftRootLayout.addView(view);
        giftRootLayout.addView(tv);
        ((TextView) tv).setText("+" + coin);
        playGiftAnimation(view, tv);
    }

    /**
     * Over 1000 ms the value goes from 0 to 1. The icon grows to 6x scale and fades out in the
     * first half (alpha 0.5 at value 0.25) and stays invisible after that. The label rises by 20
     * dp, stays opaque until the halfway point and then fades as 2 - 2v (0.5 at value 0.75).
     */
    private void playGiftAnimation(final View scaleView, final View labelView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scaleView.setScaleX(6 * value);
            scaleView.setScaleY(6 * value);
            if (value > 0.5) {
                scaleView.setAlpha(0f);
            } else {
                scaleView.setAlpha(1 - value * 2);
            }
            labelView.setTranslationY(-SizeUtils.dp2px(20) * value);
            labelView.setAlpha(value < 0.5 ? 1 : 2 - 2 * value);
        });
        // Ending and cancelling both detach the views and pool them, so an interrupted animation
        // still returns its views for reuse.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                giftRootLayout.removeView(scaleView);
                giftRootLayout.removeView(labelView);
                recycleViews(scaleView, labelView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                giftRootLayout.removeView(scaleView);
                giftRootLayout.removeView(labelView);
                recycleViews(scaleView, labelView);
            }
        });
        animator.start();
    }

    private void recycleViews(View scaleView, View labelView) {
        recycledIcons.add(scaleView);
        recycledLabels.add(labelView);
    }

    /**
     * A 20 dp square pinned to the top-start of ll_golden with a 2 dp top margin, so the coin
     * scales up over the coin balance.
     */
    private ImageView createGoldIcon() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.live_ic_gift_gold_light);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        lp.startToStart = R.id.ll_golden;
        lp.topToTop = R.id.ll_golden;
        lp.topMargin = SizeUtils.dp2px(2);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * Anchored above ll_golden and shifted 20 dp from its start, so the label rises away from the
     * balance row.
     */
    private TextView createPlusText() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#ffc300"));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = R.id.ll_golden;
        params.bottomToTop = R.id.ll_golden;
        params.setMarginStart(SizeUtils.dp2px(20));
        tv.setLayoutParams(params);
        return tv;
    }

    @Subscribe
    public void onRepeatEnd(RepeatSendEndEvent event) {
        // Skips the event once the fragment is detached, because the views below would no longer
        // be usable.
        if (!isAdded()) return;
        // Gifts sent singly keep only the single send button.
        if (selectedGift != null && sendSingleGiftButton.getVisibility() == View.VISIBLE) return;
        // Restores the multi-send button and the count picker that sendGift hid.
        setSendButtonsVisible(true);
    }

    @Subscribe
    public void onGiftItemClickEvent(GiftItemClickEvent event) {
        LogUtils.e("ccc0725", "onGiftItemClickEvent");
        // Events with a negative tab position are ignored entirely.
        if (event.getTabPosition() < 0) {
            return;
        }
        // Moves the tab strip to the page the clicked gift came from.
        if (event.getTabPosition() != tabLayout.getCurrentTab()) {
            tabLayout.setCurrentTab(event.getTabPosition());
        }
        selectedGift = event.getGiftBean();
        if (selectedGift != null) {
            // A new selection always starts from a count of 1, matching the counter reset just
            // below.
            selectedGift.setTheGiftCount(1);
            resetSelection();
        }
        // Runs even when the event carries no gift, so the counter always shows 1 after a click.
        giftCountText.setTag(1);
        giftCountText.setText(1 + "");

        if (selectedGift == null) {
            giftCountLayout.setSelected(false);
            giftCountLayout.setEnabled(false);
            sendGiftButton.setSelected(false);
            sendGiftButton.setEnabled(false);
            sendSingleGiftButton.setSelected(false);
            sendSingleGiftButton.setEnabled(false);
        } else {
            // The buttons are enabled only if a listener is set and checkPrivilige accepts the
            // gift id; otherwise they stay disabled even with a gift selected.
            if (listener != null && listener.checkPrivilige(selectedGift.getId() + "")) {
                sendGiftButton.setSelected(true);
                sendGiftButton.setEnabled(true);
                giftCountLayout.setSelected(true);
                giftCountLayout.setEnabled(true);
                sendSingleGiftButton.setSelected(true);
                sendSingleGiftButton.setEnabled(true);
            } else {
                giftCountLayout.setSelected(false);
                giftCountLayout.setEnabled(false);
                sendGiftButton.setSelected(false);
                sendGiftButton.setEnabled(false);
                sendSingleGiftButton.setSelected(false);
                sendSingleGiftButton.setEnabled(false);
            }
        }
        if (selectedGift == null) {
            return;
        }
        // Gifts with non-negative ids other than the two lucky bag kinds get the count picker and
        // multi-send button. Negative ids such as -100 or -101, and both lucky bags, get only the
        // single-send button.
        GiftUtils.SuperGift superGift = GiftUtils.SuperGift.fromGiftIdLong(selectedGift.getId());
        if (selectedGift.getId() >= 0 && !superGift.equals(GiftUtils.SuperGift.LUCKY_BAG) && !superGift.equals(GiftUtils.SuperGift.LUCKY_BAG_EXPERT)) {
            sendSingleGiftButton.setVisibility(View.GONE);
            giftCountLayout.setVisibility(View.VISIBLE);
            sendGiftButton.setVisibility(View.VISIBLE);

        } else {
            sendSingleGiftButton.setVisibility(View.VISIBLE);
            giftCountLayout.setVisibility(View.GONE);
            sendGiftButton.setVisibility(View.GONE);
        }
    }

    private void resetSelection() {
    }

    /**
     * 发送礼物
     */
    private void sendGift(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(YzUserManager.getUid()));
        params.put("anchor_id", String.valueOf(anchorId));
        // With a listener and a gift set, nothing is sent unless checkPrivilige passes. The toast
        // appears only when no gift is chosen; a missing listener with a gift set does nothing.
        if (listener != null && selectedGift != null) {
            if (listener.checkPrivilige(selectedGift.getId() + ""))
                if (selectedGift.getId() == -100) {
                    listener.onSendRedPacket();
                } else if (selectedGift.getId() == -101) {
                    listener.onAudoBarrier();
                } else {
                    // The count comes from the tag, not the text, and is stored on the gift before
                    // it is handed to the listener.
                    if (giftCountText != null && giftCountText.getTag() != null) {
                        Integer count = (Integer) giftCountText.getTag();
                        selectedGift.setTheGiftCount(count);
                        LogUtils.d("屠龙宝刀", "剩余金币：" + YzUserManager.getChargeCoinBalance() + " -- 需求 : price " + selectedGift.getGiftPrice() + " " + count);

                        // Hides the buttons when either the coin balance or the diamonds times the
                        // cached scale cover price * 2 * count. For example, price 10 and count 3
                        // need 60. The 2L keeps the product in long arithmetic.
                        if (YzUserManager.getChargeCoinBalance() >= selectedGift.getGiftPrice() * 2L * count || ScaleHelper.getInstance().getCachedScale() * UserManager.getDiamond() >= selectedGift.getGiftPrice() * 2L * count) {
                            setSendButtonsVisible(false);
                        }
                        // Called whether or not the balance check above passed; only the button
                        // visibility depends on it.
                        listener.onSendClick(view, selectedGift);
                    }
                }
        } else {
            if (selectedGift == null) {
                ToastUtils.showShortText("请选择礼物");
            }
        }
    }

    /**
     * Builds one GiftMarketFragment per category with its gifts, sourceTag, liveType and index i.
     * A null name becomes "未知", and the "热门" category gets a true flag unless liveType is
     * LIVE_SECRET.
     */
    private void setupCategories(List<GiftCategoryBean> categoryList) {
        fragments = new ArrayList<>();
        categoryNames = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            String categoryName = categoryList.get(i).getCategoryName();
            if (categoryName == null) {
                categoryName = "未知";
            }
            categoryNames.add(categoryName);

            if (categoryList.get(i).getDefaultFlag() == 1) {//1:默认展示
                selectedTab = i;
            }
            fragments.add(GiftMarketFragment.newInstance(
                    (ArrayList<GiftBean>) categoryList.get(i).getDatas(), sourceTag, 0, i, categoryName.equals("热门")&&liveType!=LiveType.LIVE_SECRET,liveType));
        }
        // The page titles must be set from the same list order as the fragments so each tab
        // matches its page.
        fragmentAdapter = new GiftFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setPageTitles(categoryNames);
        viewPager.setAdapter(fragmentAdapter);

        // A limit equal to the page count keeps every category page alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

        // Opens the default category; it is 0 unless a category had default flag 1.
        viewPager.setCurrentItem(selectedTab);
    }

    /**
     * Pops views from the front of the pool; a view that still has a parent is dropped and the
     * next one is tried recursively. A returned view has its translation, scale and alpha reset so
     * the animation starts clean. Returns null for a null or empty pool.
     */
    private View obtainRecycledView(LinkedList<View> viewList) {
        if (viewList != null && viewList.size() > 0) {
            View view = viewList.removeFirst();
            if (view.getParent() != null) {//将脏View移除
                return obtainRecycledView(viewList);
            } else {//放到对的位置上
                view.setTranslationY(0);
                view.setTranslationX(0);
                view.setScaleY(1);
                view.setScaleX(1);
                view.setAlpha(1);
                return view;
            }
        }
        return null;
    }

    /**
     * Callbacks through which the hosting dialog checks permission, reacts to count changes and
     * recharge taps, and performs the actual sends.
     */
    public interface GiftMarketListener {
        boolean checkPrivilige(String id);

        void onAudoBarrier();

        void onGiftNumChange(int number);

        void onRechargeClick(View v);

        void onSendClick(View v, GiftBean giftBean);

        void onSendRedPacket();
    }

    /**
     * Sets the fields directly instead of using arguments, so these values are only present on
     * instances built here.
     */
    public static GiftDialogItemGiftMarketFragment newInstance(long anchorId, String anchorName,String sourceTag, LiveType liveType) {

        GiftDialogItemGiftMarketFragment fragment = new GiftDialogItemGiftMarketFragment();
        fragment.setAnchorId(anchorId);
        fragment.setAnchorName(anchorName);
        fragment.setSourceTag(sourceTag);
        fragment.setLiveType(liveType);
        return fragment;
    }

    /**
     * Delivered on the main thread because refreshBalances writes to TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(CoinBalanceChangeEvent event) {
        refreshBalances();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter created in onInitLazyData.
        PresenterUtils.detach(presenter);
    }

    @Override
    public void onGetGiftList(GiftListResponse response) {
        // Categories from YzUserManager are used before the response's list; the response is still
        // passed to GiftHelper.downloadGifts either way. The version code is then recorded for the
        // comparison in onInitLazyData on the next load.
        List<GiftCategoryBean> temp = YzUserManager.getGiftCategories();
        if (temp != null && temp.size() > 0) {
            setupCategories(temp);
        } else if (response != null && response.getCategoryList() != null) {
            setupCategories(response.getCategoryList());
        }
        GiftHelper.downloadGifts(response);
        YzUserManager.setAppVersionCode();
    }

    /**
     * A failed request leaves the pager without categories; nothing is retried here.
     */
    @Override
    public void onGetGiftListFail() {

    }

}
