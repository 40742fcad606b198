package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WeChat callback screen, the base of the app's WXEntryActivity.
 */
public class WXCallbackActivity extends Activity {
}
