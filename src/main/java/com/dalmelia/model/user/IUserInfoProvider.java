/*
 * Declares lookup of user info by id, typed to any ImUserInfoBean subtype.
 */
package com.dalmelia.model.user;

import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

public interface IUserInfoProvider<T extends ImUserInfoBean> {

    /**
     * 获取用户信息,提供给sdk调用,在需要用户信息的地方会调用这个接口
     */
    T getUserInfo(String userId);

}
