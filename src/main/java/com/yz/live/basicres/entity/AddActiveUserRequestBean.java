package com.yz.live.basicres.entity;

/**
 * 请求体 (只出现在接口声明里, 没有调用方填写)
 */
public class AddActiveUserRequestBean {
}
