/*
 * Binds each ZhiLiaoAttentionBean to one row of the item_male_zhi_liao_nearby layout in a
 * RecyclerView list. convert fills the profile fields and loads the avatar. It then passes the
 * album list to bindAlbumPhotos, which takes each picture's URL from getAlbumImageUrl and loads it
 * through loadImage. Row views are recycled, so every branch sets the visibility of each view it
 * touches. That way no state from the item previously bound to the row carries over.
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
import com.yz.baselib.entity.UserAlbumBean;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;
import com.yz.zl.bean.ZhiLiaoAttentionBean;
import com.yz.zl.widget.CustomTypeEnum;
import com.yz.zl.widget.OnlineStatusView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MaleZhiLiaoNearbyAdapter extends BaseQuickAdapter<ZhiLiaoAttentionBean, BaseViewHolder> {

    /**
     * Passes no initial list to the base adapter, so rows appear only after items are supplied
     * through its data methods.
     */
    public MaleZhiLiaoNearbyAdapter() {
        super(R.layout.item_male_zhi_liao_nearby, null);
    }

    /**
     * An ifBuy of 0 or 1 selects the full picture URL; any other value, e.g. 2, selects the dim
     * URL instead.
     */
    private String getAlbumImageUrl(UserAlbumBean userAlbumBean) {
        if (userAlbumBean.getIfBuy() == 0 || userAlbumBean.getIfBuy() == 1) {
            return userAlbumBean.getPicUrl();
        }
        return userAlbumBean.getDimUrl();
    }

    private void loadImage(ImageView imageView, String url) {
        // Glide treats Integer.MIN_VALUE as SIZE_ORIGINAL, so the image is decoded at its source
        // size rather than the view's size; gray7 shows while loading and on failure.
        GlideApp.with(imageView)
                .load(url)
                .override(Integer.MIN_VALUE)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    //绑定相册
    private void bindAlbumPhotos(SquareImageView ivFirstPhoto, SquareImageView ivSecondPhoto, SquareImageView ivThirdPhoto,
                                 TextView tvFirstPhotoPrivacy, TextView tvSecondPhotoPrivacy, TextView tvThirdPhotoPrivacy,
                                 List<UserAlbumBean> albumPhotos) {
        // Fills three fixed slots. One entry shows only slot one, two entries show slots one and
        // two, and three or more show the first three and ignore the rest. A null or empty list
        // hides all six views. A shown slot gets its privacy label only when that entry's
        // ifPrivacy is 1. For example, two entries hide the third image together with its label.
        if (albumPhotos != null && albumPhotos.size() > 0) {
            if (albumPhotos.size() == 1) {
                ivFirstPhoto.setVisibility(View.VISIBLE);
                loadImage(ivFirstPhoto, getAlbumImageUrl(albumPhotos.get(0)));
                tvFirstPhotoPrivacy.setVisibility(albumPhotos.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivSecondPhoto.setVisibility(View.GONE);
                tvSecondPhotoPrivacy.setVisibility(View.GONE);

                ivThirdPhoto.setVisibility(View.GONE);
                tvThirdPhotoPrivacy.setVisibility(View.GONE);
            } else if (albumPhotos.size() == 2) {
                ivFirstPhoto.setVisibility(View.VISIBLE);
                loadImage(ivFirstPhoto, getAlbumImageUrl(albumPhotos.get(0)));
                tvFirstPhotoPrivacy.setVisibility(albumPhotos.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivSecondPhoto.setVisibility(View.VISIBLE);
                loadImage(ivSecondPhoto, getAlbumImageUrl(albumPhotos.get(1)));
                tvSecondPhotoPrivacy.setVisibility(albumPhotos.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivThirdPhoto.setVisibility(View.GONE);
                tvThirdPhotoPrivacy.setVisibility(View.GONE);
            } else {
                ivFirstPhoto.setVisibility(View.VISIBLE);
                loadImage(ivFirstPhoto, getAlbumImageUrl(albumPhotos.get(0)));
                tvFirstPhotoPrivacy.setVisibility(albumPhotos.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivSecondPhoto.setVisibility(View.VISIBLE);
                loadImage(ivSecondPhoto, getAlbumImageUrl(albumPhotos.get(1)));
                tvSecondPhotoPrivacy.setVisibility(albumPhotos.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivThirdPhoto.setVisibility(View.VISIBLE);
                loadImage(ivThirdPhoto, getAlbumImageUrl(albumPhotos.get(2)));
                tvThirdPhotoPrivacy.setVisibility(albumPhotos.get(2).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            ivFirstPhoto.setVisibility(View.GONE);
            ivSecondPhoto.setVisibility(View.GONE);
            ivThirdPhoto.setVisibility(View.GONE);
            tvFirstPhotoPrivacy.setVisibility(View.GONE);
            tvSecondPhotoPrivacy.setVisibility(View.GONE);
            tvThirdPhotoPrivacy.setVisibility(View.GONE);
        }
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhiLiaoAttentionBean item) {
        ImageView ivSex = helper.getView(R.id.iv_sex);
        ImageView iv_auth = helper.getView(R.id.iv_auth);
        OnlineStatusView online_view = helper.getView(R.id.online_view);
        ImageView iv_chat = helper.getView(R.id.iv_chat);

        ImageView iv_dashan = helper.getView(R.id.iv_dashan);
        TextView tv_signature = helper.getView(R.id.tv_signature);
        RoundedImageView riv_avatar = helper.getView(R.id.riv_avatar);
        TextView tvHeight = helper.getView(R.id.tv_height);
        TextView tvJob = helper.getView(R.id.tv_job);


        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_age, item.getAge() + "");
        // Only a sex of 1 shows the male icon; every other value, 0 included, shows the female
        // icon.
        if (item.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.ic_male);
        } else {
            ivSex.setImageResource(R.mipmap.ic_female);
        }

        // A height of 0 hides the field; any other value is shown with a cm suffix, e.g. 175
        // becomes 175cm.
        if (item.getHeight() == 0) {
            tvHeight.setVisibility(View.GONE);
        } else {
            tvHeight.setText(item.getHeight() + "cm");
            tvHeight.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty counts both null and the empty string as missing, so either one hides
        // the job view.
        if (TextUtils.isEmpty(item.getProfession())) {
            tvJob.setVisibility(View.GONE);
        } else {
            tvJob.setText(item.getProfession());
            tvJob.setVisibility(View.VISIBLE);
        }


        // A null or empty signature is replaced by a fixed placeholder sentence instead of leaving
        // the line blank.
        if (TextUtils.isEmpty(item.getSignature())) {
            tv_signature.setText("TA很懒，什么都没说");
        } else {
            tv_signature.setText(item.getSignature());
        }

        loadImage(riv_avatar, item.getAvatar());

        // Only an identityAuth of 2 selects the verification icon; every other value clears the
        // selected state.
        iv_auth.setSelected(item.getIdentityAuth() == 2);
        // Images and privacy labels are passed in matching order, so slot n is always paired with
        // label n.
        bindAlbumPhotos(helper.getView(R.id.riv_pic_1), helper.getView(R.id.riv_pic_2), helper.getView(R.id.riv_pic_3),
                helper.getView(R.id.tv_si_mi_1), helper.getView(R.id.tv_si_mi_2), helper.getView(R.id.tv_si_mi_3), item.getAlbumDTOS());

        // State 4 takes priority: the live indicator shows and both buttons hide. For any other
        // state the status view hides and ifSayHello picks exactly one button: true shows chat,
        // false shows the greet button.
        if (item.getOnlineState() == 4) { //直播
            online_view.setVisibility(View.VISIBLE);
            online_view.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_LIVE);
            iv_chat.setVisibility(View.GONE);
            iv_dashan.setVisibility(View.GONE);
        } else {
            if (item.isIfSayHello()) {
                online_view.setVisibility(View.GONE);
                iv_chat.setVisibility(View.VISIBLE);
                iv_dashan.setVisibility(View.GONE);
            } else {
                online_view.setVisibility(View.GONE);
                iv_chat.setVisibility(View.GONE);
                iv_dashan.setVisibility(View.VISIBLE);
            }
        }
    }
}
