package com.yz.zl.event;

/**
 * 闪屏页 跳转下一个事件
 */

public class SplashNextEvent {
}
