/*
 * Binds album thumbnails. For each item it sets the private label, a play icon for videos and a
 * "+N" overlay for extra items, then picks a URL from the purchase state and loads it at original
 * size with gray placeholders.
 */
package com.yz.zl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;

import org.jetbrains.annotations.NotNull;

public class UserAlbumAdapter extends BaseQuickAdapter<UserAlbumBean, BaseViewHolder> {
    public UserAlbumAdapter() {
        super(R.layout.item_user_album, null);
    }

    private void loadImage(SquareImageView iv, String url) {
        // The load is tied to the image view's lifecycle. SIZE_ORIGINAL decodes the picture at its
        // source dimensions rather than scaling it to the view.
        GlideApp.with(iv)
                .load(url)
                .override(Target.SIZE_ORIGINAL)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(iv);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserAlbumBean item) {
        SquareImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvReal = helper.getView(R.id.tv_real);
        TextView tvPrivate = helper.getView(R.id.tv_private);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        TextView tvMoreNum = helper.getView(R.id.tv_more_num);
        Group groupMoreNum = helper.getView(R.id.group_more_num);

        if (item.getIfPrivacy() == 1) {
            tvPrivate.setVisibility(View.VISIBLE);
        } else {
            tvPrivate.setVisibility(View.GONE);
        }
        String url = "";
        // An ifBuy of 0 or 1 shows picUrl, and any other value shows dimUrl.
        if (item.getIfBuy() == 0 || item.getIfBuy() == 1) {
            url = item.getPicUrl();
        } else {
            url = item.getDimUrl();
        }

        // The real label is hidden on every row, whatever the data says.
        tvReal.setVisibility(View.GONE);

        // A sourceType of 2 shows the play icon; every other value hides it.
        if (item.getSourceType() == 2) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        // A positive morNum such as 3 shows "+3". The Group toggles all the views it references
        // together, and zero or a negative value hides them all.
        if (item.getMorNum() > 0) {
            groupMoreNum.setVisibility(View.VISIBLE);
            tvMoreNum.setText("+" + item.getMorNum());
        } else {
            groupMoreNum.setVisibility(View.GONE);
        }
        loadImage(ivPic, url);
    }
}
