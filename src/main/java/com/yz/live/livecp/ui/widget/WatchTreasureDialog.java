/*
 * Shows the first award from a list won while watching, in a centred, undimmed dialog 235 dp wide
 * with a transparent background. Only the first constructor supplies the list and the click
 * listener. The other two leave both null, so bindAward returns early and the action button gets
 * no handler. When an award is shown, tapping the action button calls the listener first and then
 * dismisses the dialog.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.WatchTreasureResultBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 看秀获得的宝箱弹窗
 */
public class WatchTreasureDialog extends Dialog {

    public List<WatchTreasureResultBean> awards;
    public OnTreasureClickListener clickListener;

    public WatchTreasureDialog(@NonNull Context context, List<WatchTreasureResultBean> awards, OnTreasureClickListener onTreasureClickListener) {
        super(context);
        this.awards = awards;
        this.clickListener = onTreasureClickListener;
    }

    public WatchTreasureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public WatchTreasureDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_watch_treasure);
        // Binding runs right after setContentView because it looks up views in the inflated
        // layout.
        bindAward();
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置对话框的位置
            lp.gravity = Gravity.CENTER;
            // 设置宽度
            lp.width = SizeUtils.dp2px(235);
            // A dim amount of zero leaves the content behind the dialog undarkened.
            window.setDimAmount(0f);
            // 设置自定义动画
            window.setWindowAnimations(R.style.common_dialog_bottom);
            // 设置透明背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The edited attributes take effect only once they are written back here.
            window.setAttributes(lp);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 导航栏颜色
                window.setNavigationBarColor(Color.parseColor("#ffffff"));
            }
        }
    }

    private void bindAward() {
        // A null or empty list leaves the image and name unset and the action button without a
        // listener.
        if (awards == null || awards.size() == 0) {
            return;
        }
        ImageView image = findViewById(R.id.iv);
        TextView name = findViewById(R.id.tv_name);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
                dismiss();
            }
        });
        // Only element 0 is shown, so with three awards the second and third are not displayed.
        GlideApp.with(image).load(awards.get(0).getAwardImage()).into(image);
        name.setText(awards.get(0).getAwardName());
    }

    /**
     * 宝箱点击事件
     */
    public interface OnTreasureClickListener {
        /**
         * Called on the action tap, before the dialog dismisses itself.
         */
        void onClick();
    }
}
