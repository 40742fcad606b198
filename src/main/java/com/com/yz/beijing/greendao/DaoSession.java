/*
 * Builds one working set of DAOs over a shared database. For each entity it copies the master's
 * DaoConfig, gives the copy its own identity scope of the requested type, and constructs the DAO
 * on that copy. The DAOs are then registered under their entity classes, so generic session calls
 * such as insert or load can route an entity to its DAO.
 */
package com.com.yz.beijing.greendao;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.com.yz.beijing.greendao.entity.SearchHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig imChatBeanDaoConfig;
    public final DaoConfig imUserInfoBeanDaoConfig;
    public final DaoConfig searchHistoryBeanDaoConfig;

    public final ImChatBeanDao imChatBeanDao;
    public final ImUserInfoBeanDao imUserInfoBeanDao;
    public final SearchHistoryBeanDao searchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache per session; without it, sessions made from the same
        // master would share cached entities through the master's config.
        imChatBeanDaoConfig = daoConfigMap.get(ImChatBeanDao.class).clone();
        imChatBeanDaoConfig.initIdentityScope(type);

        imUserInfoBeanDaoConfig = daoConfigMap.get(ImUserInfoBeanDao.class).clone();
        imUserInfoBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        imChatBeanDao = new ImChatBeanDao(imChatBeanDaoConfig, this);
        imUserInfoBeanDao = new ImUserInfoBeanDao(imUserInfoBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        registerDao(ImChatBean.class, imChatBeanDao);
        registerDao(ImUserInfoBean.class, imUserInfoBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }
    
    public void clearAllIdentityScopes() {
        // Empties only the in-memory caches; database rows are untouched, and entities loaded
        // afterwards are read fresh from the cursor.
        imChatBeanDaoConfig.clearIdentityScope();
        imUserInfoBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
    }

    public ImChatBeanDao getImChatBeanDao() {
        return imChatBeanDao;
    }

    public ImUserInfoBeanDao getImUserInfoBeanDao() {
        return imUserInfoBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
