/*
 * Looks up a user's stored info by id for callers of the provider interface, creating a new
 * UserInfoBeanDb helper on each call.
 */
package com.dalmelia.impl.provider;

import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.dalmelia.model.user.IUserInfoProvider;
import com.dalmelia.storage.UserInfoBeanDb;

public class DefaultUserInfoProvider implements IUserInfoProvider<ImUserInfoBean> {

    @Override
    public ImUserInfoBean getUserInfo(String userId) {
        UserInfoBeanDb dbHelper = new UserInfoBeanDb();
        ImUserInfoBean imUserInfoBean = dbHelper.queryById(userId);
        return imUserInfoBean;
    }

}
