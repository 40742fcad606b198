/*
 * Shows a bottom sheet 70% of the screen high, with a tab strip over a DSBridge web view; tab i
 * loads the URL of activities.get(i). newInstance stores the list and the starting tab, then shows
 * the sheet, so both fields are set before initView reads them. initView sizes the root, builds
 * the tabs, loads the starting URL and then configures the web view. Pages can close the sheet
 * through the JsApi finishPage callback. onDestroyView detaches that callback and destroys the web
 * view.
 */
package com.yz.live.livecp.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yz.live.basiclib.widget.BaseBottomSheet;
import com.yz.live.basicres.JsApi;
import com.yz.live.basicres.widget.SlidingPureTabLayout;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.yequ.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * T only needs to supply a title for each tab and a URL for its page.
 */
public class ActivityCenterBottomSheet<T extends LiveApiContract.ActivityCenterViewBean> extends BaseBottomSheet {
	@BindView(R.id.tl)
	public SlidingPureTabLayout mTl;
	@BindView(R.id.wv)
	public DWebView mWebView;
	public JsApi jsApi;

	public static final String TAG = ActivityCenterBottomSheet.class.getSimpleName();

	@Override
	public int getLayoutId() {
		return R.layout.bottom_sheet_activity_center;
	}

	@Override
	public void initView() {
		setHideable3(false);
		View rlRoot = contentView.findViewById(R.id.rl_root);
		// Missing layout params are replaced with full-width ones. Either way the height becomes
		// 70% of the screen, e.g. 1400px on a 2000px screen, which matches the window height set
		// in onCreateDialog.
		ViewGroup.LayoutParams params = rlRoot.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenHeight() * 0.7));
		} else params.height = (int)(ScreenUtils.getScreenHeight() * 0.7);
		rlRoot.setLayoutParams(params);

		// Titles follow list order, which is what lets a tab index be used directly as a list
		// index below.
		mTl.setViewPager(getTabTitles());
		mTl.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(final int i) {
				LogUtils.d("图咯哦哦哦：" + i);
				// There is no bounds check, so this relies on the tab count equalling
				// activities.size().
				mWebView.loadUrl(activities.get(i).getUrl());

			}

			@Override
			public void onTabReselect(final int i) {
				LogUtils.d("图咯哦哦哦： --- " + i);
			}
		});
		// selectedTab must lie in 0..size-1, otherwise activities.get throws
		// IndexOutOfBoundsException.
		mTl.setCurrentTab(selectedTab);
		mWebView.loadUrl(activities.get(selectedTab).getUrl());
		GradientDrawable gradientDrawable = new GradientDrawable();
		// The radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
		// only the two top corners are rounded, by 12dp.
		gradientDrawable.setCornerRadii(new float[]{
				SizeUtils.dp2px(12f), SizeUtils.dp2px(12f),
				SizeUtils.dp2px(12f), SizeUtils.dp2px(12f),
				0, 0,
				0, 0
		});
		gradientDrawable.setColor(getResources().getColor(R.color.common_color_40_000000));
		mTl.setBackground(gradientDrawable);

		configureWebView();
	}

	private void configureWebView() {
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBlockNetworkImage(false);
		// Mixed content is blocked: a secure page may not load insecure subresources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// finishPage is the only callback that acts; the other three ignore the page.
		jsApi = new JsApi(new JsApi.CallBack() {
			@Override
			public void call(final Object o) {

			}

			@Override
			public void finishPage() {
				// Dismissal is scheduled on the main thread, since the bridge may call in from
				// another thread. The allowing-state-loss variant avoids an exception when the
				// fragment state is already saved.
				Completable.fromAction(new Action() {
					@Override
					public void run()
							throws Exception {
						dismissAllowingStateLoss();
					}
				}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
			}

			@Override
			public void onPageLoaded() {

			}

			@Override
			public void showShareButton(final String title, final String desc, final String imgUrl, final String targetUrl) {

			}
		});
		mWebView.addJavascriptObject(jsApi, null);
		if (NetworkUtils.isConnected()) {
			//根据cache-control获取数据。
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			//没网，则从本地获取，即离线加载
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		mWebView.setWebViewClient(new WebViewClient() {


			@Override
			public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
				return !request.getUrl().toString().startsWith("http") && !request.getUrl().toString().startsWith("https");
			}
		});
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (null != window) {
			// The window sits at the bottom at full screen width and 70% height, with no dimming.
			// Its transparent background lets the rounded tab background show through.
			WindowManager.LayoutParams p = window.getAttributes();
			p.gravity = Gravity.BOTTOM;
			p.width = ScreenUtils.getScreenWidth();
			p.height = (int)(ScreenUtils.getScreenHeight() * 0.7);
			window.setDimAmount(0);
			window.setWindowAnimations(R.style.common_dialog_bottom);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(p);
		}
		return dialog;
	}

	/**
	 * Set by newInstance before show; initView and getTabTitles assume the list is non-null.
	 */
	public List<T> activities;
	public int selectedTab;

	private void setSelectedTab(final int selectedTab) {
		this.selectedTab = selectedTab;
	}

	/**
	 * show is the overriding version below, which swallows exceptions, so the returned sheet may
	 * never appear.
	 */
	public static <T extends LiveApiContract.ActivityCenterViewBean> ActivityCenterBottomSheet newInstance(List<T> activities, int selectedTab, FragmentManager fm) {
		ActivityCenterBottomSheet<T> bottomSheet = new ActivityCenterBottomSheet<>();
		bottomSheet.setActivities(activities);
		bottomSheet.setSelectedTab(selectedTab);
		bottomSheet.show(fm, TAG);
		return bottomSheet;
	}

	private String[] getTabTitles() {
		String[] ss = new String[activities.size()];
		for (int i = 0, size = activities.size(); i < size; i++) {
			ss[i] = activities.get(i).getTitle();
		}
		return ss;
	}

	public void setActivities(final List<T> activities) {
		this.activities = activities;
	}

	@Override
	public void show(final FragmentManager manager, final String tag) {
		try {
			super.show(manager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A title-only tab entry; 0 for both icon ids means the tab has no icon resource.
	 */
	public static final class MyCustomTabEntity implements CustomTabEntity {
		public String title;

		public MyCustomTabEntity(final String title) {
			this.title = title;
		}

		@Override
		public String getTabTitle() {
			return title;
		}

		@Override
		public int getTabSelectedIcon() {
			return 0;
		}

		@Override
		public int getTabUnselectedIcon() {
			return 0;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (jsApi != null) jsApi.clearCallBack();
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.stopLoading();
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}
}
