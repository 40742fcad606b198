/*
 * Shows a level-up congratulation in which the level string is built into a fixed sentence. The
 * sentence is set in initViews when the dialog is created, and setLevel updates it afterwards. The
 * close button dismisses the dialog. Only the first constructor sets level, so with the others
 * setLevel is what supplies it.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class LevelUpDialog extends Dialog {

    public LevelUpDialog(@NonNull Context context, String level) {
        super(context, R.style.MyCommonDialogStyle);
        this.level = level;
    }

    public LevelUpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LevelUpDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TextView levelText;
    public ImageView closeButton;
    public String level;

    private void initViews() {
        levelText = findViewById(R.id.tv_level_up);
        levelText.setText("恭喜你，升到" + level + "级啦");
        closeButton = findViewById(R.id.iv_level_up_close);
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Stores the level for initViews and, if the views already exist, updates the shown sentence
     * at once.
     */
    public void setLevel(String level) {
        this.level = level;
        if (levelText != null) {
            levelText.setText("恭喜你，升到" + level + "级啦");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_level_up);
        initViews();
    }
}
