/*
 * Binds AppointmentListBean posts to item_date rows, one per post. A bind fills the poster's
 * avatar, name, verification icon, age, height, publish time, wish text and up to three photos.
 * The invite button is enabled only when no invitation exists. Optional views are shown or hidden
 * explicitly on each branch, because rows are recycled and would otherwise keep the previous
 * post's state. drawableToBitmap is a standalone helper that renders a Drawable into a new Bitmap.
 */
package com.yz.zl.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.bean.AppointmentListBean;

import java.util.Objects;

public class DateAdapter extends BaseQuickAdapter<AppointmentListBean, BaseViewHolder> {
    public DateAdapter() {
        super(R.layout.item_date, null);
    }

    /**
     * Renders the drawable into a bitmap of width by height. It uses a 1 by 1 bitmap instead when
     * the drawable reports no positive intrinsic size, as a plain colour drawable does. Opaque
     * drawables get RGB_565, at two bytes per pixel; anything else gets ARGB_8888 to keep alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = null;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // Stretching the bounds to the canvas makes the drawable fill the whole bitmap rather than
        // drawing at its intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, AppointmentListBean bean) {
        //约会内容
        baseViewHolder.setGone(R.id.tv_content, TextUtils.isEmpty(bean.getContent()));
        baseViewHolder.setText(R.id.tv_content, bean.getContent());

        //头像
        GlideApp.with(getContext())
                .load(bean.getAvatar())
                .error(R.color.gray7).placeholder(R.color.gray7)
                .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));

        //昵称
        baseViewHolder.setText(R.id.tv_name, bean.getNickName());

        //勋章
        if (UserManager.isMale()) {
            // Medal badges are hidden when the current user is male, judged by UserManager rather
            // than by the post.
            baseViewHolder.setGone(R.id.iv_badge, true);
        } else {
            // The badge is shown again explicitly because a recycled row may come from the male
            // branch; a null medal is passed as an empty string.
            baseViewHolder.setGone(R.id.iv_badge, false);
            GlideApp.with(getContext())
                    .load(Objects.equals(bean.getMedal(), null) ? "" : bean.getMedal())
                    .error(R.color.transparent).placeholder(R.color.transparent).into((ImageView) baseViewHolder.getView(R.id.iv_badge));
        }

        // Only an identity auth value of 2 gets the verified icon; any other value gets the
        // unverified one.
        if (bean.getIdentityAuth() == 2) {
            //认证
            baseViewHolder.setImageResource(R.id.tv_rz, R.mipmap.ic_female_auth);
        } else {
            baseViewHolder.setImageResource(R.id.tv_rz, R.mipmap.ic_female_no_auth);
        }

        //年龄
        baseViewHolder.setText(R.id.tv_age, bean.getAge() + "");
        TextView tv_age = baseViewHolder.getView(R.id.tv_age);
        // The age label is selected only for posts whose sex is 1.
        tv_age.setSelected(bean.getSex() == 1);

        //身高
        TextView tv_height = baseViewHolder.getView(R.id.tv_height);
        // A height of 0 hides the label; otherwise it reads like "170cm" and is made visible again
        // for recycled rows.
        if (bean.getHeight() == 0) {
            tv_height.setVisibility(View.GONE);
        } else {
            tv_height.setText(bean.getHeight() + "cm");
            tv_height.setVisibility(View.VISIBLE);
        }

        //发布时间
        baseViewHolder.setText(R.id.tv_publish, bean.getPushTime());

        //期望对象
        TextView tvHope = baseViewHolder.getView(R.id.tv_hope);
        String anticipant = bean.getAnticipant();
        // Null or empty wish text clears the view, so the label prefix never shows with nothing
        // after it.
        if (TextUtils.isEmpty(anticipant)) {
            tvHope.setText("");
        } else {
            tvHope.setText("期望对象：" + anticipant);
        }

        // An existing invitation disables the invite button, which blocks taps on it, and swaps
        // its label.
        baseViewHolder.setEnabled(R.id.iv_go_date, !bean.isHasInvitation());
        baseViewHolder.setText(R.id.iv_go_date, bean.isHasInvitation() ? "已约" : "约ta");

        //图片
        if (bean.getPics() != null) {
            // Photo slots follow the list size: 0 hides all three, 1 and 2 fill the first slots in
            // order, and 3 or more fill all three. With 5 photos, only indices 0, 1 and 2 are
            // loaded.
            switch (bean.getPics().size()) {
                case 0:
                    baseViewHolder.setGone(R.id.iv_1, true);
                    baseViewHolder.setGone(R.id.iv_2, true);
                    baseViewHolder.setGone(R.id.iv_3, true);
                    break;
                case 1:
                    baseViewHolder.setVisible(R.id.iv_1, true);
                    // setVisible(false) leaves unused slots invisible but still taking space,
                    // unlike the GONE used for zero photos or a null list.
                    baseViewHolder.setVisible(R.id.iv_2, false);
                    baseViewHolder.setVisible(R.id.iv_3, false);
                    // override(Target.SIZE_ORIGINAL) loads each photo at its source resolution
                    // rather than sized to the view.
                    GlideApp.with(getContext())
                            .load(bean.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_1));
                    break;
                case 2:
                    baseViewHolder.setVisible(R.id.iv_1, true);
                    baseViewHolder.setVisible(R.id.iv_2, true);
                    baseViewHolder.setVisible(R.id.iv_3, false);
                    GlideApp.with(getContext())
                            .load(bean.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_1));

                    GlideApp.with(getContext())
                            .load(bean.getPics().get(1).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_2));
                    break;
                case 3:
                default:
                    baseViewHolder.setVisible(R.id.iv_1, true);
                    baseViewHolder.setVisible(R.id.iv_2, true);
                    baseViewHolder.setVisible(R.id.iv_3, true);
                    GlideApp.with(getContext())
                            .load(bean.getPics().get(0).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_1));

                    GlideApp.with(getContext())
                            .load(bean.getPics().get(1).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_2));
                    GlideApp.with(getContext())
                            .load(bean.getPics().get(2).getPic())
                            .error(R.color.gray7).placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) baseViewHolder.getView(R.id.iv_3));
                    break;
            }
        } else {
            // A null photo list is handled like an empty one, hiding all three slots.
            baseViewHolder.setGone(R.id.iv_1, true);
            baseViewHolder.setGone(R.id.iv_2, true);
            baseViewHolder.setGone(R.id.iv_3, true);
        }

    }


}
