/*
 * Shows one page of backpack gifts as a four-column grid and keeps at most one item selected
 * across all pages through EventBus. A click toggles the item, clears any other selected item on
 * this page, and shows the item's description in a reused popup. It then posts a
 * BackpackGiftItemClickEvent tagged with currentPage. The instances for the other pages receive it
 * in onBackpackGiftItemClickEvent and clear their own selection, while the sender skips it because
 * the page number matches. Count-change events lower an item's quantity and then either refresh
 * its label or hand the emptied item to the CallBack and notify the other pages.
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
import com.yz.live.basicres.event.BubbleEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.GiftDialogItemSelectEvent;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.basicres.widget.GiftNoticePopupWindow;
import com.yz.live.livecp.event.BackpackGiftCountChangeEvent;
import com.yz.live.livecp.event.BackpackGiftItemClickEvent;
import com.yz.live.livecp.ui.adapter.BackpackGiftAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 礼物背包item fragment
 */
public class BackpackGiftItemFragment extends BaseFragment {

    @BindView(R.id.rv_gift)
    public RecyclerView       rvGift;
    /**
     * Page index of this grid; it is stamped on outgoing click events and compared against
     * incoming ones so that a page ignores its own broadcasts.
     */
    public int        currentPage;
    /**
     * Set only through newInstance as a plain field, not through fragment arguments; while it is
     * null, onInitView returns before creating the adapter or the click listener.
     */
    public List<BackpackBean> giftBeans;//当前页礼物道具集合
    public BackpackGiftAdapter adapter;//礼物道具适配器

    public GridLayoutManager layoutManager;

    public boolean selectionPending = false;

    // 选中提示气泡
    public GiftNoticePopupWindow noticePopup;

    private void dismissNoticePopup() {
        if (noticePopup != null) {
            noticePopup.dismissSelf();
        }
    }

    /**
     * Always dismisses a popup that is already showing, then lazily creates one
     * GiftNoticePopupWindow that is reused for every later tip.
     */
    private GiftNoticePopupWindow getNoticePopup() {
        dismissNoticePopup();
        if (noticePopup == null) {
            noticePopup = new GiftNoticePopupWindow(getContext());
        }
        return noticePopup;
    }

    public static BackpackGiftItemFragment newInstance(int currentPage, ArrayList<BackpackBean> backpackBeans) {
        BackpackGiftItemFragment f = new BackpackGiftItemFragment();
        f.init(currentPage, backpackBeans);
        return f;
    }

    private void init(int currentPage, ArrayList<BackpackBean> backpackBeans) {
        this.currentPage   = currentPage;
        this.giftBeans    = backpackBeans;
    }




    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift;
    }

    @Override
    public void onInitView() {
        if (giftBeans == null) {
            return;
        }

        YzLogUtils.debug("打印下giftBeanList-->" + giftBeans.size());

        adapter = new BackpackGiftAdapter(giftBeans);
        // 固定为4列
        layoutManager = new GridLayoutManager(getContext(), 4);
        rvGift.setLayoutManager(layoutManager);
        rvGift.setAdapter(adapter);


        // Keeps at most one item selected: the loop toggles the clicked item and deselects any
        // other selected item, refreshing only the cells that change. Example: with item 2
        // selected, clicking item 5 selects 5 and clears 2; clicking 5 again clears it as well.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemSize = this.adapter.getData().size();
            for (int i = 0; i < itemSize; i++) {
                BackpackBean giftBean = (BackpackBean) this.adapter.getData().get(i);
                if (i == position) {
                    // 点击：单选 toggle，并同步数量
                    giftBean.setGiftSendCount(1);
                    giftBean.setSelected(!giftBean.isSelected());
                    refreshItemSelection(i);
                    if (giftBean.isSelected()) {
                        showNotice(giftBean.getDesc(), view);
                    } else {
                        // Nulled so that the posted event carries no bean, which tells listeners
                        // that nothing is selected now.
                        giftBean = null;
                        dismissNoticePopup();
                    }
                    // needRefresh is true so that every other page drops its selection; this page
                    // skips the event because the page numbers match.
                    EventBus.getDefault().post(new BackpackGiftItemClickEvent(currentPage, position, true, giftBean));
                    EventBus.getDefault().post(new GiftDialogItemSelectEvent());
                    EventBus.getDefault().post(BubbleEvent.GoneBubble);
                } else if (giftBean.isSelected()) {
                    giftBean.setSelected(false);
                    refreshItemSelection(i);
                }
            }
        });


    }



    @SuppressWarnings("unchecked")
    private void refreshItemSelection(int position) {
        BackpackBean bean = (BackpackBean) adapter.getData().get(position);
        if (bean == null) return;
        // 仅更新选中描边 view
        View stroke = adapter.getViewByPosition(position, R.id.view_stroke_selected);
        if (stroke != null) {
            stroke.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        } else {
            // item 尚未渲染（未在屏幕内），回退到 notifyItemChanged
            adapter.notifyItemChanged(position);
        }
    }

    private void showNotice(String tip, View anchor) {
        // An empty or null description shows nothing and closes any popup left over from an
        // earlier item.
        if (!TextUtils.isEmpty(tip)) {
            getNoticePopup().setTipText(tip).showAtAnchor(anchor);
        } else {
            dismissNoticePopup();
        }
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onDestroyView() {
        // Closes the popup before the view is torn down so that it does not stay on screen after
        // its anchor is gone.
        dismissNoticePopup();
        super.onDestroyView();
    }

    @Subscribe
    public void onDismissPopwindowEvent(DismissPopwindowEvent event) {
        dismissNoticePopup();
    }


    @Subscribe
    public void onBackpackGiftItemClickEvent(BackpackGiftItemClickEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (event.getPageNum() == currentPage) {
            //同一页跳过
        } else {
            if (event.isNeedRefreshGiftList()) {//是否需要刷新没点击的列表
                if (adapter == null || adapter.getData() == null) {
                    return;
                }
                int itemSize = adapter.getData().size();
                // A page holds at most one selected item, so the loop stops at the first one it
                // clears; this path always uses notifyItemChanged rather than touching the stroke
                // view directly.
                for (int i = 0; i < itemSize; i++) {
                    BackpackBean giftBean = (BackpackBean) adapter.getData().get(i);
                    if (giftBean.isSelected()) {//只刷新已经选中的
                        giftBean.setSelected(false);
                        adapter.notifyItemChanged(i);
                        break;//已经找到选中的并置为false，没必要再循环了
                    }
                }

            }
        }
    }


    @Subscribe
    public void onBackpackGiftCountChangeEvent(BackpackGiftCountChangeEvent event){
        // Finds the first item whose goodsId equals the event's gift id and subtracts changeCount
        // from its quantity. Example: quantity 3 with change 1 gives 2, and the label becomes
        // name×2. Quantity 1 with change 1 gives 0, so the owner removes the bean through
        // CallBack, the grid is redrawn, and the other pages are told to clear their selection.
        // Without a CallBack, an emptied item stays in the list and its label is not rewritten.
        for (int i = 0; i <adapter.getData().size() ; i++) {
            if(event.getGiftId()==adapter.getData().get(i).getGoodsId()){
                adapter.getData().get(i).setQuantity(adapter.getData().get(i).getQuantity()-event.getChangeCount());

                if(adapter.getData().get(i).getQuantity()<=0){
                    if(callBack!=null){
                        callBack.remove(adapter.getData().get(i));
                        adapter.notifyDataSetChanged();
                        //需要刷新其他Fragment的列表
                        EventBus.getDefault().post(new  BackpackGiftItemClickEvent(currentPage,i,true,null));
                    }
                }else {
                    updateCountText(i);
                }
                break;
            }
        }

    }



    /**
     * Rewrites the name×quantity label only for a cell that getViewByPosition can find; otherwise
     * it returns without changing anything.
     */
    public void updateCountText(int index) {
        YzLogUtils.debug("1111111111111111111");

        TextView textView = (TextView) adapter.getViewByPosition(index, R.id.tv_gift_name_and_count);
        YzLogUtils.debug("2222222222222222222");

        BackpackBean   backpackBean = adapter.getData().get(index);
        YzLogUtils.debug("33333333333333333");

        if (textView == null || backpackBean == null) {
            return;
        }
        String text = backpackBean.getGoodsName() + "×" + backpackBean.getQuantity();
        textView.setText(text);
    }


    /**
     * Set by the owner through setCallBack; remove receives a bean whose quantity has dropped to
     * zero or below.
     */
    public CallBack callBack;
    public interface CallBack{
        void remove(BackpackBean      goodsListBean);
    }
    /**
     * Returns this so that the call can be chained after newInstance.
     */
    public BackpackGiftItemFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;

    }

}
