/*
 * Binds CommentBean items to item_comment rows and adds the adapter library's load-more module for
 * paging. Each bind loads the avatar with a gray placeholder, shows a medal badge only when the
 * current user is not male, and puts a sex icon beside the age. The content is built as coloured
 * HTML: type 1 shows only the content, and any other type prefixes a grey reply label and the
 * orange name being replied to.
 */
package com.yz.zl.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.bean.CommentBean;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {
    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CommentBean commentBean) {
        //头像
        GlideApp.with(getContext())
                .load(commentBean.getAvatar())
                .error(R.color.gray7).placeholder(R.color.gray7).into((RoundedImageView) baseViewHolder.getView(R.id.riv_avatar));

        //标记
        if (!UserManager.isMale()) {
            // The badge is made visible before loading, so a row recycled from the male branch
            // shows it again; a null medal is passed as an empty string, with transparent
            // placeholder and error.
            baseViewHolder.setGone(R.id.iv_badge, false);
            GlideApp.with(getContext())
                    .load(Objects.equals(commentBean.getMedal(), null) ? "" : commentBean.getMedal())
                    .error(R.color.transparent).placeholder(R.color.transparent).into((ImageView) baseViewHolder.getView(R.id.iv_badge));
        } else {
            baseViewHolder.setGone(R.id.iv_badge, true);
        }

        //昵称
        baseViewHolder.setText(R.id.tv_nickname, commentBean.getNickName());

        //性别+年龄
        TextView tvSexAndAge = baseViewHolder.getView(R.id.tv_sex_and_age);
        // Sex 2 picks the female icon; every other value, including 0, falls back to the male
        // icon.
        Drawable drawable = getContext().getDrawable(commentBean.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set, here to
        // a 10dp square, or nothing is drawn.
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tvSexAndAge.setCompoundDrawables(drawable, null, null, null);
        tvSexAndAge.setText(commentBean.getAge() + "");

        //发布时间
        baseViewHolder.setText(R.id.tv_time, commentBean.getPushTime());

        //回复内容
        baseViewHolder.setText(R.id.tv_content, Html.fromHtml(commentBean.getCommentType() == 1 ? "<font color='#1E1E1E'>" + commentBean.getContent() + "</font>" : "<font color='#979797'>回复 </font><font color='#FF8203'>"+ commentBean.getReplayName() +"</font><font color='#1E1E1E'>：" + commentBean.getContent() + "</font>"));
    }


}
