/*
 * A UserDb for ImUserInfoBean that forwards every call to the greenDAO ImUserInfoBeanDao, fetched
 * from GreenDaoManager on each call. It keeps no state of its own.
 */
package com.dalmelia.storage;

import com.com.yz.beijing.greendao.GreenDaoManager;
import com.com.yz.beijing.greendao.ImUserInfoBeanDao;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

import java.util.List;

public class UserInfoBeanDb implements UserDb<ImUserInfoBean> {
    @Override
    public void insert(ImUserInfoBean imUserInfoBean) {
        GreenDaoManager.getInstance().getImUserInfoBeanDao().insert(imUserInfoBean);
    }

    @Override
    public void insertOrReplace(ImUserInfoBean imUserInfoBean) {
        // greenDAO's insertOrReplace overwrites an existing row with the same primary key instead
        // of failing.
        GreenDaoManager.getInstance().getImUserInfoBeanDao().insertOrReplace(imUserInfoBean);
    }

    @Override
    public ImUserInfoBean queryById(Object id) {
        // greenDAO's unique() returns null when no row matches userId and throws when more than
        // one row matches.
        return GreenDaoManager.getInstance().getImUserInfoBeanDao().queryBuilder()
                .where(ImUserInfoBeanDao.Properties.userId.eq(id))
                .unique();
    }

    @Override
    public void update(ImUserInfoBean imUserInfoBean) {
        GreenDaoManager.getInstance().getImUserInfoBeanDao().update(imUserInfoBean);
    }

    @Override
    public void insert(List<ImUserInfoBean> mis) {
        // The InTx variants write the whole list in a single transaction.
        GreenDaoManager.getInstance().getImUserInfoBeanDao()
                .insertInTx(mis);
    }

    @Override
    public void insertOrReplace(List<ImUserInfoBean> mis) {
        GreenDaoManager.getInstance().getImUserInfoBeanDao()
                .insertOrReplaceInTx(mis);
    }
}
