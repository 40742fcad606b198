package cn.brivovia.im.sdk.login;

/**
 * Reports a login outcome: the user id on success, otherwise a message.
 */
public interface LoginCallback {

    /**
     * 登录成功
     * @param userId
     */
    void loginSuccess(long userId);

    /**
     * 登录失败
     * @param msg
     */
    void loginFail(String msg);
}
