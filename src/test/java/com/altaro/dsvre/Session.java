package com.altaro.dsvre;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.AppUtils;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.yz.baselib.base.UserManager;

import server.Rec;
import server.Store;

/** A signed-in session of an account that the backend stand-in holds, as a login leaves it. */
public final class Session {
    private Session() {
    }

    /** Registers an account of that sex (1 male, 2 female) in the stand-in and stores its session in the app. */
    public static Rec logIn(int sex) {
        Rec account = Store.get().createUser(Rec.of("sex", sex, "nickname", "测试" + sex));
        UserManager.setUid(account.l("id"));
        UserManager.setToken(account.s("token"));
        UserManager.setFid(account.s("yxId"));
        UserManager.setYxToken(account.s("yxToken"));
        UserManager.setImId(account.l("imId"));
        UserManager.setImToken(account.s("imToken"));
        UserManager.setSex(sex);
        UserManager.setKfId(Store.get().serviceAccount().l("imId"));
        // an account that signed in agreed to the terms on its first start, on this version of the app
        UserManager.setProtocolAgreed(true);
        UserManager.setAppVersion(AppUtils.getAppVersionCode());
        return account;
    }

    /** Drops the chat store the last test opened, so the next one opens its own (for the session's uid). */
    public static void forgetChatStore() {
        GreenDaoManager.instance = null;
        GreenDaoManager.openHelper = null;
        GreenDaoManager.daoMaster = null;
        GreenDaoManager.daoSession = null;
    }

    /**
     * Logs the signed-in account in to the IM server stand-in as the login screens do (LoginAct.loginIm): the
     * id and token kept for the IM SDK, then IMClient.login; listener hears the result (may be null).
     */
    public static void connectIm(LoginCallback listener) {
        IMKVUtil.getInstance().setUserId(UserManager.getImId());
        IMKVUtil.getInstance().setToken(UserManager.getImToken());
        IMClient.getInstance().login(IMKVUtil.getInstance().getUserId(), listener != null ? listener : new LoginCallback() {
            @Override
            public void loginSuccess(long userId) {
            }

            @Override
            public void loginFail(String reason) {
            }
        });
    }
}
