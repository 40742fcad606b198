/*
 * Receives WeChat SDK callbacks in an activity. On creation it re-registers the shared API object
 * from WechatSdkUtil under one of two app IDs, then passes the launching intent to the SDK, which
 * calls onReq or onResp on this instance. onNewIntent does the same for later intents, and every
 * response closes the activity.
 */
package com.altaro.dsvre.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.Constants;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.zl.activity.LoginTypeAct;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WechatSdkUtil.wxApi;
        // Unregistering first means the shared object is registered afresh with the ID chosen
        // below, whatever it held before.
        api.unregisterApp();
        // The pay app ID is used only while BaseAppManager finds a LoginTypeAct; otherwise the
        // regular ID applies.
        if(BaseAppManager.getInstance().findActivity(LoginTypeAct.class.getSimpleName())!= null){
            api.registerApp(Constants.WECHAT_PAY_APP_ID);
        }else{
            api.registerApp(Constants.WECHAT_APP_ID);
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent instead of the
        // creating one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.debug("ccc0326", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.debug("ccc0326", "onResp");
        String extMsg = "";
        // The cast below is guarded by this type check, so other response types never reach it.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            extMsg = launchMiniProgramResp.extMsg;
        }
        // Runs for every response type, so any callback ends the activity.
        finish();
    }

}
