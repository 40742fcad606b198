/*
 * Displays the page given by the "url" argument in a DWebView with JavaScript, DOM storage and a
 * JS bridge object enabled, and reports taps on the back view to an optional ClickListener.
 * onInitView configures the settings and clients and then loads the url. onPause and onResume
 * forward the lifecycle to the web view. onDestroyView stops and destroys the web view and nulls
 * the field, which is why the lifecycle methods check it for null.
 */
package com.yz.live.livecp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.JsApi;
import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class RulesFragment extends BaseFragment {

	public static final String TAG = "PkRulesFragment";

	@BindView(R.id.web)
	public DWebView web;
	@BindView(R.id.av_back)
	public View back;

	public ClickListener clickListener;

	/**
	 * The url is stored under "url"; without arguments onInitView loads nothing.
	 */
	public static RulesFragment newInstance(String url) {
		Bundle bundle = new Bundle();
		RulesFragment fragment = new RulesFragment();
		bundle.putString("url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getContentViewLayoutID() {
		return R.layout.live_fragment_rules;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The field is nulled after destroy, so later onPause or onResume calls skip the web view
		// instead of touching a destroyed one.
		if (web != null) {
			web.removeAllViews();
			web.stopLoading();
			web.getSettings().setJavaScriptEnabled(false);
			web.destroy();
			web = null;
		}
	}

	@Override
	public void onInitView() {
		WebSettings settings = web.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// js必须要设置
		settings.setJavaScriptEnabled(true);

		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setBlockNetworkImage(false);//是否阻止加载网络图片  协议http or https
		// Blocks HTTP resources on HTTPS pages; this setting exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		// 设置背景色透明
		web.setBackgroundColor(0);
		// 注册JS交互对象
		web.addJavascriptObject(new JsApi(null), null);

		//设置 缓存模式
		if (NetworkUtils.isConnected()) {
			//缓存模式：LOAD_DEFAULT
			web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			//缓存模式：LOAD_CACHE_ELSE_NETWORK
			web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// Only URLs that start with http stay in the WebView; for any other scheme, such
				// as a tel: link, this returns true and the link is not loaded.
				if (request.getUrl().toString().startsWith("http") || request.getUrl().
						toString().startsWith("https")) {
					return false;
				} else {
					return true;
				}
			}
		});

		web.setWebChromeClient(new WebChromeClient());

		// Without arguments the page stays blank.
		if (getArguments() != null) {
			String url = getArguments().getString("url");
			web.loadUrl(url);
		}


	}

	@Override
	public void onInitLazyData() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Exceptions from pausing the web view are printed instead of propagating out of the
		// fragment lifecycle.
		try {
			if (web != null) {
				web.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (web != null) {
				web.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.av_back)
	public void onViewClicked() {
		// Passes the back view's id so that a single listener can tell which view was clicked.
		ClickListener listener = clickListener;
		if (listener != null) {
			listener.onClick(back.getId());
		}
	}


	public interface ClickListener {
		void onClick(int clickId);
	}

}
