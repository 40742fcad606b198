/*
 * Shows a result dialog whose content depends on type. Types 1 and 2 show a named gift image over
 * different backgrounds with a "收下" button, and type 3 shows a tip text with a "关闭" button. The
 * content is filled in during onCreate once the layout is set, and the button dismisses the
 * dialog.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

public class GiftAchieveDialog extends Dialog
{


	public int type;//1、2：显示名称和图片 3：显示提示文字
	public String name;//type是1，2 的时候传
	public String imageUrl;
	public String tip;//type是3的时候传

	/**
	 * Used for type 3. Only tip is set, so name and imageUrl stay null.
	 */
	public GiftAchieveDialog(@NonNull Context context, int type, String tip)
	{
		super(context, R.style.MyCommonDialogStyle);
		this.type = type;
		this.tip = tip;
	}

	public GiftAchieveDialog(@NonNull Context context, int type, String name, String url)
	{
		super(context, R.style.MyCommonDialogStyle);
		this.type = type;
		this.name = name;
		this.imageUrl = url;
	}

	private void setupContent()
	{
		TextView actionView = (TextView) findViewById(R.id.tv_action);
		if (type == 1)
		{
			((ImageView) findViewById(R.id.iv_bg)).setImageResource(R.drawable.gift_achieve_redpack);
			// A null URL is replaced by an empty string here, while type 2 passes imageUrl through
			// unchanged.
			GlideApp.with(getContext()).load(imageUrl == null ? "" : imageUrl).into(((ImageView) findViewById(R.id.iv)));
			((TextView) findViewById(R.id.tv_name)).setText(name);
			actionView.setText("收下");
		}
		else if (type == 2)
		{
			((ImageView) findViewById(R.id.iv_bg)).setImageResource(R.drawable.gift_achieve_full);
			GlideApp.with(getContext()).load(imageUrl).into(((ImageView) findViewById(R.id.iv)));
			((TextView) findViewById(R.id.tv_name)).setText(name);
			actionView.setText("收下");
		}
		else if (type == 3)
		{
			((ImageView) findViewById(R.id.iv_bg)).setImageResource(R.drawable.gift_achieve_redpack);
			((TextView) findViewById(R.id.tv_tip)).setText(tip);
			actionView.setText("关闭");
		}
		// Set for every type. Any other type value leaves the layout's default texts and images.
		actionView.setOnClickListener(view -> dismiss());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_gift_achieve);
		setupContent();
	}
}
