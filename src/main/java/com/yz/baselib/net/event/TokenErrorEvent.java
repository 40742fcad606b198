package com.yz.baselib.net.event;

/**
 * 登录失效(token错误): the app logs out and opens login.
 */
public class TokenErrorEvent {
}
