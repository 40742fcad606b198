/*
 * Feeds the hotspot list: a banner carousel row, room cells in two columns, and a row holding a
 * horizontal list of recommended rooms. convert dispatches on the item type to binders that cast
 * the entity to the matching bean. Room padding depends on the cell's position after subtracting
 * headers and any follow or title rows mixed into the data; getAdjustedPosition works this out by
 * inspecting indexes 4 and 5 of the data list. Banner clicks go through the OnBannerClickAdapter
 * given to the constructor, which receives the banner list on each bind.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.OssUtils;
import com.yz.live.recommendcp.bean.BannerBean;
import com.yz.live.recommendcp.bean.HotsRoomRecommendBean;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.ui.widget.banner.adapter.ImageAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class HotspotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_ROOM = 2;
    public static final int ITEM_TYPE_RECOMMEND = 3;

    /**
     * Must be non-null, because bindBanner calls it without a check.
     */
    public OnBannerClickAdapter bannerClickListener;
    public final int halfScreenWidth;

    public HotspotAdapter(OnBannerClickAdapter listener) {
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_BANNER, R.layout.recommend_banner_header);
        addItemType(ITEM_TYPE_ROOM, R.layout.recommend_item_hotspot);
        addItemType(ITEM_TYPE_RECOMMEND, R.layout.recommend_item_hotspot_recomemnd);
        bannerClickListener = listener;
        halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_BANNER:
                bindBanner(helper, item);
                break;
            case ITEM_TYPE_ROOM:
                bindRoom(helper, item);
                break;
            case ITEM_TYPE_RECOMMEND:
                bindRecommendList(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, MultiItemEntity item) {
        helper.itemView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(3), SizeUtils.dp2px(10), SizeUtils.dp2px(5));

        List<BannerBean.DatasBean> list = ((BannerBean) item).getDatas();
        Banner mBanner = helper.getView(R.id.banner_hotspot);
        List<String> imageList = new ArrayList<>();
        // Only image URLs go to the carousel; the full entries stay with the click listener so a
        // clicked index can be mapped back to its entry.
        for (BannerBean.DatasBean datasBean : list) {
            imageList.add(datasBean.getImgUrl());
        }
        mBanner.setAdapter(new ImageAdapter(imageList));
        //设置指示器位置
        mBanner.setIndicatorGravity(1);
        //设置轮播时间
        mBanner.setLoopTime(6000);
        // Each bind replaces the listener's list with this row's entries before the carousel
        // starts.
        bannerClickListener.setDatas(list);
        mBanner.setOnBannerListener(bannerClickListener);
        mBanner.start();
    }

    private void bindRoom(BaseViewHolder helper, MultiItemEntity item) {
        HotspotRoomListBean data = (HotspotRoomListBean) item;

        // 计算item的padding
        int adjustPosition = getAdjustedPosition(helper);
        int paddingStart = getItemLeftPadding(adjustPosition);
        int paddingTop = getItemTopPadding(adjustPosition);
        int paddingEnd = getItemRightPadding(adjustPosition);
        int paddingBottom = getItemBottomPadding();
        // The cover is requested at the column width less this padding. For example, an even cell
        // on a 1080 px, density 3 screen gives 540 - 30 - 9 = 501 px.
        helper.itemView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // 封面
        GlideApp.with(getContext())
                .load(OssUtils.resizeImageUrl(data.getBigImageOriginal(), halfScreenWidth - paddingStart - paddingEnd))
                .error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into((ImageView) helper.getView(R.id.iv_cover));

        // Badges are bound by a static method that needs only the holder and bean, so any layout
        // with the same view ids can reuse it.
        bindRoomBadges(helper, data);
    }

    public static void bindRoomBadges(BaseViewHolder helper, HotspotRoomListBean data) {
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        GlideApp.with(ivBadge)
                .load(data.getRecommendImage())
                .into(ivBadge);
        // The red packet icon is hidden when the room has no red envelope.
        helper.setGone(R.id.iv_red_packet, !data.isHasRedEnvelop())
                .setText(R.id.tv_nickname, data.getNickName())
                .setText(R.id.tv_online_num, String.valueOf(data.getOnLineNum()));

        String pkTournamentRankImage = data.getPkTournamentRankImage();
        ImageView ivPKTournamentBadge = helper.getView(R.id.iv_pk_tournament_badge);
        // The tournament badge appears only when there is no red envelope and an image URL is
        // present, so the red packet wins when both apply.
        if (!data.isHasRedEnvelop() && !TextUtils.isEmpty(pkTournamentRankImage)) {
            ivPKTournamentBadge.setVisibility(View.VISIBLE);
            GlideApp.with(ivPKTournamentBadge)
                    .load(pkTournamentRankImage)
                    .into(ivPKTournamentBadge);
        } else {
            ivPKTournamentBadge.setVisibility(View.GONE);
        }
        int pkRankBadge = data.getPkBadgeRes();
        // -1 from getPkBadgeRes means no PK badge, and then the whole container is hidden.
        if (pkRankBadge == -1) {
            helper.setGone(R.id.fl_pk_badge_container, true);
        } else {
            helper.setGone(R.id.fl_pk_badge_container, false);
            // Only the consecutive-victory drawable shows the win count; any other badge clears
            // the count text with null. Clearing it matters because the holder may be recycled
            // from a cell that showed a count.
            helper.setImageResource(R.id.iv_pk_badge, pkRankBadge);
            // pk连胜显示连胜次数
            helper.setText(R.id.tv_pk_consecutive_victory_num, pkRankBadge == R.drawable.recommend_ic_pk_consecutive_victory_badge
                    ? String.valueOf(data.getConsecutiveVictoryTimes())
                    : null);
        }
    }

    private void bindRecommendList(BaseViewHolder helper, MultiItemEntity item) {
        HotsRoomRecommendBean data = (HotsRoomRecommendBean) item;
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The nested adapter is built once per holder and reused when the holder is recycled;
        // later binds only swap its data with setNewData. The outer adapter's item click listener
        // is copied at creation, so changing it later does not reach nested lists that already
        // exist.
        if (null == adapter) {
            recyclerView.setFocusableInTouchMode(false);

            recyclerView.setHasFixedSize(true);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            HotspotRecommendAdapter recommendAdapter = new HotspotRecommendAdapter(data.getRecommendList());
            recommendAdapter.setOnItemClickListener(getOnItemClickListener());
            recyclerView.setAdapter(recommendAdapter);
        } else {
            ((HotspotRecommendAdapter) adapter).setNewData(data.getRecommendList());
        }

    }


    /**
     * 获取Item的底部Padding
     *
     * @return bottom padding
     */
    private int getItemBottomPadding() {
        return SizeUtils.dp2px(3);
    }

    /**
     * 获取Item的右边Padding
     *
     * @param adjustPosition item position
     * @return right padding
     */
    private int getItemRightPadding(int adjustPosition) {
        return SizeUtils.dp2px(adjustPosition % 2 == 0 ? 3 : 10);
    }

    /**
     * 获取Item的顶部Padding
     *
     * @param adjustPosition item position
     * @return top padding
     */
    private int getItemTopPadding(int adjustPosition) {
        // Top padding is 8dp only for the first two cells and only when there is no header; every
        // other cell gets 3dp.
        return SizeUtils.dp2px(adjustPosition < 2 && getHeaderLayoutCount() == 0 ? 8 : 3);
    }

    /**
     * 获取Item的左边Padding
     *
     * @param position item position
     * @return left padding
     */
    private int getItemLeftPadding(int position) {
        // Even positions are left-column cells, with 10dp on the outer left and, from
        // getItemRightPadding, 3dp on the inner right; odd positions mirror this.
        return SizeUtils.dp2px(position % 2 == 0 ? 10 : 3);
    }

    /**
     * 获取调整后的位置(移除head、title、attention的position)
     *
     * @param holder view holder
     * @return adjusted position
     */
    private int getAdjustedPosition(RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        int adjustedPosition = adapterPosition - getHeaderLayoutCount();
        // Positions up to 3 are used as they are. Beyond that, one is subtracted when there are
        // follow rows and one when there is a title. For example, with no header, a title at index
        // 4 and a follow room at index 5, adapter position 7 becomes 7 - 1 - 1 = 5.
        if (adjustedPosition > 3) {
            if (hasAttentionItems()) {
                adjustedPosition--;
            }
            if (hasGuessTitle()) {
                adjustedPosition--;
            }
        }
        return adjustedPosition;
    }

    /**
     * 是否有关注列表
     *
     * @return true 有关注列表
     */
    public boolean hasAttentionItems() {
        List<MultiItemEntity> data = getData();
        // Types are compared as plain integers against AttentionAdapter's constants.
        // AttentionAdapter.ITEM_TYPE_ROOM is 1, the same value as ITEM_TYPE_BANNER here.
        return data.size() > 4 && data.get(4).getItemType() == AttentionAdapter.ITEM_TYPE_ROOM
                || data.size() > 5 && data.get(5).getItemType() == AttentionAdapter.ITEM_TYPE_ROOM;
    }

    /**
     * 是否有猜你喜欢
     *
     * @return true 有猜你喜欢
     */
    public boolean hasGuessTitle() {
        // True only when index 4 has AttentionAdapter's title type, 3, which is the same value as
        // ITEM_TYPE_RECOMMEND here.
        return getData().size() > 4 && getData().get(4).getItemType() == AttentionAdapter.ITEM_TYPE_TITLE;
    }


    /**
     * Subclasses supply the click callback; the stored list lets them map a clicked index back to
     * an entry of the last bound banner row.
     */
    public static abstract class OnBannerClickAdapter implements OnBannerListener {

        public List<BannerBean.DatasBean> datas;

        public List<BannerBean.DatasBean> getDatas2() {
            return datas;
        }

        public void setDatas(List<BannerBean.DatasBean> datas) {
            this.datas = datas;
        }
    }
}
