/*
 * Shows the rewards of a noble opening in a grid dialog with a close button. newInstance stores
 * the list in the arguments under "list", handleArguments reads it back into rewards, and initView
 * builds the grid from it, so initView relies on handleArguments having run first. Each cell loads
 * the reward image with Glide and shows its name followed by its remark.
 */
package com.yz.live.basicres.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.basicres.entity.NobleOpenRewardApiBean;
import com.yz.live.basicres.utils.GridDecoration;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * @Description: 贵族开通礼包
 */
public class NobleRewardsDialog extends BaseDialogFragmentV2 {
    public static final String TAG = NobleRewardsDialog.class.getSimpleName();
    public ArrayList<NobleOpenRewardApiBean> rewards;

    public static NobleRewardsDialog  newInstance(List<NobleOpenRewardApiBean> rewards) {
        NobleRewardsDialog fragment = new NobleRewardsDialog();
        Bundle bundle = new Bundle();
        // The Bundle takes an ArrayList here, so other lists are copied; a null list throws
        // NullPointerException in the copy.
        bundle.putParcelableArrayList("list",rewards instanceof  ArrayList?(ArrayList<NobleOpenRewardApiBean>) rewards: new ArrayList<>(rewards));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getWindowWidth() {
        // The window width is the screen width less 20dp.
        return ScreenUtils.getScreenWidth()- SizeUtils.dp2px(20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_noble_reward_dialog;
    }

    @Override
    public int getStyle() {
        return R.style.CommonFromBottomDialogStyle;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public void handleArguments(Bundle args) {
        // The key has to match the one written in newInstance.
        rewards = args.getParcelableArrayList("list");
    }

    @Override
    public void initView(View v) {
        v.findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps a click that arrives after the state is saved from
                // throwing.
                dismissAllowingStateLoss();
            }
        });
        RecyclerView rv = v.findViewById(R.id.rv);
        // One column per reward, up to four: 2 rewards give 2 columns, and 7 give 4 columns over
        // two rows. An empty list gives span 0, which GridLayoutManager rejects with
        // IllegalArgumentException.
        int spanCount = Math.min(rewards.size(), 4);
        rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        rv.addItemDecoration(new GridDecoration(spanCount, SizeUtils.dp2px(24), true));
        rv.setAdapter(new NobleRewardsAdapter(rewards));
    }

    public static class NobleRewardsAdapter extends BaseQuickAdapter<NobleOpenRewardApiBean, BaseViewHolder> {
        public NobleRewardsAdapter(@Nullable List<NobleOpenRewardApiBean> data) {
            super(R.layout.common_noble_reward_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, NobleOpenRewardApiBean item) {
            GlideApp.with(getContext()).load(item.getAwardImage()).into(helper.<ImageView>getView(R.id.iv));
            // Name and remark are joined with no separator.
            helper.setText(R.id.tv, item.getAwardName() + item.getRemark());
        }
    }
}
