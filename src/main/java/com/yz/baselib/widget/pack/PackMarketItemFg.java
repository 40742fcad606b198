/*
 * Shows one page of pack items in a four-column grid and keeps a single item selected across all
 * the pages of the pack pager. A tap selects that item on this page and clears the rest, then
 * posts a PackItemClickEvent with the bean and this page's index. The owning dialog records the
 * chosen prop id from that event. Every other page uses it to clear its own selection, so only one
 * item stays selected overall.
 */
package com.yz.baselib.widget.pack;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.yz.baselib.R;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.event.PackItemClickEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼物框架fragment item
 */
public class PackMarketItemFg extends BaseFragment {
    @BindView(3035)
    public RecyclerView rvGift;
    public int pageIndex;
    public List<MyPackBean> gifts;
    public PackListAdapter adapter;
    public long uid;

    /**
     * The page's items go in as a Serializable, so the list passed in must be serializable, and it
     * is cast back to ArrayList in onInitView.
     */
    public static PackMarketItemFg newInstance(int currentPage, List<MyPackBean> allGifts, long uid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gift_bean", (Serializable) allGifts);
        bundle.putInt("current_page", currentPage);
        bundle.putLong("key_uid", uid);
        PackMarketItemFg fragment = new PackMarketItemFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_gift;
    }

    @Override
    public void onInitView() {
        pageIndex = getArguments().getInt("current_page");
        gifts = (ArrayList<MyPackBean>) getArguments().getSerializable("gift_bean");
        uid= getArguments().getLong("key_uid");
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
        rvGift.setLayoutManager(manager);
        ((SimpleItemAnimator) rvGift.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PackListAdapter(getContext(), gifts);
        adapter.setOnItemClickListener(new PackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selects the tapped item and clears any other selected item on this page. Only
                // rows whose flag really changes are rebound.
                for (int i = 0, j = adapter.getData().size(); i < j; i++) {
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
                // The page index goes in the event's position field, so receivers can tell which
                // page posted it.
                EventBus.getDefault().post(new PackItemClickEvent(gifts.get(position), pageIndex));
            }
        });
        rvGift.setAdapter(adapter);
    }

    @Subscribe
    public void onPackItemClickEvent(PackItemClickEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The page that posted the click ignores its own event, because its selection is already
        // right.
        if (event.position == pageIndex || adapter == null) {
            return;
        }
        // At most one item per page is selected, so clearing the first one found is enough before
        // the full rebind.
        for (int i = 0, j = adapter.getData().size(); i < j; i++) {
            MyPackBean pack = adapter.getData().get(i);
            if (pack.isSelected()) {
                pack.setSelected(false);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

}
