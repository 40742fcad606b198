/*
 * Binds MyDateBean posts to item_date_my_accept rows, filling the content, avatar, name,
 * verification icon, age, height, publish time, wish text and up to three photos. The row matches
 * the date list row but has no medal badge or invite button. The age label's selected state
 * follows the current user's gender from UserManager, not a field of the bean. Each optional view
 * is set on every branch, so recycled rows drop the previous item's state.
 */
package com.yz.zl.adapter;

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
import com.yz.zl.bean.MyDateBean;

public class DateMyAcceptAdapter extends BaseQuickAdapter<MyDateBean, BaseViewHolder> {
    public DateMyAcceptAdapter() {
        super(R.layout.item_date_my_accept, null);
    }

    /**
     * Loads a URL into the given view with Glide, using the gray colour as both placeholder and
     * error image.
     */
    private void loadAvatar(ImageView view, String url) {
        GlideApp.with(getContext())
                .load(url)
                .error(R.color.gray7).placeholder(R.color.gray7).into(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MyDateBean bean) {
        //约会内容
        baseViewHolder.setGone(R.id.tv_content, TextUtils.isEmpty(bean.getContent()));
        // Null or empty content was hidden on the line above, so only non-empty text shows.
        baseViewHolder.setText(R.id.tv_content, bean.getContent());

        //头像
        GlideApp.with(getContext())
                .load(bean.getAvatar())
                .error(R.color.gray7).placeholder(R.color.gray7)
                .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));

        //昵称
        baseViewHolder.setText(R.id.tv_name, bean.getNickName());

        //认证
        if (bean.getIdentityAuth() == 2) {
            //认证
            baseViewHolder.setImageResource(R.id.tv_rz, R.mipmap.ic_female_auth);
        } else {
            // Any identity auth value other than 2 shows the unverified icon.
            baseViewHolder.setImageResource(R.id.tv_rz, R.mipmap.ic_female_no_auth);
        }

        //年龄
        baseViewHolder.setText(R.id.tv_age, bean.getAge() + "");
        TextView tv_age = baseViewHolder.getView(R.id.tv_age);
        // The label is selected when the signed-in user is not male, so every row in the list
        // shares the same state.
        tv_age.setSelected(!UserManager.isMale());

        //身高
        TextView tv_height = baseViewHolder.getView(R.id.tv_height);
        // A height of 0 hides the label; 165 shows as "165cm" and restores visibility for a
        // recycled row.
        if (bean.getHeight() == 0) {
            tv_height.setVisibility(View.GONE);
        } else {
            tv_height.setText(bean.getHeight() + "cm");
            tv_height.setVisibility(View.VISIBLE);
        }

        //发布时间
        baseViewHolder.setText(R.id.tv_publish, bean.getPushTime());

        //期望对象
        String anticipant = bean.getAnticipant();
        TextView tvHope = baseViewHolder.getView(R.id.tv_hope);
        // Null or empty wish text clears the view, so no bare label prefix is left.
        if (TextUtils.isEmpty(anticipant)) {
            tvHope.setText("");
        } else {
            tvHope.setText("期望对象：" + anticipant);
        }

        //图片
        if (bean.getPics() != null) {
            // Slot use follows the photo count: 0 hides all, 1 and 2 fill slots in order, and 3 or
            // more fill all three from indices 0 to 2, ignoring the rest.
            switch (bean.getPics().size()) {
                case 0:
                    baseViewHolder.setGone(R.id.iv_1, true);
                    baseViewHolder.setGone(R.id.iv_2, true);
                    baseViewHolder.setGone(R.id.iv_3, true);
                    break;
                case 1:
                    baseViewHolder.setVisible(R.id.iv_1, true);
                    // Unused slots become invisible and keep their space, while zero photos or a
                    // null list use GONE and collapse them.
                    baseViewHolder.setVisible(R.id.iv_2, false);
                    baseViewHolder.setVisible(R.id.iv_3, false);
                    // override(Target.SIZE_ORIGINAL) loads each photo at its source size instead
                    // of the view's size.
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
            // A null photo list hides all three slots, the same as an empty one.
            baseViewHolder.setGone(R.id.iv_1, true);
            baseViewHolder.setGone(R.id.iv_2, true);
            baseViewHolder.setGone(R.id.iv_3, true);
        }

    }
}
