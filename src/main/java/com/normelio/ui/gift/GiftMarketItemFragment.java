/*
 * One page of a gift picker: a four-column grid built from fragment arguments, with single
 * selection, a pulsing image on the selected cell and a popup showing the gift's explanation. A
 * click flips the clicked item, clears the others and posts GiftItemClickEvent,
 * GiftDialogItemSelectEvent and a bubble event on EventBus. Each page also subscribes to
 * GiftItemClickEvent, so a click on one page clears the selection on the others. A ScaleGetEvent
 * makes the adapter recompute diamond counts. Arguments are read in onCreate before onInitView
 * builds the adapter, and the popup and pulse are torn down in onDestroyView.
 */
package com.normelio.ui.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.entity.GiftExtraBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.event.BubbleEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftDialogItemSelectEvent;
import com.yz.live.basicres.event.GiftItemClickEvent;
import com.yz.live.basicres.widget.GiftNoticePopupWindow;
import com.yz.live.basicres.widget.VerticalScrollLayout;
import com.yz.live.logincp.event.ScaleGetEvent;
import com.yz.live.logincp.helper.ScaleHelper;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 分页礼包Fragment
 */
public class GiftMarketItemFragment extends BaseFragment {

    /**
     * Set by GiftMarketItemFragment_ViewBinding from R.id.rv_gift and cleared when it unbinds.
     */
    @BindView(R.id.rv_gift)
    public RecyclerView rvGift;

    public GiftAdapter giftAdapter;
    /**
     * pageNum and tabPosition identify this page in GiftItemClickEvent, so a page can tell its own
     * clicks from other pages' clicks.
     */
    public int pageNum;
    /**
     * A value of -1 gives the adapter its light colours; any other value turns dark mode on.
     */
    public int tabPosition; //第几个标签
    public List<GiftBean> giftList;
    /**
     * Created lazily by getPopupWindow, reused afterwards and dropped in onDestroyView.
     */
    public GiftNoticePopupWindow popupWindow;

    /**
     * Set from the arguments newInstance gives, which a fragment made again by the system gets back
     * too, before onInitView reads these fields.
     */
    private void init(int pageNum, int tabPosition, List<GiftBean> giftList) {
        this.pageNum = pageNum;
        this.tabPosition = tabPosition;
        this.giftList = giftList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the bundle newInstance sets; a fragment made through the bare constructor has
        // no arguments here.
        init(getArguments().getInt("pageNum"), getArguments().getInt("tabPosition"), getArguments().getParcelableArrayList("giftList"));
    }

    @Override
    public boolean shouldBindEvent() {
        // Opts in to event binding, which the @Subscribe methods below depend on.
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift;
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismissSelf();
        }
    }

    /**
     * Dismisses any popup already showing, then reuses the same instance, so a page shows at most
     * one popup at a time.
     */
    private GiftNoticePopupWindow getPopupWindow() {
        dismissPopupWindow();
        if (popupWindow == null) {
            popupWindow = new GiftNoticePopupWindow(getContext());
        }
        return popupWindow;
    }

    @Override
    public void onDestroyView() {
        // Both the popup and the pulse point at views that are going away, so they are stopped
        // before super tears the view down.
        dismissPopupWindow();
        popupWindow = null;

        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }

        super.onDestroyView();
    }

    @Subscribe
    public void onDismissPopwindowEvent(DismissPopwindowEvent event) {
        dismissPopupWindow();
    }

    @Subscribe
    public void onGiftItemClickEvent(GiftItemClickEvent event) {
        // Every click event, this page's own included, ends the running pulse; the clicking page
        // starts a new one only after its posts return.
        if (animatorSet != null) {
            animatorSet.end();
        }

        if (getActivity() == null || getActivity().isFinishing()) return;
        // Only an event from another page or tab with the refresh flag clears a selection here;
        // the loop deselects and rebinds the first selected item it finds, then stops.
        if (event.getPageNum() == pageNum && event.getTabPosition() == tabPosition) {
        } else {
            if (event.isNeedRefreshGiftList()) {
                if (giftAdapter != null) {
                    int size = giftAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        GiftExtraBean item = giftAdapter.getData().get(i);
                        if (item.isSelected()) {
                            item.setSelected(false);
                            giftAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the scale back from ScaleHelper rather than from the event; setScale ignores zero or
     * unchanged values.
     */
    @Subscribe
    public void onGiftPropChangeEvent(ScaleGetEvent event) {
        // 比例值变化后重新计算钻石数量
        giftAdapter.setScale(ScaleHelper.getInstance().getScaleOrFetch());
    }

    @Override
    public void onInitView() {
        // The adapter reads the current scale once here and later only through ScaleGetEvent.
        giftAdapter = new GiftAdapter(tabPosition != -1, giftList, ScaleHelper.getInstance().getScaleOrFetch());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvGift.setLayoutManager(layoutManager);

        // Walks every item: the clicked one toggles and any other selected one is cleared, each
        // change updating its stroke in place through refreshItemSelection instead of a rebind.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            int size = giftAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                GiftBean item = giftAdapter.getData().get(i);
                if (i == position) {
                    item.setSelected(!item.isSelected());
                    refreshItemSelection(i);
                    if (item.isSelected()) {
                        // selectedGift travels in the posted GiftItemClickEvent and is null when
                        // the click deselected.
                        selectedGift = item;
                        //声明礼物至少发送1个
                        item.setTheSendGiftSize(1);
                        showGiftNotice(item.getGiftExplain(), view);
                    } else {
                        selectedGift = null;
                        dismissPopupWindow();
                    }
                    // Posted with the refresh flag true so other pages clear their selection; this
                    // page's own handler does not clear anything, because page and tab match.
                    EventBus.getDefault().post(new GiftItemClickEvent(pageNum, tabPosition, true, selectedGift));
                    EventBus.getDefault().post(new GiftDialogItemSelectEvent());
                    // A selected gift whose name contains 福袋 asks for the lucky-bag bubble;
                    // anything else, including a deselect, hides the bubble.
                    EventBus.getDefault().post(item.isSelected() && !TextUtils.isEmpty(item.getGiftName()) && item.getGiftName().contains("福袋") ? BubbleEvent.LuckyBagBubble : BubbleEvent.GoneBubble);
                    //要给其他页面发送清除选中状态的事件
                } else {
                    if (item.isSelected()) {
                        item.setSelected(false);
                        refreshItemSelection(i);
                    }
                }
            }
            // EventBus delivers to default subscribers on the posting thread, so this page's
            // handler has already ended the old pulse by now; the selected cell then starts a
            // fresh one.
            if (giftAdapter.getData().get(position).isSelected()) {
                startPulseAnimation(view.findViewById(R.id.iv_pic));
            } else {
                if (animatorSet != null) {
                    animatorSet.end();
                }
            }
        });
        rvGift.setAdapter(giftAdapter);
    }

    /**
     * The gift selected by the last click on this page, or null after a click deselected it.
     */
    public GiftBean selectedGift;

    /**
     * An empty explanation dismisses any open popup instead of showing an empty one.
     */
    private void showGiftNotice(String giftExplain, View view) {
        if (!TextUtils.isEmpty(giftExplain)) {
            getPopupWindow().setTipText(giftExplain).showAtAnchor(view);
        } else {
            dismissPopupWindow();
        }
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Updates only a cell that is currently bound: if getViewByPosition finds no view nothing
     * changes here, and convert sets the stroke when the cell is bound again. The naming scroller
     * stops while its gift is selected.
     */
    public void refreshItemSelection(int position) {
        View view_stroke_selected = giftAdapter.getViewByPosition(position, R.id.view_stroke_selected);
        final GiftBean giftBean = giftAdapter.getData().get(position);
        if (view_stroke_selected != null) {
            if (giftBean != null) {
                if (giftBean.isSelected()) {
                    view_stroke_selected.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(giftBean.getCornerMark()) && giftBean.getCornerMarkStyle() == 3) {
                        view_stroke_selected.setVisibility(View.GONE);
                    } else {
                        view_stroke_selected.setVisibility(View.GONE);
                    }
                }
                VerticalScrollLayout vsLayout = (VerticalScrollLayout) giftAdapter.getViewByPosition(position, R.id.vs_layout);
                if (vsLayout != null) {
                    vsLayout.setEnableScroll(!giftBean.isSelected());
                }
            }
        }
    }

    /**
     * One pulse per page, ended before each new one starts, on any click event and in
     * onDestroyView.
     */
    public AnimatorSet animatorSet;

    public void startPulseAnimation(View imageView) {
        if (imageView == null) return;
        if (animatorSet != null) {
            animatorSet.end();
        }
        // The pivot is the centre, so the image shrinks toward its middle; a width of 121 gives
        // pivotX 60 through integer division.
        imageView.setPivotX(imageView.getWidth() / 2);
        imageView.setPivotY(imageView.getHeight() / 2);
        animatorSet = new AnimatorSet();
        // Each cycle runs 1.0 → 0.85 → 1.0 over 2000 ms and repeats until end() is called.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.85f, 1.0f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE); // 无限次数重复
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleX.setDuration(2000);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.85f, 1.0f);

        scaleY.setRepeatCount(ObjectAnimator.INFINITE); // 无限次数重复
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setDuration(2000);

        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * finalI becomes pageNum; the list is copied into an ArrayList because putParcelableArrayList
     * accepts only that type.
     */
    public static GiftMarketItemFragment newInstance(int finalI, int tabPosition, List<GiftBean> giftsList) {
        GiftMarketItemFragment fragment = new GiftMarketItemFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pageNum", finalI);
        arguments.putInt("tabPosition", tabPosition);
        arguments.putParcelableArrayList("giftList", new ArrayList<>(giftsList));
        fragment.setArguments(arguments);
        return fragment;
    }

}
