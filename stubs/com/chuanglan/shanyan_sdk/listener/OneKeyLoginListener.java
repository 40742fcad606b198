package com.chuanglan.shanyan_sdk.listener;

/**
 * Stand-in for the Shanyan one-key-login SDK's result listener (code and result text).
 */
public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
