/*
 * A greenDAO-backed store for ImUserInfoBean rows. It fetches the DAO from GreenDaoManager on
 * every call and holds no state.
 */
package com.normelio.storage;

import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.greendao.ImUserInfoBeanDao;

import java.util.List;

public class UserInfoBeanDb implements UserDb<ImUserInfoBean> {

    @Override
    public void insert(ImUserInfoBean entity) {
        GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .insert(entity);
    }

    @Override
    public void insertOrReplace(ImUserInfoBean entity) {
        GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .insertOrReplace(entity);
    }

    @Override
    public ImUserInfoBean queryById(Object id) {
        // id is compared against the userId column, so it must match that column's type. unique()
        // returns null when there is no row and throws on duplicates.
        return GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .queryBuilder()
                .where(ImUserInfoBeanDao.Properties.userId.eq(id))
                .unique();
    }

    @Override
    public void update(ImUserInfoBean imUserInfoBean) {
        GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .update(imUserInfoBean);
    }

    @Override
    public void insert(List<ImUserInfoBean> entity) {
        // The batch runs in one transaction, so one failing row rolls back the whole batch.
        GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .insertInTx(entity);
    }

    @Override
    public void insertOrReplace(List<ImUserInfoBean> entity) {
        // Rows with an existing key are replaced, so the same profile list can be stored
        // repeatedly without key conflicts.
        GreenDaoManager.getInstance()
                .getImUserInfoBeanDao()
                .insertOrReplaceInTx(entity);
    }


}
