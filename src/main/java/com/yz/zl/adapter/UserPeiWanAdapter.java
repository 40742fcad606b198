/*
 * Binds each UserPeiWanBean to an item_user_pei_wan row that has a content text, a prefixed "hope"
 * line and three image slots. convert hides the two text areas when their strings are empty. It
 * picks how many image slots to show from the size of the picture list, capped at three. Each
 * shown image is loaded with Glide at its original size, with a gray color as both placeholder and
 * error image.
 */
package com.yz.zl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.UserPeiWanBean;

import org.jetbrains.annotations.NotNull;

public class UserPeiWanAdapter extends BaseQuickAdapter<UserPeiWanBean, BaseViewHolder> {
    public UserPeiWanAdapter() {
        super(R.layout.item_user_pei_wan);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, UserPeiWanBean item) {
        // TextUtils.isEmpty is true for both null and "", so the content view collapses in either
        // case before the text is set.
        helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setGone(R.id.ll_hope, TextUtils.isEmpty(item.getAnticipant()));
        String anticipant = item.getAnticipant();
        TextView tvHope = helper.getView(R.id.tv_hope);
        // The text is cleared explicitly for an empty value, so a recycled holder never keeps the
        // previous row's label even though the block is gone.
        if (TextUtils.isEmpty(anticipant)) {
            tvHope.setText("");
        } else {
            tvHope.setText("期望对象：" + anticipant);
        }
        // A null list is handled like an empty one: all three slots are set gone and no image is
        // requested.
        if (item.getPics() != null) {
            switch (item.getPics().size()) {
                case 0:
                    helper.setGone(R.id.iv_1, true);
                    helper.setGone(R.id.iv_2, true);
                    helper.setGone(R.id.iv_3, true);
                    break;
                // Here BaseViewHolder.setVisible(false) makes the unused slots INVISIBLE rather
                // than GONE, so they keep their layout space. Case 0 removes the space instead.
                // setVisible(true) also restores iv_1 when a holder last bound with no pictures is
                // reused.
                case 1:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, false);
                    helper.setVisible(R.id.iv_3, false);
                    // Target.SIZE_ORIGINAL makes Glide decode at the source's full size instead of
                    // the ImageView's measured size.
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_1));
                    break;
                case 2:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, true);
                    helper.setVisible(R.id.iv_3, false);
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_1));
                    GlideApp.with(getContext())
                            .load(item.getPics().get(1).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_2));
                    break;
                // Lists longer than three fall into this branch, so only indices 0 to 2 are shown.
                // For example, five pictures display the first three and drop the last two.
                case 3:
                default:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, true);
                    helper.setVisible(R.id.iv_3, true);
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_1));
                    GlideApp.with(getContext())
                            .load(item.getPics().get(1).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_2));
                    GlideApp.with(getContext())
                            .load(item.getPics().get(2).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_3));
            }
        } else {
            helper.setGone(R.id.iv_1, true);
            helper.setGone(R.id.iv_2, true);
            helper.setGone(R.id.iv_3, true);
        }
    }
}
