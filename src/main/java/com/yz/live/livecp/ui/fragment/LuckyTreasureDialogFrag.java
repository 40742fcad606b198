/*
 * Shows a web page in a dialog sized as a fixed-ratio portrait box at the top of the screen. The
 * URL comes from the arguments, with the user's tokens appended. newInstance puts the URL and user
 * type in the arguments and sets the callback on the instance. onViewCreated binds the views, then
 * setupWebContent configures the web view and loads the page, and onActivityCreated sizes the
 * window. Page script calls gotoSendGift, which reaches the host only for user type 0, and
 * showSafely removes any instance with the same tag before showing.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import wendu.dsbridge.DWebView;

public class LuckyTreasureDialogFrag extends DialogFragment {

    public static final String TAG = LuckyTreasureDialogFrag.class.getSimpleName();
    /**
     * Argument key for the URL that setupWebContent loads.
     */
    public static final String TITLE_ARG_KEY = "EXTRA_TITLE";
    public static final String USER_TYPE_KEY = "USER_TYPE";

    @BindView(R.id.close_img)
    public ImageView closeImg;
    @BindView(R.id.webView)
    public DWebView webView;
    public Unbinder unbinder;
    public WebViewCallback callback;
    /**
     * Read from the arguments; gotoSendGift reaches the callback only when this is 0.
     */
    public int userType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LiveCustomDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's window exists at this point, so it can be resized here.
        adjustWindowSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_lucky_treasure, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here and unbound in onDestroyView, so the view fields are valid only
        // between the two.
        unbinder = ButterKnife.bind(LuckyTreasureDialogFrag.this, view);
        setupWebContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupWebContent() {
        closeImg.setOnClickListener(v -> dismiss());
        // With no arguments, the close button still works but the web view is neither configured
        // nor loaded.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        initWebView();
        String url = args.getString(TITLE_ARG_KEY);
        userType = args.getInt(USER_TYPE_KEY);
        // The tokens are added after "?", read at load time; a null URL argument becomes the text
        // "null".
        webView.loadUrl(url + "?access_token=" + YzUserManager.getAccessToken() + "&refresh_token=" + YzUserManager.getSessionToken());
    }

    /**
     * The URL and user type go into the arguments, which survive recreation; the callback is set
     * only on this instance.
     */
    public static LuckyTreasureDialogFrag newInstance(String url, int userType, WebViewCallback callback) {
        LuckyTreasureDialogFrag freg = new LuckyTreasureDialogFrag();
        Bundle args = new Bundle();
        args.putString(TITLE_ARG_KEY, url);
        args.putInt(USER_TYPE_KEY, userType);
        freg.setArguments(args);
        freg.setCallback(callback);
        return freg;
    }

    private void adjustWindowSize() {
        Window mWindow = getDialog().getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // The width is 78.4% of the screen, truncated, and the height is 1.94915 times that
            // width. On a 1080 px screen, 846.72 becomes 846 and 846*1.94915 = 1648.98 becomes
            // 1648.
            double width = (int) (ScreenUtils.getScreenWidth() * 0.784);
            lp.width = (int)Math.floor(width);
            lp.height = (int) (width * 1.94915);
            lp.gravity = Gravity.TOP;
            mWindow.setAttributes(lp);
        }
    }

    @JavascriptInterface
    public void gotoSendGift(Object object) {
        // The callback runs before dismiss. If the callback is null or userType is not 0, the call
        // does nothing and the dialog stays open.
        if (callback != null && userType == 0) {
            callback.gotoSendGift();
            dismiss();
        }
    }

    @SuppressLint("MissingPermission")
    public void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                YzLogUtils.logMessage("-------->onPageFinished");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            // Every navigation, whatever its host, loads in this same web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.addJavascriptObject(this, null);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // Lets the page start media playback without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (NetworkUtils.isConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * A previous fragment with the same tag is removed before this one is shown. Any exception,
     * such as one after state is saved, is printed and swallowed, so the dialog may not appear.
     */
    public void showSafely(FragmentManager manager) {
        try {
            Fragment preVideoFrag = manager.findFragmentByTag(TAG);
            FragmentTransaction ft;
            if (preVideoFrag != null) {
                ft = manager.beginTransaction();
                ft.remove(preVideoFrag).commit();
            }
            show(manager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WebViewCallback {
        void gotoSendGift();
    }
}
