/*
 * Shows a verified or unverified badge: one flag drives both the selected state of the background
 * and label and the label's Chinese text. The flag starts from a styled XML attribute, the layout
 * is inflated into this view, and setHasAuth applies the flag once the child views exist; later
 * calls to setHasAuth update the badge at run time.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yz.zl.R;

public class AuthStatusView extends ConstraintLayout {
    public int authType;
    public boolean hasAuth; //是否认证了
    public TextView statusText;
    public ConstraintLayout background;

    public AuthStatusView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AuthStatusView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AuthStatusView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public AuthStatusView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // defStyleRes goes to the superclass only; init reads attributes with a style resource of
        // 0.
        init(context, attrs, defStyleAttr);
    }

    @Deprecated
    private void setAuthType(CustomTypeEnum.AuthTypeEnum authTypeEnum) {
        // Delegates to the int overload using the enum's numeric value.
        setAuthType(authTypeEnum.getValue());
    }

    @Deprecated
    private void setAuthType(int type) {
        this.authType = type;
        // Only 0 means verified; 1 and every other value get the unverified look.
        switch (type) {
            case 0:
                background.setSelected(true);
                statusText.setSelected(true);
                statusText.setText("已认证");
                break;
            case 1:
                background.setSelected(false);
                statusText.setSelected(false);
                statusText.setText("未认证");
                break;
            default:
                background.setSelected(false);
                statusText.setSelected(false);
                statusText.setText("未认证");
                break;
        }
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
        background.setSelected(hasAuth);
        statusText.setSelected(hasAuth);
        statusText.setText(hasAuth ? "已认证" : "未认证");
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Index 0 is the first attribute of the AuthStatusView styleable, read as a boolean that
        // defaults to false when it is not set.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AuthStatusView, defStyle, 0);
        hasAuth = t.getBoolean(0, false);
        t.recycle();

        // Inflation must come before the lookups and before setHasAuth, which dereferences
        // background and statusText.
        LayoutInflater.from(context).inflate(R.layout.layout_auth_status_view, this, true);
        background = ((ConstraintLayout) findViewById(R.id.cl_bg));
        statusText = ((TextView) findViewById(R.id.tv_auth_state));

        setHasAuth(hasAuth);
    }
}
