/*
 * SmartRefreshLayout footer reduced to one centered image: the classic footer's arrow view shows a
 * fixed image and its title text is hidden. The state, animation and finish callbacks are
 * overridden with empty or constant bodies, so the classic footer's reactions to them do not run.
 */
package com.yz.live.basiclib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.yz.live.yequ.R;

public class LiveRoomRefreshFooter extends ClassicsFooter {

    public LiveRoomRefreshFooter(Context context) {
        this(context, null);
    }

    public LiveRoomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mArrowView and mTitleText are created by the superclass constructor, so these calls must
        // come after super.
        mArrowView.setImageResource(R.mipmap.ic_room_default_bottom);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mArrowView.setLayoutParams(layoutParams);
        mTitleText.setVisibility(View.GONE);
    }




    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Reports the no-more-data flag as handled without changing the footer's look.
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A return of 0 asks the layout for no extra delay after the load finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * {@link ClassicsFooter#setPrimaryColors(int...)}
     * 仅在特定的 SpinnerStyle 下才设置背景色
     *
     * @param primaryColors 背景颜色
     */
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... primaryColors) {
        // In other spinner styles, the footer keeps its existing background.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(primaryColors);
        }
    }
}
