/*
 * Binds ZhiLiaoCommonBean cards: price per minute, nickname, a background picture at its source
 * size, a signature with a default, a star badge and an online-status badge. The grade is turned
 * into a Chinese star label, and that label is passed with the grade to LevelUtils.setStarIcon.
 * Grades outside 1 to 5 hide the star.
 */
package com.yz.zl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.LevelUtils;
import com.yz.zl.R;
import com.yz.zl.bean.ZhiLiaoCommonBean;
import com.yz.zl.widget.CustomTypeEnum;
import com.yz.zl.widget.OnlineStatusView;

import org.jetbrains.annotations.NotNull;

public class MaleZhiLiaoCommonAdapter extends BaseQuickAdapter<ZhiLiaoCommonBean, BaseViewHolder> {

    public MaleZhiLiaoCommonAdapter() {
        super(R.layout.item_male_zhiliao_common, null);
    }

    /**
     * Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, so the background is decoded
     * at its source dimensions instead of the view's size. gray7 covers loading and failure.
     */
    private void loadBackground(RoundedImageView roundedImageView, String url) {
        GlideApp.with(roundedImageView).load(url)
                .override(Integer.MIN_VALUE)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(roundedImageView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhiLiaoCommonBean item) {
        RoundedImageView ivBg = helper.getView(R.id.riv_bg);
        TextView tvSignature = helper.getView(R.id.tv_signature);
        ImageView ivStar = helper.getView(R.id.iv_star);
        OnlineStatusView onlineView = helper.getView(R.id.online_view);
        // For example, a video amount of 20 shows as 20钻/分, meaning 20 diamonds per minute.
        helper.setText(R.id.tv_price, item.getVideoAmount() + "钻/分");
        helper.setText(R.id.tv_nickname, item.getNickname());
        loadBackground(ivBg, item.getBackgroundPic());
        if (TextUtils.isEmpty(item.getSignature())) {
            tvSignature.setText("TA很懒，什么都没说");
        } else {
            tvSignature.setText(item.getSignature());
        }
        // Grades 1 to 5 become 一星 to 五星, one to five stars. Grade 3 gives 三星, while 0 or 6 give an
        // empty label.
        int grade = item.getGrade();
        String value;
        if (grade == 1) {
            value = "一星";
        } else if (grade == 2) {
            value = "二星";
        } else if (grade == 3) {
            value = "三星";
        } else if (grade == 4) {
            value = "四星";
        } else if (grade == 5) {
            value = "五星";
        } else {
            value = "";
        }
        // An empty label hides the star. Otherwise the view is made visible again before the icon
        // is set, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(value)) {
            ivStar.setVisibility(View.GONE);
        } else {
            ivStar.setVisibility(View.VISIBLE);
            LevelUtils.setStarIcon(getContext(), grade, value, ivStar);
        }
        // States 1 to 4 show online, busy, offline and live, and any other state shows online.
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
