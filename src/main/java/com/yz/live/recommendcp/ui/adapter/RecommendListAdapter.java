/*
 * Lays out recommended rooms as a two-column grid, giving each cell padding based on its index
 * among the data items, with headers excluded. The horizontal padding chosen for a cell also sets
 * the width requested for its cover image. Long location text is shortened, and the badge overlay
 * appears only when the item supplies a badge resource.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.OssUtils;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.yequ.R;

public class RecommendListAdapter<T extends RecommendListBean> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    /**
     * Computed once, when the adapter is built; a cell's horizontal padding is subtracted from it
     * to get the cover width.
     */
    public final int halfScreenWidth;

    public RecommendListAdapter(int layoutId) {
        super(layoutId);
        halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {

        // This is the index within the data, because headers shift adapter positions and the
        // column and row tests below need the data index.
        final int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        final int horizontalRowNum = 2; //水平行数

        // Only the first row (indexes 0 and 1) gets the 8dp top gap. For example, index 3 is in
        // the right column, with 3dp top, 3dp left and 10dp right.
        int top = pos < horizontalRowNum ? SizeUtils.dp2px(8) : SizeUtils.dp2px(3);
        int bottom = SizeUtils.dp2px(3);
        int left;
        int right;
        if (pos % 2 == 0) { //偶数 左边一列
            left = SizeUtils.dp2px(10);
            right = SizeUtils.dp2px(3);
        } else {  //奇数 右边一列
            left = SizeUtils.dp2px(3);
            right = SizeUtils.dp2px(10);
        }
        holder.itemView.setPadding(left, top, right, bottom);

        //地区
        String position = item.getPosition();
        if (TextUtils.isEmpty(position)) {
            holder.setGone(R.id.tv_location, true);
        } else {
            // Keeps at most five characters, so a seven-character place becomes its first five
            // plus "...".
            if (position.length() > 5) {
                position = position.substring(0, 5) + "...";
            }
            holder.setGone(R.id.tv_location, false).setText(R.id.tv_location, position);
        }
        //昵称
        holder.setText(R.id.tv_nickname, item.getNickName());

        String url = OssUtils.getResizedUrl(item.getBigImageOriginal(), halfScreenWidth - left - right);
        GlideApp.with(getContext()).load(url).error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into((ImageView) holder.getView(R.id.iv_cover));
        
        //显示勋章标识
        final int pkBadgeRes = item.getPkBadgeRes();
        // -1 marks an item without a badge.
        if (-1 == pkBadgeRes) {
            holder.setGone(R.id.fl_pk_badge_container, true);
        } else {
            holder.setGone(R.id.fl_pk_badge_container, false)
                    .setImageResource(R.id.iv_pk_badge, pkBadgeRes);
            // Left null for other badges, so a recycled view's count text is cleared instead of
            // showing a previous item's number.
            String pkConsecutiveVictoriesNum = null;
            if (R.drawable.recommend_ic_pk_consecutive_victory_badge == pkBadgeRes) { //PK连胜数量
                pkConsecutiveVictoriesNum = String.valueOf(item.getConsecutiveVictoryTimes());
            }
            holder.setText(R.id.tv_pk_consecutive_victory_num, pkConsecutiveVictoriesNum);
        }
    }

}
