/*
 * Feeds one RecyclerView list that mixes four row kinds: followed rooms, an empty placeholder, a
 * recommendation title, and hotspot room cells laid out in two alternating columns. The row kind
 * comes from each entity's item type. convert dispatches to a binder that casts the entity to the
 * bean that kind implies, so a mismatched entity throws ClassCastException. Pixel sizes for covers
 * are computed once in the constructor and used to request resized images. Load-more paging comes
 * from the LoadMoreModule interface.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.OssUtils;
import com.yz.live.recommendcp.bean.AttentionRoomBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.yequ.R;

import java.util.ArrayList;

public class AttentionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    public static final int ITEM_TYPE_ROOM = 1;
    public static final int ITEM_TYPE_EMPTY = 2;
    public static final int ITEM_TYPE_TITLE = 3;
    public static final int ITEM_TYPE_HOTSPOT = 4;

    /**
     * coverSize is the 72dp avatar size in pixels; halfScreenWidth is the width of one hotspot
     * column before padding.
     */
    public final int coverSize;
    public final int halfScreenWidth;

    public AttentionAdapter() {
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_ROOM, R.layout.recommend_item_attention);
        addItemType(ITEM_TYPE_EMPTY, R.layout.common_empty_layout);
        addItemType(ITEM_TYPE_TITLE, R.layout.recommend_item_guess_title);
        addItemType(ITEM_TYPE_HOTSPOT, R.layout.recommend_item_hotspot);
        coverSize = SizeUtils.dp2px(72);
        halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_EMPTY:
                bindEmptyLayout(helper);
                break;
            case ITEM_TYPE_TITLE:
                // Only the text is set; the title row carries no data of its own.
                helper.setText(R.id.tv_title, R.string.recommend_to_you);
                break;
            case ITEM_TYPE_ROOM:
                bindAttentionRoom(helper, item);
                break;
            case ITEM_TYPE_HOTSPOT:
                bindHotspotRoom(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindAttentionRoom(BaseViewHolder helper, MultiItemEntity item) {
        AttentionRoomBean.DatasBean data = (AttentionRoomBean.DatasBean) item;
        helper.setText(R.id.tv_nickname, data.getNickName())
                .setText(R.id.tv_des, data.getSign());
        String cover = data.getBigImageOriginal();
        // Falls back to the header image when the large image URL is null or empty.
        if (TextUtils.isEmpty(cover)) {
            cover = data.getHeaderImageOriginal();
        }
        GlideApp.with(getContext())
                .load(OssUtils.resizeImageUrl(cover, coverSize))
                .error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .into((ImageView) helper.getView(R.id.iv_avatar));

        // 等级
        ((ImageView) helper.getView(R.id.iv_level)).setImageDrawable(LevelUtils.createAnchorLevelDrawable(
                getContext(), data.getActorGrade()));
        // 状态
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
        // Background and label both follow the live flag: 直播中 (live) on the gradient shape,
        // otherwise 休息中 (resting) on the plain shape.
        tvLiveStatus.setBackgroundResource(data.isLiveStatus()
                ? R.drawable.common_shape_gradient_fffb00_ffdc00_corner_max
                : R.drawable.common_shape_f1_corner_max);
        tvLiveStatus.setText(data.isLiveStatus() ? "直播中" : "休息中");
        // 时间
        TextView tvDuration = helper.getView(R.id.tv_duration);
        // The elapsed-time text is always set, but it is visible only when not live. It reads as
        // the formatted time followed by 下播 (went offline).
        tvDuration.setVisibility(data.isLiveStatus() ? View.GONE : View.VISIBLE);
        tvDuration.setText(String.format("%s下播", DateUtils.formatTimeSince(data.getLastLiveTime())));
    }

    private void bindHotspotRoom(BaseViewHolder helper, MultiItemEntity item) {
        HotspotRoomListBean data = (HotspotRoomListBean) item;

        // Hotspot cells are numbered from 0 after removing headers and the two rows before them.
        // With no header, adapter position 2 gives 0: it is even, so start is 10dp and end is 3dp,
        // and it is below 2, so top is 8dp. Position 5 gives 3: it is odd, so start is 3dp, end is
        // 10dp and top is 3dp. The outer edge of each column gets the wider padding.
        int layoutPosition = helper.getAdapterPosition() - getHeaderLayoutCount() - 2;
        int paddingStart = layoutPosition % 2 == 0 ? SizeUtils.dp2px(10) : SizeUtils.dp2px(3);
        int paddingTop = layoutPosition < 2 ? SizeUtils.dp2px(8) : SizeUtils.dp2px(3);
        int paddingEnd = layoutPosition % 2 == 0 ? SizeUtils.dp2px(3) : SizeUtils.dp2px(10);
        int paddingBottom = SizeUtils.dp2px(3);
        helper.itemView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        helper.setText(R.id.tv_nickname, data.getNickName());
        // The requested image width is one column minus its horizontal padding. For example, a
        // 1080 px screen at density 3 gives 540 - (30 + 9) = 501 px.
        GlideApp.with(getContext())
                .load(OssUtils.resizeImageUrl(data.getBigImageOriginal(), halfScreenWidth - (paddingStart + paddingEnd)))
                .error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .into((ImageView) helper.getView(R.id.iv_cover));
        ((TextView) helper.getView(R.id.tv_online_num)).setText(String.valueOf(data.getOnLineNum()));
    }

    private void bindEmptyLayout(BaseViewHolder helper) {
        View emptyView = helper.getView(R.id.ll_empty);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        // When there are other rows besides the placeholder, the empty view is 143dp tall. When it
        // is the only row, it fills the list, since -1 is MATCH_PARENT.
        lp.height = getData().size() > 1 ? SizeUtils.dp2px(143) : -1;
        emptyView.setLayoutParams(lp);
        helper.setText(R.id.tv_empty, R.string.no_attention);
    }
}
