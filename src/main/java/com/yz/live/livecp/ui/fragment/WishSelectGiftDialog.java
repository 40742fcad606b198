/*
 * Shows a four-column grid of gifts, lets the user pick one, and hands the pick to an
 * OnSaveListener when the save button is tapped. init creates the presenter and asks for the gift
 * list. onGetGiftList then fills the shared gifts list through applyGiftCategories, which drops
 * lucky-bag gifts and decides which gift is selected. showDialog stores an externally chosen gift
 * id and reselects through updateSelection before showing, and fetches the list again if it is
 * still empty. Taps on grid items move the selection, refresh each item's stroke and scroll state,
 * and pulse the chosen icon; onDestroyView stops that pulse and releases the presenter.
 */
package com.yz.live.livecp.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.presenter.GiftListPresenterImpl;
import com.yz.live.basicres.service.GiftHelper;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.VerticalScrollLayout;
import com.yz.live.livecp.ui.adapter.WishGiftAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package : com.yz.live.livecp.ui.fragment
 * ClassName: : WishSelectGiftDialog
 * @Description : 选择礼物对话框
 */
public class WishSelectGiftDialog extends WishBaseDialog implements CommonContract.GiftListView {
    public static final String TAG = "WishSelectGiftDialog";
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Called from onViewClicked with the selected gift when save is tapped; while it is null,
     * saving only dismisses the dialog.
     */
    public OnSaveListener saveListener;
    public WishGiftAdapter adapter;
    /**
     * Holds the single running pulse animation; startPulseAnimation ends it before creating a new
     * one, and onDestroyView ends it and drops it.
     */
    public AnimatorSet animatorSet;
    /**
     * Gift id passed in by showDialog; 0 or below means no external choice, so the first gift
     * becomes the default selection.
     */
    public int selectedGiftId;
    /**
     * The gift handed to the save listener; it is set by item taps, by applyGiftCategories and by
     * updateSelection.
     */
    public GiftBean selectedGift;
    /**
     * Filtered gift list shared by all the selection code; once it exists, applyGiftCategories
     * clears and refills this same list instead of replacing it.
     */
    public List<GiftBean> gifts;
    public GiftListPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_wish_select_gift;
    }

    @Override
    public int getStyleRes() {
        return R.style.left_in_right_out;
    }

    @Override
    public void init() {
        presenter = new GiftListPresenterImpl();
        // The request goes out before the adapter below exists, so gifts may still be null when
        // the adapter is built from it.
        requestGiftList();
        adapter = new WishGiftAdapter(gifts);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Marks only the tapped item as selected and resets its send count to 1. It then refreshes
        // every position so the previous selection loses its stroke. The lambda's adapter
        // parameter hides the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position1) -> {
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                GiftBean giftBean = (GiftBean) adapter.getData().get(i);
                if (i == position1) {
                    giftBean.setSelected(true);
                    selectedGift = giftBean;
                    giftBean.setTheSendGiftSize(1);
                } else {
                    giftBean.setSelected(false);
                }
                refreshItemState(i);
            }

            // The tapped item was just flagged in the loop, so its icon starts pulsing;
            // startPulseAnimation also ends any pulse still running on the previous icon.
            if (((GiftBean) adapter.getData().get(position1)).isSelected()) {
                View iPic = view.findViewById(R.id.iv_pic);
                startPulseAnimation(iPic);
            } else {
                if (animatorSet != null) {
                    animatorSet.end();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Adds an empty footer whose height is common_others_center_bottom_action_height, giving
        // blank space after the last grid row.
        View vBottomSpace = new View(getContext());
        vBottomSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_others_center_bottom_action_height)));
        adapter.addFooterView(vBottomSpace);
    }

    /**
     * Gifts are requested as changes since the stored update time. The time drops to 0, asking for
     * everything, when the stored version code is 0 or below AppUtils.z(). The version code is
     * recorded only once the gift list arrives.
     */
    private void requestGiftList() {
        if (presenter != null) {
            presenter.attachView(this);
            long timestamp = YzUserManager.getGiftUpdateTime();
            int localVersionCode = YzUserManager.getAppVersionCode();
            if (localVersionCode == 0 || localVersionCode < AppUtils.getAppVersionCode()) {
                timestamp = 0;
            }
            presenter.getGiftList(timestamp);
        }
    }

    /**
     * 开始一个循环缩放动画
     */
    public void startPulseAnimation(View view) {
        if (view == null) {
            return;
        }
        //先释放一下之前的动画
        if (animatorSet != null) {
            animatorSet.end();
        }
        // Pivots at the view's centre so it shrinks in place; the integer division drops half a
        // pixel on odd sizes, e.g. a width of 75 gives a pivot of 37.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        animatorSet = new AnimatorSet();
        // Keyframes 1.0, 0.85, 1.0 over 2000 ms make the icon shrink to 85% halfway through each
        // cycle and return to full size at the end, repeating until the set is ended.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.85f, 1.0f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorX.setDuration(2000);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.85f, 1.0f);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorY.setDuration(2000);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the endlessly repeating pulse and drops it, then releases the presenter that
        // requestGiftList attached.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
        PresenterUtils.release(presenter);
    }

    /**
     * 刷新item的状态
     *
     * @param position position
     */
    public void refreshItemState(int position) {
        // When no view exists at the position, getViewByPosition yields null and the method
        // returns without changing anything.
        View selectedView = adapter.getViewByPosition(position, R.id.view_stroke_selected);
        GiftBean giftBean = (GiftBean) adapter.getData().get(position);
        if (selectedView == null || giftBean == null) {
            return;
        }
        // Every branch gives the same result: the stroke is visible exactly when the gift is
        // selected, whatever its corner mark or style.
        if (TextUtils.isEmpty(giftBean.getCornerMark())) {
            if (giftBean.isSelected()) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
        } else {
            if (giftBean.isSelected()) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                if (giftBean.getCornerMarkStyle() == 3) {
                    selectedView.setVisibility(View.GONE);
                } else {
                    selectedView.setVisibility(View.GONE);
                }
            }
        }
        // Turns vertical scrolling off for the selected item and on for every other item.
        VerticalScrollLayout vsLayout = (VerticalScrollLayout) adapter.getViewByPosition(position, R.id.vs_layout);
        if (vsLayout != null) {
            vsLayout.setEnableScroll(!giftBean.isSelected());
        }
    }

    @Override
    public void onGetGiftList(GiftListResponse response) {
        // Locally stored categories take priority; the response's own category list is used only
        // when nothing is stored.
        List<GiftCategoryBean> categoryList = YzUserManager.getGiftCategories();
        if (categoryList != null && categoryList.size() > 0) {
            applyGiftCategories(categoryList);
        } else {
            if (response != null && response.getCategoryList() != null) {
                applyGiftCategories(response.getCategoryList());
            }
        }
        // Receives the whole response, even when it is null or when its categories were not the
        // ones applied.
        GiftHelper.downloadGifts(response);
        YzUserManager.setAppVersionCode();
    }

    @Override
    public void onGetGiftListFail() {
        ToastUtils.showShortText("获取礼物列表失败，请稍候再试");
    }

    /**
     * 应用礼物数据
     *
     * @param categories 礼物类目
     */
    private void applyGiftCategories(List<GiftCategoryBean> categories) {
        // Reusing the list means each response replaces the gifts from the previous one instead of
        // adding to them.
        if (gifts == null) {
            gifts = new ArrayList<>();
        } else {
            gifts.clear();
        }
        //遍历新的数据
        for (GiftCategoryBean categoryBean : categories) {
            List<GiftBean> giftList = categoryBean.getDatas();
            for (GiftBean giftBean : giftList) {
                //过滤福袋类礼物
                GiftUtils.SuperGift superGift = GiftUtils.SuperGift.fromGiftIdLong(giftBean.getId());
                if (superGift.equals(GiftUtils.SuperGift.LUCKY_BAG)) {
                    continue;
                }
                if (superGift.equals(GiftUtils.SuperGift.LUCKY_BAG_EXPERT)) {
                    continue;
                }
                gifts.add(giftBean);
            }
        }
        // This branch flags the matching gift and makes it selectedGift. If no id matches, no
        // gift is flagged and selectedGift keeps its previous value.
        if (selectedGiftId > 0) {//外部传入选中的礼物
            for (GiftBean gift : gifts) {
                if (gift.getId() == selectedGiftId) {
                    gift.setSelected(true);
                    selectedGift = gift;
                } else {
                    gift.setSelected(false);
                }
            }
        } else {
            // Without an external id, an existing selection is kept; otherwise the first gift is
            // chosen, so a list A, B, C selects A.
            if (selectedGift == null && !gifts.isEmpty()) {
                selectedGift = gifts.get(0);
                selectedGift.setSelected(true);
            }
        }
        adapter.setNewData(gifts);
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Selection is updated before the dialog shows, so the grid opens on the gift with this id;
     * passing 0 picks the default first gift.
     */
    public void showDialog(FragmentManager fragmentManager, int selectedGiftId) {
        this.selectedGiftId = selectedGiftId;
        updateSelection();
        super.show(fragmentManager, TAG);
    }

    /**
     * 更新礼物选中状态：优先选中外部传入的礼物，否则默认选中第一个；
     * 列表为空时重新请求礼物列表
     */
    private void updateSelection() {
        if (selectedGiftId > 0 && gifts != null) {
            for (GiftBean giftBean : gifts) {
                if (giftBean.getId() == selectedGiftId) {
                    giftBean.setSelected(true);
                    selectedGift = giftBean;
                } else {
                    giftBean.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (gifts != null && gifts.size() > 0) {
            // Unlike applyGiftCategories, this default branch clears every flag before choosing
            // the first gift, so a selection left from an earlier showing is replaced.
            for (GiftBean gift : gifts) {
                gift.setSelected(false);
            }
            selectedGift = gifts.get(0);
            selectedGift.setSelected(true);
            adapter.notifyDataSetChanged();
        }
        // With no gifts yet, the list is fetched again, and onGetGiftList applies the selection
        // once it arrives.
        if (gifts == null || gifts.size() == 0) {
            requestGiftList();
        }
    }

    @OnClick({R2.id.wish_tv, R2.id.save_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wish_tv) {
            dismiss();
        } else if (id == R.id.save_tv) {
            // Reports a gift only when both a listener and a selection exist, but dismisses the
            // dialog either way.
            if (saveListener != null && selectedGift != null) {
                saveListener.onCountSelect(selectedGift);
            }
            dismiss();
        } else {
            // Only wish_tv and save_tv are bound to this handler, so any other id means the click
            // wiring does not match the layout.
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Callback for the saved choice; onCountSelect receives the selected GiftBean.
     */
    public interface OnSaveListener {
        void onCountSelect(GiftBean gift);
    }
}
