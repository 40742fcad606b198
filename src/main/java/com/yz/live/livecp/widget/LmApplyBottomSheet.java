/*
 * Builds a bottom sheet for a link-mic request, showing the current user's avatar next to an
 * anchor avatar. It is created through BottomSheetBuilder, whose fields private construction
 * copies into the sheet. initView looks up its views from contentView, loads both avatars, and
 * then picks one of two layouts based on type. Type 1 shows a tip with no cancel button; any other
 * type shows the waiting count and a cancel button that forwards to OnCancelClickListener.
 */
package com.yz.live.livecp.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.BaseBottomSheet;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.yequ.R;

public class LmApplyBottomSheet extends BaseBottomSheet {


    public String title;
    /**
     * Picks the layout in initView. The builder defaults it to 1, but the public no-argument
     * constructor leaves it at 0, which selects the waiting-count layout.
     */
    public int type;
    /**
     * Shown only when type is not 1.
     */
    public int waitingCount;
    public OnCancelClickListener cancelListener;
    public int limit;

    public TextView tvNum;
    public TextView tvTip;
    public TextView tvCostTip;
    public TextView tvCancel;
    public RoundedImageView rivAvatarSelf;
    public RoundedImageView rivAvatarAnchor;

    public String anchorAvatar;

    public int getType() {
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_lm_apply;
    }

    /**
     * Copies every builder value once. Later changes to the builder do not reach a sheet that is
     * already built.
     */
    @SuppressLint("ValidFragment")
    private LmApplyBottomSheet(BottomSheetBuilder builder) {
        super();
        this.title = BottomSheetBuilder.getTitle(builder);
        this.type = BottomSheetBuilder.getType(builder);
        this.waitingCount = BottomSheetBuilder.getWaitingCount(builder);
        this.cancelListener = BottomSheetBuilder.getCancelListener(builder);
        this.limit = BottomSheetBuilder.getLimit(builder);
        this.anchorAvatar = BottomSheetBuilder.getAnchorAvatar(builder);
    }

    @Override
    public void initView() {
        rivAvatarSelf = (RoundedImageView) contentView.findViewById(R.id.riv_avatar_self);
        rivAvatarAnchor = (RoundedImageView) contentView.findViewById(R.id.riv_avatar_anchor);

        // Avatar loading is skipped when no context is available. The views below are still looked
        // up and configured either way.
        if (getContext() != null) {
            GlideApp.with(getContext()).load(YzUserManager.getUserInfo().getHeaderImageOriginal())
                    .error(R.mipmap.ic_default_header)
                    .placeholder(R.mipmap.ic_default_header)
                    .into(rivAvatarSelf);
            // With an empty or null anchor URL nothing is loaded, and the anchor view keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(anchorAvatar)) {
                GlideApp.with(getContext()).load(anchorAvatar)
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into(rivAvatarAnchor);
            }
        }

        tvNum = (TextView) contentView.findViewById(R.id.tv_num);
        tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        tvCostTip = (TextView) contentView.findViewById(R.id.tv_cost_tip);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // The listener is read when the click happens, so it may be null. The handler only
        // forwards the click and does not close the sheet itself.
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.OnClick(v);
            }
        });


        if (type == 1) {
            tvNum.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            // The count sits on a second line under the label. For example, waitingCount 3
            // produces the label, a line break, and then "3".
            tvNum.setText("当前等待\n" + waitingCount);
            tvTip.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCancelClickListener {
        void OnClick(View view);
    }

    /**
     * Leaves all fields at Java defaults: type 0, waitingCount 0, no listener and no anchor
     * avatar.
     */
    public LmApplyBottomSheet() {
    }


    public static class BottomSheetBuilder {

        public String title;
        /**
         * Defaults to 1, the tip-only layout, unless setType is called.
         */
        public int type = 1;

        public int waitingCount;
        public OnCancelClickListener cancelListener;
        /**
         * Defaults to 10 and is copied into the sheet's limit field.
         */
        public int limit = 10;
        public String anchorAvatar;

        /**
         * These static readers take the builder as an argument, and the sheet's private
         * constructor uses them to copy each value.
         */
        public static String getTitle(BottomSheetBuilder builder) {
            return builder.title;
        }

        public static int getType(BottomSheetBuilder builder) {
            return builder.type;
        }

        public static int getWaitingCount(BottomSheetBuilder builder) {
            return builder.waitingCount;
        }

        public static OnCancelClickListener getCancelListener(BottomSheetBuilder builder) {
            return builder.cancelListener;
        }

        public static int getLimit(BottomSheetBuilder builder) {
            return builder.limit;
        }

        public static String getAnchorAvatar(BottomSheetBuilder builder) {
            return builder.anchorAvatar;
        }

        /**
         * Every setter returns this, so calls can be chained and finished with build().
         */
        public LmApplyBottomSheet build() {
            return new LmApplyBottomSheet(this);
        }

        public BottomSheetBuilder setAnchorAvatar(String anchorAvatar) {
            this.anchorAvatar = anchorAvatar;
            return this;
        }

        public BottomSheetBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public BottomSheetBuilder setCancelListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }


        public BottomSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        public BottomSheetBuilder setType(int type) {
            this.type = type;
            return this;
        }


        public BottomSheetBuilder setWaitingCount(int waitingCount) {
            this.waitingCount = waitingCount;
            return this;
        }
    }
}
