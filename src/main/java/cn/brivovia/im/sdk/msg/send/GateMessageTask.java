/*
 * Builds the gate login request, choosing between a one-time reconnect token and the stored user
 * token. It marks the client as certifying, puts the user ID in the common header and device
 * details in ClientInfo. It then places the serialized LoginReq and its full type name into the
 * outgoing PBMessage. MessageHandler's LoginRsp branch handles the reply and saves a fresh
 * reconnect token for the next login. refresh swaps the user and client info so the same task can
 * be reused.
 */
package cn.brivovia.im.sdk.msg.send;

import android.text.TextUtils;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.ClientInfoProviderBean;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pb_msg_gate.Gate;

import sollelio.Comm;

/**
 * 发送登录消息
 */

public class GateMessageTask extends LongLinkTask {

    public static final String TAG = GateMessageTask.class.getSimpleName();

    public ClientInfoProviderBean mClientInfoProviderBean;

    public long mLoginUserId = 0;

    public GateMessageTask(long loginUserId, ClientInfoProviderBean clientInfoProviderBean) {
        this.mLoginUserId = loginUserId;
        this.mClientInfoProviderBean = clientInfoProviderBean;
    }

    /**
     * Sets the same fields as the constructor; the new values take effect at the next onPreEncode.
     */
    public void refresh(long loginUserId, ClientInfoProviderBean clientInfoProviderBean) {
        this.mLoginUserId = loginUserId;
        this.mClientInfoProviderBean = clientInfoProviderBean;
    }

    /**
     * 拼包
     *
     * @param pbMessageBuilder 长链的包
     */
    @Override
    public void onPreEncode(Comm.PBMessage.Builder pbMessageBuilder) {

        // The state changes before any token check, so it is set even when the method returns
        // early.
        IMClient.getInstance().setStatusState("STATE_CERTIFYING");

        String token = "";
        try {
            // The stored user token is URL-encoded as UTF-8; if encoding fails it stays empty,
            // which the checks below treat as having no token.
            token = URLEncoder.encode(IMKVUtil.getInstance().getToken(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        String imTempToKen = IMKVUtil.getInstance().getIMTempToken();

        //pb1.验证消息（登录）
        Lg.d(TAG, "onPreEncode | " + mLoginUserId + " | " + !TextUtils.isEmpty(token) + " | " + !TextUtils.isEmpty(imTempToKen));

        Gate.LOGIN_TOCKEN_TYPE loginTockeTypet = null;
        // A reconnect token takes priority and is sent as stored, not URL-encoded. It is cleared
        // at once, so the next login falls back to the user token unless a new login response
        // stores another.
        if (!TextUtils.isEmpty(imTempToKen)) {

            //用完后就清除，等下次再申请
            IMKVUtil.getInstance().saveImTempToken("");

            loginTockeTypet = Gate.LOGIN_TOCKEN_TYPE.LOGIN_TOCKEN_TYPE_IM;
            token = imTempToKen;
        } else if (TextUtils.isEmpty(token)) {
            Lg.d(TAG, "token 为空");
            // With neither token, the method returns and leaves the message builder unfilled.
            return;
        } else {
            loginTockeTypet = Gate.LOGIN_TOCKEN_TYPE.LOGIN_TOCKEN_TYPE_UNI_USER;
        }

        //1.数据头
        Comm.PBCommData pbCommData = Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(false) //是否需要读取回执
                .setAppId(Long.parseLong("0")) //应用 ID 占位
                .setSrcId(mLoginUserId)
                .build();

        // 2. 设置好客户端信息
        Gate.ClientInfo clientInfo = Gate.ClientInfo.newBuilder()
                .setModelTypeValue(mClientInfoProviderBean.modelType)
                .setPackageName(parseNull(mClientInfoProviderBean.packageName))
                .setSystemVersion(String.valueOf(mClientInfoProviderBean.systemVersion))
                .setPhoneModels(parseNull(mClientInfoProviderBean.phoneModel))
                .setAppVersion(String.valueOf(mClientInfoProviderBean.appVersion))
                .setSystemName(parseNull(mClientInfoProviderBean.systemName))
                .setIdentifier(parseNull(mClientInfoProviderBean.identifier))
                .setXChannel(parseNull(mClientInfoProviderBean.channel))
                .build();

        //3.设置消息内容
        Gate.LoginReq loginReq = Gate.LoginReq.newBuilder()
                .setToken(token)
                .setTokenType(loginTockeTypet)
                .setClientInfo(clientInfo)
                .build();

        //4.把数据头和具体数据放到PBMessage里面
        pbMessageBuilder.setPbCommData(pbCommData)
                .setPbName(loginReq.getDescriptorForType().getFullName())//设置消息名称
                .setPbData(loginReq.toByteString());//设置消息内容


    }

    /**
     * Protobuf string setters reject null, so null client-info fields are sent as empty strings.
     */
    private String parseNull(String objStr) {

        return null == objStr ? "" : objStr;
    }


}
