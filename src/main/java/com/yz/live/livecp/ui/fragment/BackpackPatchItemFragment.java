/*
 * Shows one page of backpack patch items as a four-column grid and keeps at most one item selected
 * across pages through PatchItemClickEvent. The page index and the item list travel in fragment
 * arguments and are read back in initBeforeCreateView before the grid is built. A click toggles
 * the clicked item, clears any other selected item on the page, and broadcasts the new selection
 * or null. Other pages clear their own selection when the event's page number differs from theirs.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.entity.PatchMarketBean;
import com.yz.live.basicres.event.GiftDialogItemSelectEvent;
import com.yz.live.livecp.event.PatchItemClickEvent;
import com.yz.live.livecp.ui.adapter.BackpackPatchAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackpackPatchItemFragment extends BaseFragment {
    @BindView(R.id.rv_gift)
    public RecyclerView rvGift;
    public int currentPage;
    public List<PatchMarketBean> giftBeans;//当前页礼物道具集合
    public BackpackPatchAdapter adapter;//礼物道具适配器

    public GridLayoutManager layoutManager;
    public static BackpackPatchItemFragment newInstance(int currentPage, ArrayList<PatchMarketBean> backpackBeans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("gift_bean", backpackBeans);
        bundle.putInt("current_page", currentPage);
        BackpackPatchItemFragment f = new BackpackPatchItemFragment();
        f.setArguments(bundle);
        return f;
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
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        // Read here rather than kept as fields set in newInstance, so a fragment that the system
        // recreates gets the same page index and list back from its arguments.
        currentPage = getArguments().getInt("current_page");
        giftBeans = getArguments().getParcelableArrayList("gift_bean");
    }

    @Override
    public void onInitView() {
        adapter = new BackpackPatchAdapter(giftBeans);
        // 固定为4列
        layoutManager = new GridLayoutManager(getContext(), 4);
        rvGift.setLayoutManager(layoutManager);
        rvGift.setAdapter(adapter);

        // Both branches reset the send count to 1 and rebind the cell with notifyItemChanged.
        // Selecting posts the clicked bean and deselecting posts null, and both set needRefresh so
        // that every other page drops its selection.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemSize = this.adapter.getData().size();
            for (int i = 0; i < itemSize; i++) {
                PatchMarketBean giftBean = (PatchMarketBean) this.adapter.getData().get(i);
                if (i == position) {
                    // 点击：单选 toggle，并同步数量
                    if (!giftBean.isSelected()){
                        giftBean.setGiftSendCount(1);
                        giftBean.setSelected(true);
                        this.adapter.notifyItemChanged(i);
                        EventBus.getDefault().post(new PatchItemClickEvent(currentPage, position, true, (PatchMarketBean)this.adapter.getData().get(position)));
                        EventBus.getDefault().post(new GiftDialogItemSelectEvent());

                    }else {
                        giftBean.setGiftSendCount(1);
                        giftBean.setSelected(false);
                        this.adapter.notifyItemChanged(i);
                        EventBus.getDefault().post(new PatchItemClickEvent(currentPage, position, true, null));
                        EventBus.getDefault().post(new GiftDialogItemSelectEvent());

                    }

                } else if (giftBean.isSelected()) {
                    giftBean.setSelected(false);
                    this.adapter.notifyItemChanged(i);

                }
            }
        });

    }



    @Override
    public void onInitLazyData() {

    }



    @Subscribe
    public void onGiftItemClickEvent(PatchItemClickEvent event) {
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
                // Stops after the first selected item it clears, since the click handler allows
                // only one selection per page.
                for (int i = 0; i < itemSize; i++) {
                    PatchMarketBean giftBean = (PatchMarketBean) adapter.getData().get(i);
                    if (giftBean.isSelected()) {//只刷新已经选中的
                        giftBean.setSelected(false);
                        adapter.notifyItemChanged(i);
                        break;//已经找到选中的并置为false，没必要再循环了
                    }
                }

            }
        }
    }


}
