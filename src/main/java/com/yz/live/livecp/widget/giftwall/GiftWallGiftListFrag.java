/*
 * Full list of lit or unlit gifts on one user's gift wall, chosen by the colorful argument.
 * onViewCreated reads the id, top-10 flag and colorful from the arguments, sets the matching
 * background and title, then asks GiftWallGiftPresenter for the lit or unlit list; onSuccess
 * builds a 4-column grid. In the lit list each gift also shows the sender's avatar, which opens
 * that user's profile unless their level privilege is on; unlit gifts are drawn grayscale.
 */
package com.yz.live.livecp.widget.giftwall;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.GiftWallGiftBean;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GiftWallGiftListFrag extends RxFragment implements GiftWallGiftView {

    public static final String ARG_TOP10 = "KEY_TOP10";
    public static final String ARG_COLORFUL = "KEY_COLORFUL";
    public static final String ARG_ID = "KEY_ID";
    public GiftWallGiftPresenter presenter;

    public RecyclerView giftRecycler;

    public GiftWallGiftAdapter adapter;

    /**
     * Read from the arguments in onViewCreated and also read by the inner adapter when binding
     * rows, so it must be set before any data is bound.
     */
    public boolean colorful = false;

    public static GiftWallGiftListFrag newInstance(long id, boolean isTop10, boolean colorful) {
        GiftWallGiftListFrag fragment = new GiftWallGiftListFrag();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        args.putBoolean(ARG_TOP10, isTop10);
        args.putBoolean(ARG_COLORFUL, colorful);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_wall_gift_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean inTop10 = getArguments().getBoolean(ARG_TOP10);
        colorful = getArguments().getBoolean(ARG_COLORFUL);
        // Top-10 users get the gold background, others the normal one, matching the summary
        // screen.
        view.findViewById(R.id.root).setBackgroundResource(inTop10 ? R.drawable.gift_wall_bg_y : R.drawable.gift_wall_bg_b);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the host's child back stack, which removes this screen and shows the
                // summary again.
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        });

        ((TextView) view.findViewById(R.id.tv)).setText(colorful ? "已点亮礼物" : "未点亮礼物");
        giftRecycler = view.findViewById(R.id.rv);
        presenter = new GiftWallGiftPresenter();
        presenter.attachView(this);
        long id = getArguments().getLong(ARG_ID);
        if (colorful) {
            presenter.loadColorfulList(id);
        } else {
            presenter.loadGrayList(id);
        }
    }


    @Override
    public void onSuccess(List<GiftWallGiftBean> data) {
        // Each successful load replaces the layout manager and adapter with fresh ones over the
        // new data.
        giftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftWallGiftAdapter(data);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iv_avatar) {
                    // Reads through the fragment's adapter field, which holds the adapter created
                    // just above.
                    GiftWallGiftBean.BaseUserVoBean user = GiftWallGiftListFrag.this.adapter.getData().get(position).getBaseUserVo();
                    // Users with level privilege open stay hidden: their avatar shows the mystery
                    // image and tapping it opens nothing.
                    if (!user.isLevelPrivilegeOpen()){
                        Intent intent = new Intent(getContext(), OthersCenterActivity.class);
                        intent.putExtra("uid",user.getUserId());
                        startActivity(intent);
                    }
                }
            }
        });
        giftRecycler.setAdapter(adapter);
    }

    @Override
    public void onFail() {
    }

    /**
     * Inner, non-static class so convert can read the fragment's colorful flag.
     */
    public class GiftWallGiftAdapter extends BaseQuickAdapter<GiftWallGiftBean, BaseViewHolder> {

        public GiftWallGiftAdapter(@Nullable List<GiftWallGiftBean> data) {
            super(R.layout.gift_wall_gift_item, data);
            // Registers the avatar as a child-click target so onItemChildClick receives its taps.
            addChildClickViewIds(R.id.iv_avatar);
        }

        @Override
        public void convert(BaseViewHolder helper, GiftWallGiftBean item) {

            // Avatars only load in the lit list; unlit items built by the presenter carry only
            // gift data and no user.
            if (colorful) {
                ImageView avatar = helper.getView(R.id.iv_avatar);
                avatar.setVisibility(View.VISIBLE);
                MysteryPrivilege.loadAvatar(item.getBaseUserVo().isLevelPrivilegeOpen() ?
                                MysteryPrivilege.getMysteryTag() : item.getBaseUserVo().getHeaderImageOriginal(),
                        avatar);
            }

            ImageView iv = helper.getView(R.id.iv);
            GlideApp.with(getContext()).load(item.getGiftBriefVo().getGiftImage()).into(iv);
            if (!colorful) {
                // Skips creating a new filter when a recycled view already has one.
                if (iv.getColorFilter() == null) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    iv.setColorFilter(new ColorMatrixColorFilter(cm));
                }
            }

            ((TextView) helper.getView(R.id.tv)).setText(item.getGiftBriefVo().getGiftName());

        }
    }

}
