/*
 * Shows one page of the gift market as a four-column grid and keeps only one gift selected across
 * pages. The page index, gifts and uid come from newInstance arguments read in onInitView. A tap
 * marks that gift selected, clears any other on this page, and posts a GiftItemClickEvent carrying
 * the page index. Every page fragment receives that event in onGiftItemClickEvent and clears its
 * own selection when the tap came from another page.
 */
package com.yz.baselib.widget.gift;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.yz.baselib.R;
import com.yz.baselib.R2;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.GiftItemClickEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftMarketItemFg extends BaseFragment {

    @BindView(R2.id.rv_gift)
    public RecyclerView rvGift;
    public List<ZhiLiaoGiftBean> gifts;
    public int page;
    public long uid;
    public ChatGiftListAdapter adapter;

    /**
     * 礼物市场单页数据
     */
    public static GiftMarketItemFg newInstance(int position, List<ZhiLiaoGiftBean> chatGiftBeans, long uid) {
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the list type passed in must be serializable;
        // onInitView casts it back to ArrayList.
        bundle.putSerializable("gift_bean", (Serializable) chatGiftBeans);
        bundle.putInt("current_page", position);
        bundle.putLong("key_uid", uid);
        GiftMarketItemFg giftMarketItemFg = new GiftMarketItemFg();
        giftMarketItemFg.setArguments(bundle);
        return giftMarketItemFg;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_gift;
    }

    @Subscribe
    public void onGiftItemClickEvent(GiftItemClickEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The sending page has already updated its own rows, so only other pages react;
            // event.position holds the sender's page index, not a row.
            if (event.position != page && adapter != null) {
                int size = adapter.getData().size();
                for (int i = 0; i < size; i++) {
                    ZhiLiaoGiftBean giftBean = adapter.getData().get(i);
                    if (giftBean.isSelected()) {
                        giftBean.setSelected(false);
                        // After a click, a page holds at most one selected gift, so clearing the
                        // first one found is enough.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onInitView() {
        page = getArguments().getInt("current_page");
        gifts = (ArrayList) getArguments().getSerializable("gift_bean");
        uid = getArguments().getLong("key_uid");
        // With four columns, a full page of eight gifts fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
        rvGift.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvGift.getItemAnimator();
        animator.setSupportsChangeAnimations(false);//防止一闪一闪
        adapter = new ChatGiftListAdapter(getContext(), gifts);
        adapter.setOnItemClickListener(new ChatGiftListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int size = adapter.getData().size();
                for (int i = 0; i < size; i++) {
                    // Only rows whose state changes are notified, so at most two rows redraw per
                    // tap.
                    if (i == position) {
                        adapter.getData().get(i).setSelected(true);
                        adapter.notifyItemChanged(position);
                    } else {
                        if (adapter.getData().get(i).isSelected()) {
                            adapter.getData().get(i).setSelected(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                // Posted after the local update. gifts and adapter.getData() are the same list
                // here, so gifts.get(position) is the tapped gift.
                EventBus.getDefault().post(new GiftItemClickEvent(gifts.get(position), page));
            }
        });
        rvGift.setAdapter(adapter);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void onInitLazyData() {

    }

}
