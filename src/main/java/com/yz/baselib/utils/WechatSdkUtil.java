/*
 * Bridges the app and the WeChat Open SDK: it starts mini-program launches and payments through
 * the shared wxApi handle, checks whether the WeChat client is installed, and turns the payment
 * callback intent into a local broadcast. wxApi must be assigned elsewhere before
 * launchMiniProgram or sendPayRequest runs, because both call it directly. Both also unregister
 * wxApi and register it again with the given app id before sending, so the latest call decides
 * which app id is active.
 */
package com.yz.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yz.baselib.base.Constants;

import java.util.List;

public class WechatSdkUtil {

	public static final String PAY_RESULT_ACTION = "com.pay.talk.result";
	/**
	 * Shared SDK handle. It stays null until outside code assigns it.
	 */
	public static IWXAPI wxApi;

	/**
	 * 处理微信支付回调，广播支付结果后关闭页面
	 */
	public static void onPayFinish(Activity activity, Intent inetnt) {
		// Without extras both values stay 0, so the type test below fails, nothing is broadcast
		// and the page still closes.
		int errCode = 0;
		int type = 0;
		if (null != inetnt && null != inetnt.getExtras()) {
			errCode = inetnt.getExtras().getInt("_wxapi_baseresp_errcode");
			type = inetnt.getExtras().getInt("_wxapi_command_type");
		}
		LogUtils.verbose("WXPayEntryActivity","onPayFinish,errCode=" + errCode);
		Intent intent = new Intent(PAY_RESULT_ACTION);
		// 支付
		if (type == 5) {
			// Only the common-error, success and user-cancel codes are broadcast, each with action
			// PAY_RESULT_ACTION and the code stored under "wechat_pay_result". Any other code
			// closes the page without a broadcast.
			switch (errCode) {
				case BaseResp.ErrCode.ERR_COMM:
					intent.putExtra("wechat_pay_result", errCode);
					activity.sendBroadcast(intent);
					LogUtils.debug("WXPayEntryActivity","ERR_COMM");
					break;
				case BaseResp.ErrCode.ERR_OK:  // 成功
					intent.putExtra("wechat_pay_result", errCode);
					activity.sendBroadcast(intent);
					LogUtils.debug("WXPayEntryActivity","ERR_OK");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:  // 取消
					intent.putExtra("wechat_pay_result", errCode);
					activity.sendBroadcast(intent);
					LogUtils.debug("WXPayEntryActivity","ERR_USER_CANCEL");
					break;
				default:
					break;
			}
		}
		// Runs on every path, so the callback page never stays open.
		activity.finish();
	}

	/**
	 * 判断手机是否安装微信客户端
	 */
	public static boolean isWechatInstalled(Context context) {
		// Scans the installed packages for the WeChat package name and returns false when the list
		// is null or lacks that name.
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				if ("com.tencent.mm".equals(packages.get(i).packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 跳转微信小程序
	 *
	 * @param appId
	 *            开放平台appId
	 * @param miniProgramId
	 *            目标小程序原始Id
	 * @param path
	 *            目标小程序的路径
	 */
	public static void launchMiniProgram(String appId, String miniProgramId, String path) {
		// Overwrites the global app id, so later code that reads Constants.WECHAT_APP_ID sees this
		// value.
		Constants.WECHAT_APP_ID = appId;
		wxApi.unregisterApp();
		wxApi.registerApp(appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = miniProgramId; // 小程序原始Id
		req.path = path;
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		wxApi.sendReq(req);
	}

	/**
	 * 发起微信支付
	 */
	public static void sendPayRequest(String appId,String partnerId,String prepayId,String nonceStr, String sign,String timeStamp) {
		wxApi.unregisterApp();
		wxApi.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;//微信支付appid
		req.partnerId = partnerId;//商户号
		req.prepayId = prepayId;//预付款Id
		// Fixed package value that WeChat Pay expects for in-app payments.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;//随机数
		req.timeStamp = timeStamp;//时间戳
		req.sign = sign;
		wxApi.sendReq(req);
	}
}
