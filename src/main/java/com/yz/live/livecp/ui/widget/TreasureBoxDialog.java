/*
 * Shows a treasure box result in a dialog, choosing which views to reveal by an integer type set
 * through one of two constructors. The first constructor fills the title, image URL and tip for
 * award types 1 and 2. The second fills only a message, for type 3. onCreate inflates the layout
 * and then setupViews reads those fields, so they must be set before the dialog is first shown.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

public class TreasureBoxDialog extends Dialog {

    public int type;
    public String title;
    public String imageUrl;
    public String tip;
    public String message;

    public TreasureBoxDialog(@NonNull Context context, int type, String title, String imageUrl, String tip) {
        super(context, R.style.MyCommonDialogStyle);
        this.type = type;
        this.title = title;
        this.imageUrl = imageUrl;
        this.tip = tip;
    }

    public TreasureBoxDialog(@NonNull Context context, int type, String message) {
        super(context, R.style.MyCommonDialogStyle);
        this.type = type;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_treasure_box);
        setupViews();
    }

    private void setupViews() {
        // Type 1 reveals the hint and falls through into type 2's award views, and type 3 shows
        // only the message. Any other type reveals nothing, though the action button still closes
        // the dialog.
        switch (type) {
            case 1:
                findViewById(R.id.tv_hint).setVisibility(View.VISIBLE);
                // type 1 also shows the award views below
            case 2:
                ((TextView) findViewById(R.id.tv)).setText(title);
                findViewById(R.id.tv).setVisibility(View.VISIBLE);
                GlideApp.with(getContext())
                        .load(imageUrl)
                        .into(((ImageView) findViewById(R.id.iv)));
                findViewById(R.id.iv).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tip)).setText(tip);
                findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_none)).setText(message);
                findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                break;
        }
        findViewById(R.id.tv_action).setOnClickListener(__ -> dismiss());
    }
}
