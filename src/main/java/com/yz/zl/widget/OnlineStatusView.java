/*
 * Shows one status icon picked from an online-type code, read from the view's XML attribute or set
 * later from an enum. Every constructor funnels into initView, which reads the attribute, inflates
 * the layout into this view and applies the code.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yz.zl.R;

public class OnlineStatusView extends ConstraintLayout {

    public int onlineType;

    public ImageView statusView;

    /**
     * Only the four-argument constructor sets this, before initView runs; otherwise it stays 0,
     * meaning no default style resource.
     */
    private int defStyleRes;

    public OnlineStatusView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public OnlineStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public OnlineStatusView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public OnlineStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.defStyleRes = defStyleRes;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OnlineStatusView, defStyleAttr, defStyleRes);
        // Index 0 is the first attribute of the styleable; when it is not set the code is 0, which
        // falls to the default branch and shows the online icon.
        onlineType = ta.getInteger(0, 0);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_online_status_view, this, true);
        statusView = findViewById(R.id.iv_status);
        // Must follow findViewById, since applying the code needs statusView.
        setOnlineType(onlineType);

    }

    private void setOnlineType(int onlineTypeEnum) {
        this.onlineType = onlineTypeEnum;
        // Codes 1 to 4 map to online, busy, offline and live; any other code, such as 0 or 7,
        // shows online.
        switch (onlineType) {
            case 1:
                statusView.setImageResource(R.mipmap.ic_status_online);
                break;
            case 2:
                statusView.setImageResource(R.mipmap.ic_status_busy);
                break;
            case 3:
                statusView.setImageResource(R.mipmap.ic_status_offline);
                break;
            case 4:
                statusView.setImageResource(R.mipmap.ic_status_live);
                break;
            default:
                statusView.setImageResource(R.mipmap.ic_status_online);
                break;
        }
    }

    public void setOnlineType(CustomTypeEnum.OnlineTypeEnum onlineTypeEnum) {
        setOnlineType(onlineTypeEnum.getValue());
    }

}
