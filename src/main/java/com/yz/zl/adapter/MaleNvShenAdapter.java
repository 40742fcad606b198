/*
 * Binds ZhiLiaoNvShenBean cards into item_male_nv_shen. Each card gets a background picture, the
 * nickname, a video price per minute and an online-status badge. Images go through loadImage,
 * which shows the gray7 color while loading and on failure.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.widget.CustomTypeEnum;
import com.yz.zl.widget.OnlineStatusView;

import org.jetbrains.annotations.NotNull;

public class MaleNvShenAdapter extends BaseQuickAdapter<ZhiLiaoNvShenBean, BaseViewHolder> {

    public MaleNvShenAdapter() {
        super(R.layout.item_male_nv_shen);
    }

    /**
     * Glide is tied to the target view itself, and gray7 serves both as the placeholder and as the
     * error image.
     */
    private void loadImage(ImageView imageView, String url) {
        GlideApp.with(imageView).load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhiLiaoNvShenBean item) {
        loadImage((RoundedImageView) helper.getView(R.id.riv_bg), item.getPureBackgroundPic());
        helper.setText(R.id.tv_nickname, item.getNickname());
        // For example, a video amount of 30 shows as 30钻/分钟, meaning 30 diamonds per minute.
        helper.setText(R.id.tv_video_price, item.getVideoAmount() + "钻/分钟");
        OnlineStatusView onlineView = helper.getView(R.id.online_view);
        // States 1 to 4 map to online, busy, offline and live. Any other value, 0 included, falls
        // back to online.
        switch (item.getOnlineState()) {
            case 1:
                onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_ONLINE);
                break;
            case 2:
                onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_BUSY);
                break;
            case 3:
                onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_OFFLINE);
                break;
            case 4:
                onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_LIVE);
                break;
            default:
                onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_ONLINE);
                break;
        }
    }

}
