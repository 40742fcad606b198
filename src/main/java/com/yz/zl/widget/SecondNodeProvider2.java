/*
 * Renders child message rows of the node list with the item_hslx_detail_normal2 layout, showing
 * only the message body without sort number or interval. convert switches the visible view by
 * message type: text, image, audio duration, video cover or a fixed invitation text. loadImage
 * fills the image views through Glide.
 */
package com.yz.zl.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXDetailBean;

import org.jetbrains.annotations.NotNull;

/**
 * Item 二层目录，分支
 */
public class SecondNodeProvider2 extends BaseNodeProvider {
    /**
     * View type 1 routes HSLXDetailSubBean child nodes here, apart from the type 0 header rows.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hslx_detail_normal2;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {

        HSLXDetailBean.HSLXDetailSubBean item = (HSLXDetailBean.HSLXDetailSubBean) data;

        TextView tvContent = helper.getView(R.id.tv_msg);
        RoundedImageView rivPic = helper.getView(R.id.riv_pic);
        RoundedImageView rivVideo = helper.getView(R.id.riv_video);
        Group groupVideo = helper.getView(R.id.group_video);
        ConstraintLayout clAudio = helper.getView(R.id.cl_audio);
        TextView tvAudioTime = helper.getView(R.id.tv_audio_time);

        // Every branch sets the visibility of all four content views, so a recycled row never
        // keeps views from its previous type. Type 201 reuses the text view with fixed text.
        switch (item.getMsgType()) {
            case 0:
                tvContent.setVisibility(View.VISIBLE);
                rivPic.setVisibility(View.GONE);
                groupVideo.setVisibility(View.GONE);
                clAudio.setVisibility(View.GONE);

                tvContent.setText(item.getMsg());
                break;
            case 1:
                tvContent.setVisibility(View.GONE);
                rivPic.setVisibility(View.VISIBLE);
                groupVideo.setVisibility(View.GONE);
                clAudio.setVisibility(View.GONE);

                // The local cover is used when non-empty; otherwise the remote URL is loaded.
                loadImage(rivPic, TextUtils.isEmpty(item.getLocalCover()) ? item.getUrl() : item.getLocalCover());
                break;
            case 2:
                tvContent.setVisibility(View.GONE);
                rivPic.setVisibility(View.GONE);
                groupVideo.setVisibility(View.GONE);
                clAudio.setVisibility(View.VISIBLE);

                // A duration of 30 displays as 30'' because two apostrophes are appended.
                tvAudioTime.setText(item.getDur() + "''");
                break;
            case 3:
                tvContent.setVisibility(View.GONE);
                rivPic.setVisibility(View.GONE);
                groupVideo.setVisibility(View.VISIBLE);
                clAudio.setVisibility(View.GONE);

                // Video rows show the local cover if it is non-empty, otherwise the cover URL.
                loadImage(rivVideo, TextUtils.isEmpty(item.getLocalCover()) ? item.getCoverUrl() : item.getLocalCover());
                break;
            case 201:
                tvContent.setVisibility(View.VISIBLE);
                rivPic.setVisibility(View.GONE);
                groupVideo.setVisibility(View.GONE);
                clAudio.setVisibility(View.GONE);

                tvContent.setText("<视频邀请>");
                break;
        }
    }

    /**
     * Shows the gray7 colour as the placeholder and as the error image.
     */
    private void loadImage(RoundedImageView riv, String url) {

        GlideApp.with(riv)
                .load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(riv);
    }

}
