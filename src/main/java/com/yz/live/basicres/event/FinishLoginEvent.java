package com.yz.live.basicres.event;

/***
 * 登录成功之后的状态，会走关闭登录/注册页面
 * 触发本类型执行时会关闭登录和注册页面
 */
public class FinishLoginEvent {
}
