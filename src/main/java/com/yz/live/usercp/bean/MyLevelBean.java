package com.yz.live.usercp.bean;

/**
 * 等级图标
 */
public class MyLevelBean {
}
