/*
 * Abstract lookup that returns an ImUserInfoBean for a numeric account.
 */
package com.netease.nim.avchatkit2.model;

import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

/**
 * 用户信息提供者。
 */
public abstract class IUserInfoProvider2 {

    public abstract ImUserInfoBean getUserInfo(long account);

}
