/*
 * Renders the top-level header rows of a node list from HSLXDetailBean items. Each header shows
 * either a time-of-day label or a keyword, depending on the bean's type. The node adapter calls
 * convert for each row that uses the layout from getLayoutId.
 */
package com.yz.zl.widget;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXDetailBean;

import org.jetbrains.annotations.NotNull;

/**
 * Item 一级目录
 */
public class RootNodeProvider extends BaseNodeProvider {

    /**
     * View type 0 routes root-level HSLXDetailBean nodes to this provider. It is kept apart from
     * the type 1 used for child rows.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hslx_detail_title;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {

        HSLXDetailBean item = (HSLXDetailBean) data;
        // Hides the top-margin view on every row except adapter position 0, so only the first
        // header keeps that spacing.
        helper.setGone(R.id.view_top_margin, helper.getBindingAdapterPosition() != 0);
        TextView tvKeyWord = helper.getView(R.id.tv_keyword);
        // Type 1 builds a time label from sendTime. Type 2 shows the keyword after a fixed prefix.
        switch (item.getType()) {
            case 1:
                tvKeyWord.setText(
                        getTimeLabel(item.getSendTime().intValue())
                );
                break;
            case 2:
                String str = "关键词：" + item.getKeyWord();
                tvKeyWord.setText(str);
                break;
        }
    }

    /**
     * Maps sendTime codes 0 through 6 to day-period words placed after a fixed prefix. Any other
     * code returns the prefix alone, so 7 yields just "时间：".
     */
    private String getTimeLabel(int sendTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("时间：");
        switch (sendTime) {
            case 0:
                sb.append("全天");
                break;
            case 1:
                sb.append("早上");
                break;
            case 2:
                sb.append("上午");
                break;
            case 3:
                sb.append("中午");
                break;
            case 4:
                sb.append("下午");
                break;
            case 5:
                sb.append("晚上");
                break;
            case 6:
                sb.append("深夜");
                break;
        }
        return sb.toString();
    }

}
