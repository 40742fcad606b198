package com.yz.zl.widget;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;

import org.jetbrains.annotations.NotNull;

/**
 * Item 一级目录的底部：closes each group of the script list (RootFooterNode, item type 2).
 */
public class RootFooterNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hslx_detail_footer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
    }
}
