/*
 * Binds nearby users into rows with a profile header, a signature, an optional medal, and up to
 * three album pictures, each with an optional privacy tag. convert fills the header and the chat
 * controls directly. Image loading goes through loadAlbumImage, and album pictures also pass
 * through getAlbumImageUrl, which picks the original or masked URL. bindAlbumGrid sets all six
 * album views on every call, so recycled rows never keep pictures from an earlier user.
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
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;
import com.yz.zl.bean.ZhiLiaoAttentionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 智聊->附近（女）
 */
public class FemaleZhiLiaoNearbyAdapter extends BaseQuickAdapter<ZhiLiaoAttentionBean, BaseViewHolder> {

    public FemaleZhiLiaoNearbyAdapter() {
        super(R.layout.item_female_zhi_liao_nearby, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhiLiaoAttentionBean item) {
        ImageView ivSex = helper.getView(R.id.iv_sex);
        ImageView ivLevel = helper.getView(R.id.iv_level);
        ImageView ivAuth = helper.getView(R.id.iv_auth);
        TextView tvChat = helper.getView(R.id.tv_chat);
        ImageView ivDaShan = helper.getView(R.id.iv_dashan);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        TextView tvSignature = helper.getView(R.id.tv_signature);
        RoundedImageView rivAvatar = helper.getView(R.id.riv_avatar);
        SquareImageView rivPic1 = helper.getView(R.id.riv_pic_1),
                rivPic2 = helper.getView(R.id.riv_pic_2),
                rivPic3 = helper.getView(R.id.riv_pic_3);
        TextView tvSiMi1 = helper.getView(R.id.tv_si_mi_1),
                tvSiMi2 = helper.getView(R.id.tv_si_mi_2),
                tvSiMi3 = helper.getView(R.id.tv_si_mi_3);

        helper.setText(R.id.tv_nickname, item.getNickname());

        helper.setText(R.id.tv_info, item.getAge() + "");
        helper.setText(R.id.tv_intimate, "亲密度：" + item.getIntimacy());

        // Sex 1 gets the male icon. Every other value, including 0, gets the female icon.
        if (item.getSex() == 1) {//1:男
            ivSex.setImageResource(R.mipmap.ic_male);
        } else {
            ivSex.setImageResource(R.mipmap.ic_female);
        }
        // The distance view is collapsed when there is no distance text, rather than left empty.
        if (TextUtils.isEmpty(item.getDistanceString())) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(item.getDistanceString());
        }


        // A null or empty signature is replaced by a fixed placeholder sentence, so the line is
        // never blank.
        if (TextUtils.isEmpty(item.getSignature())) {
            tvSignature.setText("TA很懒，什么都没说");
        } else {
            tvSignature.setText(item.getSignature());
        }


        loadAlbumImage(rivAvatar, item.getAvatar());

        // The badge view is shown only when the medal URL is non-empty. Glide is tied to the badge
        // view itself, so the request follows that view's lifecycle.
        if(!TextUtils.isEmpty(item.getMedal())) {
            helper.setGone(R.id.iv_badge, false);
            GlideApp.with(helper.getView(R.id.iv_badge))
                    .load(item.getMedal()==null ? "" : item.getMedal())
                    .override(Integer.MIN_VALUE)
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into((ImageView) helper.getView(R.id.iv_badge));
        } else {
            helper.setGone(R.id.iv_badge, true);
        }

        bindAlbumGrid(rivPic1, rivPic2, rivPic3, tvSiMi1, tvSiMi2, tvSiMi3, item.getAlbumDTOS());

        ivAuth.setSelected(item.getIdentityAuth() == 2);

        LevelUtils.setLevelIcon(getContext(), item.getGrade(), ivLevel);

        // After a greeting has been sent, the greeting icon is replaced by the chat button. The
        // two controls are never visible together.
        if (item.isIfSayHello()) {
            ivDaShan.setVisibility(View.GONE);
            tvChat.setVisibility(View.VISIBLE);
        } else {
            ivDaShan.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.GONE);
        }
    }

    /**
     * For example, ifBuy 2 or -1 returns the masked URL, while 0 or 1 returns the original picture
     * URL.
     */
    private String getAlbumImageUrl(UserAlbumBean bean) {//ifBuy 为 0 或 1 时加载原图，否则加载打码的图

        return (bean.getIfBuy() != 0 && bean.getIfBuy() != 1) ?
                bean.getDimUrl()//打码
                : bean.getPicUrl();//原图
    }

    /**
     * Shared loader for the avatar and album slots. It uses the view's own Glide request manager
     * and a gray colour while loading and on error.
     */
    private void loadAlbumImage(ImageView imageView, String url) {
        GlideApp.with(imageView)
                .load(url)
                .override(Integer.MIN_VALUE)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    /**
     * A null or empty list collapses all three slots and all three tags. One or two entries fill
     * the leading slots and collapse the rest, and three or more show only the first three. Each
     * tag is visible only when its own entry has ifPrivacy 1.
     */
    private void bindAlbumGrid(ImageView ivPic1, ImageView ivPic2, ImageView ivPic3,
                               TextView tvSiMi1, TextView tvSiMi2, TextView tvSiMi3,
                               List<UserAlbumBean> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                ivPic1.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic1, getAlbumImageUrl(list.get(0)));
                tvSiMi1.setVisibility(list.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivPic2.setVisibility(View.GONE);
                tvSiMi2.setVisibility(View.GONE);

                ivPic3.setVisibility(View.GONE);
                tvSiMi3.setVisibility(View.GONE);

            } else if (list.size() == 2) {
                ivPic1.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic1, getAlbumImageUrl(list.get(0)));
                tvSiMi1.setVisibility(list.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivPic2.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic2, getAlbumImageUrl(list.get(1)));
                tvSiMi2.setVisibility(list.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivPic3.setVisibility(View.GONE);
                tvSiMi3.setVisibility(View.GONE);
            } else {//3张或3张以上
                ivPic1.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic1, getAlbumImageUrl(list.get(0)));
                tvSiMi1.setVisibility(list.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivPic2.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic2, getAlbumImageUrl(list.get(1)));
                tvSiMi2.setVisibility(list.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                ivPic3.setVisibility(View.VISIBLE);
                loadAlbumImage(ivPic3, getAlbumImageUrl(list.get(2)));
                tvSiMi3.setVisibility(list.get(2).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);
            }
        } else {//没有相册图片
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);

            tvSiMi1.setVisibility(View.GONE);
            tvSiMi2.setVisibility(View.GONE);
            tvSiMi3.setVisibility(View.GONE);
        }
    }
}
