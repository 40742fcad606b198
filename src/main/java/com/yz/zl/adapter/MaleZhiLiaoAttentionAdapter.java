/*
 * Binds followed-user cards from ZhiLiaoAttentionBean: profile text, avatar, identity badge,
 * online status and up to three album photos. convert fetches the views, hides the optional fields
 * when they are empty, and hands the album list to bindAlbumPhotos. That method uses getAlbumUrl
 * to pick the clear or blurred URL for each photo and loadImage to draw it. Because row views are
 * recycled, every branch sets visibility explicitly on each view it controls, so an old row's
 * photos or fields never show through.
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

public class MaleZhiLiaoAttentionAdapter extends BaseQuickAdapter<ZhiLiaoAttentionBean, BaseViewHolder> {

    public MaleZhiLiaoAttentionAdapter() {
        super(R.layout.item_male_zhi_liao_attention, null);
    }

    /**
     * The URL depends only on the entry's buy state, so privacy does not change which picture
     * loads.
     */
    private String getAlbumUrl(UserAlbumBean it) {
        // buy states 0 and 1 show the clear picture, others the blurred one
        if (it.getIfBuy() == 0 || it.getIfBuy() == 1) {
            return it.getPicUrl();
        }
        return it.getDimUrl();
    }

    /**
     * Glide is bound to the view, and gray7 stands in both while loading and on error.
     */
    private void loadImage(ImageView imageView, String url) {
        GlideApp.with(imageView).load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    /**
     * The three image slots and their three privacy labels are filled from the first entries of
     * the list. A null or empty list hides all six views.
     */
    private void bindAlbumPhotos(SquareImageView iv0, SquareImageView iv1, SquareImageView iv2,
                                 TextView tv0, TextView tv1, TextView tv2,
                                 List<UserAlbumBean> userAlbumBeans) {
        if (null != userAlbumBeans && userAlbumBeans.size() > 0) {
            int size = userAlbumBeans.size();
            // 只显示一张照片
            if (size == 1) {
                iv0.setVisibility(View.VISIBLE);
                loadImage(iv0, getAlbumUrl(userAlbumBeans.get(0)));
                // A photo's label is shown only when that entry's privacy flag is 1.
                tv0.setVisibility(userAlbumBeans.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);
                // 第二张图片
                iv1.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                // 第三张图片
                iv2.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else if (userAlbumBeans.size() == 2) {
                iv0.setVisibility(View.VISIBLE);
                loadImage(iv0, getAlbumUrl(userAlbumBeans.get(0)));
                tv0.setVisibility(userAlbumBeans.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                iv1.setVisibility(View.VISIBLE);
                loadImage(iv1, getAlbumUrl(userAlbumBeans.get(1)));
                tv1.setVisibility(userAlbumBeans.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                iv2.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else {
                iv0.setVisibility(View.VISIBLE);
                loadImage(iv0, getAlbumUrl(userAlbumBeans.get(0)));
                tv0.setVisibility(userAlbumBeans.get(0).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                iv1.setVisibility(View.VISIBLE);
                loadImage(iv1, getAlbumUrl(userAlbumBeans.get(1)));
                tv1.setVisibility(userAlbumBeans.get(1).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);

                iv2.setVisibility(View.VISIBLE);
                loadImage(iv2, getAlbumUrl(userAlbumBeans.get(2)));
                tv2.setVisibility(userAlbumBeans.get(2).getIfPrivacy() == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            iv0.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            tv0.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, ZhiLiaoAttentionBean item) {
        ImageView ivSex = helper.getView(R.id.iv_sex);
        ImageView ivAuth = helper.getView(R.id.iv_auth);
        OnlineStatusView onlineView = helper.getView(R.id.online_view);
        TextView tvSignature = helper.getView(R.id.tv_signature);
        RoundedImageView rivAvatar = helper.getView(R.id.riv_avatar);
        TextView tvHeight = helper.getView(R.id.tv_height);
        TextView tvJob = helper.getView(R.id.tv_job);
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Adding an empty string sends the age as text rather than as a string-resource id.
        helper.setText(R.id.tv_age, item.getAge() + "");
        // Sex 1 gets the male icon, and every other value, including 0, gets the female icon.
        if (item.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.ic_male);
        } else {
            ivSex.setImageResource(R.mipmap.ic_female);
        }
        // A height of 0 hides the height view. A height of 165 shows 165cm and makes the view
        // visible again.
        if (item.getHeight() == 0) {
            tvHeight.setVisibility(View.GONE);
        } else {
            tvHeight.setText(item.getHeight() + "cm");
            tvHeight.setVisibility(View.VISIBLE);
        }
        // An empty profession hides the job view instead of leaving a blank label.
        if (TextUtils.isEmpty(item.getProfession())) {
            tvJob.setVisibility(View.GONE);
        } else {
            tvJob.setText(item.getProfession());
            tvJob.setVisibility(View.VISIBLE);
        }
        // An empty signature is replaced by a default line saying the user has not said anything.
        if (TextUtils.isEmpty(item.getSignature())) {
            tvSignature.setText("TA很懒，什么都没说");
        } else {
            tvSignature.setText(item.getSignature());
        }
        loadImage(rivAvatar, item.getAvatar());
        // The badge is selected only when identity auth is 2. The explicit false for other values
        // clears any selection left on a reused view.
        ivAuth.setSelected(item.getIdentityAuth() == 2);
        bindAlbumPhotos(helper.getView(R.id.riv_pic_1), helper.getView(R.id.riv_pic_2), helper.getView(R.id.riv_pic_3),
                helper.getView(R.id.tv_si_mi_1), helper.getView(R.id.tv_si_mi_2), helper.getView(R.id.tv_si_mi_3), item.getAlbumDTOS());

        // 1 is online, 2 busy, 3 offline and 4 live, and any other value is shown as online.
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
