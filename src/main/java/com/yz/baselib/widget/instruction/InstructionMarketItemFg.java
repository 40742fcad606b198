/*
 * Shows one page of gifts in a four-column grid and keeps a single selection across all pages.
 * Clicking an item selects it, clears any other selected item on the same page, and posts an
 * InstructionitemClickEvent carrying the bean and this page number. Each page fragment that
 * receives an event from a different page clears its own selection.
 */
package com.yz.baselib.widget.instruction;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.yz.baselib.R;
import com.yz.baselib.R2;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.event.InstructionitemClickEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstructionMarketItemFg extends BaseFragment {

    @BindView(R2.id.rv_gift)
    public RecyclerView rvGift;
    public InstructionListAdapter adapter;
    public List<InstructionBean> gifts;
    public int page;
    public long uid;

    public static InstructionMarketItemFg newInstance(int page, List<InstructionBean> gifts, long uid) {
        Bundle bundle = new Bundle();
        // The list is stored as Serializable and read back in onInitView as an ArrayList, so the
        // list passed in must be one.
        bundle.putSerializable("gift_bean", (Serializable) gifts);
        bundle.putInt("current_page", page);
        bundle.putLong("key_uid", uid);
        InstructionMarketItemFg fragment = new InstructionMarketItemFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_gift;
    }

    @Override
    public void onInitView() {
        // These arguments are the ones newInstance wrote; they are read here rather than in
        // onCreate, just before the adapter needs them.
        page = getArguments().getInt("current_page");
        gifts = (ArrayList<InstructionBean>) getArguments().getSerializable("gift_bean");
        uid = getArguments().getLong("key_uid");
        // With four columns, a full page of eight gifts fills two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rvGift.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvGift.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new InstructionListAdapter(getContext(), gifts);
        adapter.setOnItemClickListener(new InstructionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows whose state changes are refreshed: the clicked row and any row that
                // was selected before the click.
                final int size = adapter.getData().size();
                for (int index = 0; index < size; ++index) {
                    if (index == position) {
                        adapter.getData().get(index).setSelected(true);
                        adapter.notifyItemChanged(position);
                    } else if (adapter.getData().get(index).isSelected()) {
                        adapter.getData().get(index).setSelected(false);
                        adapter.notifyItemChanged(index);
                    }
                }
                // The page number lets other page fragments tell that the click happened
                // elsewhere.
                EventBus.getDefault().post(new InstructionitemClickEvent(gifts.get(position), page));
            }
        });
        rvGift.setAdapter(adapter);

    }

    @Subscribe
    public void onInstructionitemClickEvent(InstructionitemClickEvent event) {
        // Events that arrive while the fragment is detached or its activity is finishing are
        // ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The posting page also receives its own event, but it is skipped because event.position
        // equals its page; other pages clear their first selected bean and redraw.
        if (event.position != page && adapter != null) {
            final int size = adapter.getData().size();
            for (int index = 0; index < size; ++index) {
                InstructionBean bean = adapter.getData().get(index);
                if (bean.isSelected()){
                    bean.setSelected(false);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public boolean shouldBindEvent() {
        // Returns true; the @Subscribe handler above only receives events if this fragment is
        // registered with EventBus.
        return true;
    }
}
