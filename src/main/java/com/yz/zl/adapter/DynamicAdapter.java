/*
 * Binds one post into a feed row in one of two modes, chosen at construction: the public feed or
 * the current user's own posts. The mode picks the layout and decides which header views are
 * shown: the review status and delete icon for own posts, or a badge for viewers who are not male.
 * After that, both modes fill in the shared author, like, comment and content views. Depending on
 * the post type, the row then shows nothing, a nine-grid of pictures, or a video cover. Tapping a
 * grid picture records on-screen bounds for each picture and then opens the picture preview.
 */
package com.yz.zl.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.StringUtils;
import com.yz.zl.R;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.bean.Illustration;
import com.yz.zl.widget.NineGridGlideImageLoader;
import com.yz.zl.widget.ninegrid.NineGridView;
import com.yz.zl.widget.ninegrid.NineGridViewClickAdapter;
import com.yz.zl.widget.previewlibrary.GPreviewBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DynamicAdapter extends BaseQuickAdapter<DynamicItemBean, BaseViewHolder> {

    /**
     * Mode values. Any value other than MODE_MY_DYNAMIC gets the public feed layout and header
     * handling.
     */
    public static final int MODE_DYNAMIC = 1;
    public static final int MODE_MY_DYNAMIC = 2;
    public int mode;

    /**
     * The layout is chosen only here. Changing the public mode field later switches only the
     * branch used in convert, not the inflated layout.
     */
    public DynamicAdapter(int mode) {
        super(mode == MODE_MY_DYNAMIC ? R.layout.item_my_dynamic : R.layout.item_dynamic);
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DynamicItemBean item) {

        // Own-post rows show the publish time in their own date view and the delete icon. They
        // hide the age and height line, the certification icon, the feed date and the badge.
        if (mode == MODE_MY_DYNAMIC) {
            helper.setText(R.id.tv_my_dynamic_date, item.getPushTime());
            helper.setGone(R.id.tv_my_dynamic_date, false);
            helper.setGone(R.id.tv_age_and_height, true);
            helper.setGone(R.id.iv_certified, true);
            helper.setGone(R.id.iv_delete_dynamic, false);
            helper.setGone(R.id.tv_date, true);
            // State 0 shows a pending label in orange and state 2 shows a rejected label in gray.
            // Any other state hides the label.
            if (item.getState() == 0) {
                helper.setText(R.id.tv_unapproved, "待审核");
                helper.setGone(R.id.tv_unapproved, false);
                helper.setTextColor(R.id.tv_unapproved, getContext().getResources().getColor(R.color.color_FF8203));
            } else {
                if (item.getState() == 2) {
                    helper.setText(R.id.tv_unapproved, "未通过");
                    helper.setGone(R.id.tv_unapproved, false);
                    helper.setTextColor(R.id.tv_unapproved, getContext().getResources().getColor(R.color.color_979797));
                } else {
                    helper.setGone(R.id.tv_unapproved, true);
                }
            }
            helper.setGone(R.id.iv_badge, true);
        } else {
            // The medal is loaded only when UserManager reports the viewer as not male. A null
            // medal is replaced by an empty string, and the transparent placeholder and error
            // drawables keep the badge blank while nothing is loaded.
            if (!UserManager.isMale()) {
                helper.setGone(R.id.iv_badge, false);
                GlideApp.with(getContext())
                        .load(item.getMedal() == null
                                ? ""
                                : item.getMedal())
                        .error(R.color.transparent)
                        .placeholder(R.color.transparent)
                        .into((ImageView) helper.getView(R.id.iv_badge));
            } else {
                helper.setGone(R.id.iv_badge, true);
            }
        }

        GlideApp.with(getContext())
                .load(item.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into((RoundedImageView) helper.getView(R.id.riv_avatar));

        helper.setText(R.id.tv_nickname, item.getNickName());

        ImageView ivAuth = helper.getView(R.id.iv_certified);
        // Sex 2 selects the female selector and any other value the male one. The selected state,
        // set for identityAuth 2, picks the certified image from that selector.
        helper.setImageResource(R.id.iv_certified, item.getSex() == 2 ? R.drawable.selector_female_auth_status :
                R.drawable.selector_male_auth_status);

        ivAuth.setSelected(item.getIdentityAuth() == 2);

        TextView tvAgeAndHeight = helper.getView(R.id.tv_age_and_height);
        // Age 25 and height 170 give "25·170cm".
        tvAgeAndHeight.setText(String.format("%1$s·%2$scm", item.getAge(), item.getHeight()));
        Drawable drawable = getContext().getDrawable(item.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // setCompoundDrawables draws using the bounds set here, so the sex icon is shown at 10dp
        // square whatever its intrinsic size.
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tvAgeAndHeight.setCompoundDrawables(drawable, null, null, null);

        TextView tvPraiseCount = helper.getView(R.id.tv_praise_count);
        tvPraiseCount.setText(StringUtils.formatCount(item.getPraiseNum()));
        // hasPraised 1 switches both the count colour and the icon to the liked look. Any other
        // value uses the neutral colour and the outline icon.
        tvPraiseCount.setTextColor(item.getHasPraised() == 1 ? getContext().getResources().getColor(R.color.color_FF335B) :
                getContext().getResources().getColor(R.color.color_1E1E1E));

        helper.setImageResource(R.id.iv_praise_icon, item.getHasPraised() == 1 ?
                R.mipmap.ic_dynamic_praise : R.mipmap.ic_dynamic_un_praise);

        helper.setText(R.id.tv_comment_count, StringUtils.formatCount(item.getCommentNum()));

        helper.setText(R.id.tv_date, item.getPushTime());

        if (TextUtils.isEmpty(item.getContent())) {
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getContent());
        }

        // The image loader is set again on every bind, so each recycled grid gets a fresh
        // NineGridGlideImageLoader.
        NineGridView nineGridView = helper.getView(R.id.nine_grid);
        nineGridView.setImageLoader(new NineGridGlideImageLoader());

        // Type 1 is text only, type 2 shows the picture grid, and type 3 shows a video cover. The
        // video container is hidden in types 1 and 2, and the grid is hidden in type 3.
        switch (item.getType()) {
            case 1:
                nineGridView.setVisibility(View.GONE);
                helper.setGone(R.id.cl_video, true);
                break;
            case 2:
                List<Illustration> pics = item.getPics();
                if (pics == null || pics.size() == 0) {
                    nineGridView.setVisibility(View.GONE);
                } else {
                    nineGridView.setVisibility(View.VISIBLE);
                    // A new click adapter is created per bind and captures this item's pics and
                    // row view. When a picture is tapped, the picture bounds are measured before
                    // the preview starts, and the preview opens at the tapped index with dot
                    // indicators. The cast requires the adapter's context to be an Activity.
                    nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), pics) {
                        @Override
                        public void onItemClick(Context context, NineGridView nineGridView, int index, List<Illustration> illustrationList) {
                            super.onItemClick(context, nineGridView, index, illustrationList);
                            updateImageBounds(0, pics, helper.itemView);
                            GPreviewBuilder.from((Activity) DynamicAdapter.this.getContext())
                                    .setData(illustrationList)
                                    .setCurrentIndex(index)
                                    .setIndicatorType(GPreviewBuilder.IndicatorType.Dot)
                                    .start();
                        }
                    });
                }
                helper.setGone(R.id.cl_video, true);
                break;
            case 3:
                nineGridView.setVisibility(View.GONE);
                // Only the first entry's cover URL is used. An empty or null list hides the video
                // container and leaves the switch early.
                List<Illustration> videoPic = item.getPics();
                if (videoPic == null || videoPic.size() == 0) {
                    helper.setGone(R.id.cl_video, true);
                    break;
                }
                helper.setGone(R.id.cl_video, false);
                GlideApp.with(getContext())
                        .load(videoPic.get(0).getCoverUrl())
                        .error(R.mipmap.default_video)
                        .placeholder(R.mipmap.default_video)
                        .into((RoundedImageView) helper.getView(R.id.riv_video_cover));
                break;
        }
    }

    /**
     * 设置九宫格中各图片在屏幕上的可见区域
     *
     * @param clickIv       起始下标
     * @param illustrations 图片列表
     * @param rootView      根视图
     */
    private void updateImageBounds(int clickIv, List<Illustration> illustrations,
                                   View rootView) {
        // Starting at clickIv, this looks up grid child i for each picture and stores that child's
        // global visible rectangle on the picture. If the root view is null or the grid has no
        // child at that index, the picture gets an empty Rect. For example, with five pictures but
        // only four grid children, the fifth picture gets an empty Rect.
        for (int i = clickIv; i < illustrations.size(); i++) {
            Rect bounds = new Rect();
            if (rootView != null) {
                NineGridView nineGridView = rootView.findViewById(R.id.nine_grid);
                ImageView thumbView = (ImageView) nineGridView.getChildAt(i);
                if (thumbView != null) {
                    thumbView.getGlobalVisibleRect(bounds);
                }
            }
            illustrations.get(i).setBounds(bounds);
        }

    }

}
