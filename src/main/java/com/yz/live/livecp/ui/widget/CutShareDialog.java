/*
 * Builds a full-width screenshot-share dialog. The Builder collects an optional bitmap and
 * listeners, and create inflates the layout. setupViews binds the views and sizes the preview,
 * then the dialog receives the content and its window width is set to the screen width. The
 * preview height is computed so the screenshot keeps the aspect ratio of the visible screen. The
 * close button dismisses the dialog and then notifies the close listener.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basiclib.utils.SelfBarUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

//截图分享弹窗
public class CutShareDialog extends Dialog
{

	public interface OnShareItemClickListener
	{


	}


	public interface OnCloseClickListener
	{
		/**
		 * Called right after the close button has dismissed the dialog.
		 */
		void onCloseClick();
	}

	public CutShareDialog(@NonNull Context context)
	{
		super(context);
	}

	public CutShareDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
	}

	public CutShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	public static class Builder
	{
		public Drawable drawable;
		public Bitmap bitmap;
		/**
		 * Set by create before setupViews runs, so the close button's handler can dismiss it. Each
		 * create call replaces it with a new dialog.
		 */
		public CutShareDialog dialog;
		public Context context;
		public View contentView;
		public OnCloseClickListener closeListener;
		public OnShareItemClickListener shareItemListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setDrawable(Drawable drawable)
		{
			this.drawable = drawable;
			return this;
		}

		public Builder setBitmap(Bitmap bitmap)
		{
			this.bitmap = bitmap;
			return this;
		}

		public ImageView cutBgImage;
		public ImageView closeButton;
		public TextView shareWxView;
		public TextView shareCircleView;
		public TextView shareQqView;
		public TextView shareQqZoneView;
		public TextView shareOtherView;

		public Builder setCloseClickListener(OnCloseClickListener listener)
		{
			this.closeListener = listener;
			return this;
		}

		public Builder setShareItemClickListener(OnShareItemClickListener listener)
		{
			this.shareItemListener = listener;
			return this;
		}

		private void setupViews(View contentView)
		{
			// The context must be an Activity, or this cast throws ClassCastException.
			Window activityWindow = ((Activity) this.context).getWindow();
			// Despite its name, this holds whether the navigation bar is visible. When true, the
			// bar's height is subtracted from the usable screen height below.
			boolean springBoardUnVisible = SelfBarUtils.isNavBarVisible(this.context, activityWindow);
			int statusBar = springBoardUnVisible ? SelfBarUtils.getNavBarHeight(this.context) : 0;

			//根据图片的宽高的比例重新给控件赋值高度,图片为经过截取后的
			//总宽减去左右两个margin弧度值得到的图片宽度
			int kr = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(59 * 2);
			// Scales the usable height (screen minus status bar minus visible navigation bar) by
			// preview width over screen width. The multiplication comes before the integer
			// division to keep precision. Example: a 1080x2340 screen at density 3 gives kr = 1080
			// - 354 = 726, and with a 72 px status bar and no navigation bar, kh = 2268 * 726 /
			// 1080 = 1524.
			int kh = (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - statusBar) * kr / ScreenUtils.getScreenWidth();

			closeButton = contentView.findViewById(R.id.iv_close);
			cutBgImage = contentView.findViewById(R.id.iv_cut_bg);
			shareWxView = contentView.findViewById(R.id.tv_share_wx);
			shareCircleView = contentView.findViewById(R.id.tv_share_circle);
			shareQqView = contentView.findViewById(R.id.tv_share_qq);
			shareQqZoneView = contentView.findViewById(R.id.tv_share_qq_zone);

			// The preview's parent in the layout must be a ConstraintLayout for this cast to
			// succeed.
			ViewGroup.MarginLayoutParams cutBgImageParams = (ConstraintLayout.LayoutParams) cutBgImage.getLayoutParams();
			cutBgImageParams.height = kh;
			cutBgImage.setLayoutParams(cutBgImageParams);
			// Without a bitmap, the image keeps whatever the layout specifies but still gets the
			// computed height.
			if (bitmap != null)
			{
				cutBgImage.setImageBitmap(bitmap);
			}

			closeButton.setOnClickListener(v ->
			{
				//关闭按钮
				dialog.dismiss();
				if (closeListener != null)
				{
					closeListener.onCloseClick();
				}
			});

			shareWxView.setOnClickListener(v ->
			{


			});
			shareCircleView.setOnClickListener(v ->
			{


			});

			shareQqView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

				}
			});

			shareQqZoneView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

				}
			});

		}

		public CutShareDialog create()
		{
			dialog = new CutShareDialog(context, R.style.LiveCutDialogStyle);
			this.contentView = LayoutInflater.from(context).inflate(R.layout.live_dialog_cut_share, null);
			setupViews(this.contentView);
			dialog.setContentView(this.contentView);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// Makes the dialog span the full screen width. This is set after setContentView, so
			// the window already holds the content.
			params.width = ScreenUtils.getScreenWidth();
			window.setAttributes(params);
			return dialog;
		}
	}
}
