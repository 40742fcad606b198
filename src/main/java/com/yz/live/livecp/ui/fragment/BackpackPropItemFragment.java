/*
 * Shows one page of backpack props as a four-column grid and keeps at most one item selected
 * across all pages. The factory stores the page number and item list in fields, and onInitView
 * builds the adapter from them. A tap toggles the tapped item, clears the others on this page and
 * posts a BackpackPropItemClickEvent. Every other page fragment receives that event and clears its
 * own selection. Count-change events lower an item's quantity and drop it at zero. A single notice
 * popup is reused, shown for the selected item and dismissed on deselection, on
 * DismissPopwindowEvent and when the view is destroyed.
 */
package com.yz.live.livecp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.event.BackpackPropCountChangeEvent;
import com.yz.live.basicres.event.BubbleEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftDialogItemSelectEvent;
import com.yz.live.basicres.widget.GiftNoticePopupWindow;
import com.yz.live.livecp.event.BackpackPropItemClickEvent;
import com.yz.live.livecp.ui.adapter.BackpackPropAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:背包道具的单页
 */
public class BackpackPropItemFragment extends BaseFragment {
    @BindView(R2.id.rv_gift)
    public RecyclerView rvGift;
    /**
     * Identifies this page in the click events it posts, and lets onGiftItemClickEvent ignore the
     * events this page posted itself.
     */
    public int pageNum;

    public BackpackPropAdapter propAdapter;
    public List<BackpackBean> backpackBeans;
    public GiftNoticePopupWindow noticePopup;

    /**
     * The page number and list are kept only in fields, not in fragment arguments, so they must be
     * set before onInitView builds the adapter.
     */
    private void setPageData(int pageNum, ArrayList<BackpackBean> backpackBeans) {
        this.pageNum = pageNum;
        this.backpackBeans = backpackBeans;
    }

    private void dismissNoticePopup() {
        if (noticePopup != null) {
            noticePopup.dismissSelf();
        }
    }

    /**
     * Dismisses any showing popup before handing it back, so each new tip replaces the previous
     * one. The popup is created lazily, once per view lifetime.
     */
    private GiftNoticePopupWindow getNoticePopup() {
        dismissNoticePopup();

        if (noticePopup == null) {
            noticePopup = new GiftNoticePopupWindow(getContext());
        }
        return noticePopup;
    }

    public static BackpackPropItemFragment newInstance(int pageNum, ArrayList<BackpackBean> backpackBeans) {
        BackpackPropItemFragment giftFragment = new BackpackPropItemFragment();
        giftFragment.setPageData(pageNum, backpackBeans);
        return giftFragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift;
    }

    @Override
    public void onDestroyView() {
        dismissNoticePopup();
        // Nulling the field means the next getNoticePopup builds a new popup from the current
        // context, not one tied to the destroyed view.
        noticePopup = null;
        super.onDestroyView();
    }

    /**
     * 使用Eventbus监听礼物弹窗关闭事件
     */
    @Subscribe
    public void onDismissPopwindowEvent(DismissPopwindowEvent event) {
        dismissNoticePopup();
    }

    /**
     * 使用Eventbus监听道具礼物点击事件
     */
    @Subscribe
    public void onGiftItemClickEvent(BackpackPropItemClickEvent event) {
        // Events can still arrive while the activity is closing, and they are ignored then.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Skips events this page posted itself, since its own click handler already set the
        // selection, and events that don't ask for a refresh. Only the first selected item is
        // cleared, because the click handler allows one selection per page.
        if (event.getPageNum() == pageNum || !event.isNeedRefreshGiftList()) return;
        if (propAdapter != null && propAdapter.getData() != null) {
            int itemCount = propAdapter.getData().size();
            for (int i = 0; i < itemCount; i++) {
                BackpackBean item = propAdapter.getData().get(i);
                if (item.isSelected()) {
                    item.setSelected(false);
                    propAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onInitView() {
        propAdapter = new BackpackPropAdapter(backpackBeans);

        // Lays the props out four to a row.
        GridLayoutManager rvGiftLayoutManager = new GridLayoutManager(getContext(), 4);
        rvGift.setLayoutManager(rvGiftLayoutManager);

        // Walks the whole list once: the tapped item toggles, and any other selected item is
        // cleared. Tapping a selected item deselects it, so the page can end with nothing
        // selected.
        propAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0, size = propAdapter.getData().size(); i < size; i++) {
                BackpackBean item = propAdapter.getData().get(i);
                if (i == position) {
                    item.setGiftSendCount(1); // 每次点击就只能选择1个
                    item.setSelected(!item.isSelected());
                    updateItemSelection(i);
                    BackpackBean intentBackpackBean = null;
                    if (item.isSelected()) {
                        intentBackpackBean = item;
                        showNoticePopup(item.getDesc(), view);
                    } else {
                        dismissNoticePopup();
                    }

                    // The third argument asks the other pages to clear their selection. The bean
                    // is null when this tap deselected the item.
                    EventBus.getDefault().post(new BackpackPropItemClickEvent(pageNum, position, true, intentBackpackBean));
                    EventBus.getDefault().post(new GiftDialogItemSelectEvent());
                    // A bubble is shown only when the item is now selected and its goods name
                    // contains 宝珠. Otherwise the bubble is hidden.
                    EventBus.getDefault().post(item.isSelected() && item.getGoodsName().contains("宝珠") ? BubbleEvent.PearBubble : BubbleEvent.GoneBubble);
                } else {
                    if (item.isSelected()) {
                        item.setSelected(false);
                        updateItemSelection(i);
                    }
                }
            }
        });
        rvGift.setAdapter(propAdapter);
    }

    /**
     * 使用Eventbus监听 用户背包道具数量改变事件
     */
    @Subscribe
    public void onPropCountChangeEvent(BackpackPropCountChangeEvent event) {
        for (int i = 0; i < propAdapter.getData().size(); i++) {
            if (event.getGiftId() == propAdapter.getData().get(i).getGoodsId()) {
                propAdapter.getData().get(i).setQuantity(propAdapter.getData().get(i).getQuantity() - event.getChangeCount());
                if (propAdapter.getData().get(i).getQuantity() <= 0) {
                    propAdapter.getData().remove(propAdapter.getData().get(i));
                    propAdapter.notifyDataSetChanged();
                } else {
                    propAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    public void onInitLazyData() {
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * Patches the bound row views directly for a quick update. If a view is not bound, for example
     * because the row is off screen, it falls back to notifyItemChanged so the adapter redraws it.
     */
    private void updateItemSelection(int index) {
        BackpackBean item = propAdapter.getData().get(index);
        if (item == null) return;

        TextView tvGiftTipRight = (TextView) propAdapter.getViewByPosition(index, R.id.tv_gift_tip_right);
        if (tvGiftTipRight == null) {
            propAdapter.notifyItemChanged(index);
            return;
        }

        // Only goods ids 11 and 12 show a "×quantity" tip while selected. For example, quantity 5
        // shows "×5".
        if (item.isSelected() && (item.getGoodsId() == 11 || item.getGoodsId() == 12)) {
            tvGiftTipRight.setText(String.format(Locale.getDefault(), "×%d", item.getQuantity()));
            tvGiftTipRight.setVisibility(View.VISIBLE);
        } else {
            tvGiftTipRight.setVisibility(View.GONE);
        }

        View viewStrokeSelected = propAdapter.getViewByPosition(index, R.id.view_stroke_selected);
        if (viewStrokeSelected != null) {
            viewStrokeSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        } else {
            propAdapter.notifyItemChanged(index);
        }
    }

    /**
     * An empty description shows no popup and also hides any popup from an earlier selection.
     */
    private void showNoticePopup(String text, View anchor) {
        if (!TextUtils.isEmpty(text)) {
            getNoticePopup().setTipText(text).showAtAnchor(anchor);
        } else {
            dismissNoticePopup();
        }
    }
}
