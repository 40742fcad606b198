/*
 * Binds the cards of the horizontal recommended-room strip that HotspotAdapter places inside its
 * recommend row. Each card is sized to a fixed share of the screen width, and its cover is
 * requested at that width less padding. A title and a tag image are shown beside the nickname and
 * online count.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.OssUtils;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class HotspotRecommendAdapter extends BaseQuickAdapter<HotspotRoomListBean, BaseViewHolder> {

    public final int screenWidth;

    public HotspotRecommendAdapter(@Nullable List<HotspotRoomListBean> data) {
        super(R.layout.recommend_item_hotspot_recomemnd_item, data);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public void convert(BaseViewHolder helper, HotspotRoomListBean data) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // Width scales with the screen: 1080 px gives 1080 * 132 / 375 = 380 px, with integer
        // division dropping the fraction. Multiplying first keeps precision that dividing first
        // would lose.
        lp.width = screenWidth * 132 / 375;
        helper.itemView.setLayoutParams(lp);
        helper.itemView.setPadding(SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3), 0);

        helper.setText(R.id.tv_nickname, data.getNickName())
                .setText(R.id.tv_title, data.getRecommendTitle());

        // The cover width reads the padding just set, for example 380 - 9 - 9 = 362 px at density
        // 3.
        GlideApp.with(getContext())
                .load(OssUtils.resizeImageUrl(data.getBigImageOriginal(),
                        lp.width - helper.itemView.getPaddingLeft() - helper.itemView.getPaddingRight()))
                .error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into((ImageView) helper.getView(R.id.iv_cover));

        GlideApp.with(getContext())
                .load(data.getRecommendImage())
                .into((ImageView) helper.getView(R.id.iv_tag));

        ((TextView) helper.getView(R.id.tv_online_num))
                .setText(String.valueOf(data.getOnLineNum()));
    }
}
