package com.yz.live.basicres.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.greendao.DaoSession;
import com.yz.live.basicres.greendao.GiftBeanDao;
import com.yz.live.basicres.greendao.GiftCategoryBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Gift tab with its gift list. It is stored through greenDAO, filled from JSON by Gson and passed
 * as a Parcel.
 */
public class GiftCategoryBean implements Parcelable{
    public int defaultFlag;
    public long categoryId;
    public String categoryName;
    public long sort;
    /**
     * Gson fills this list from the JSON key giftListOfTab, not from "datas".
     */
    @SerializedName("giftListOfTab")
    public List<GiftBean> datas;
    /** Used to resolve relations */
    public transient DaoSession daoSession;
    /** Used for active entity operations. */
    public transient GiftCategoryBeanDao myDao;
    /**
     * Arguments come in the order categoryId, defaultFlag, categoryName, sort, not field order.
     */
    public GiftCategoryBean(long categoryId, int defaultFlag, String categoryName,
            long sort) {
        this.categoryId = categoryId;
        this.defaultFlag = defaultFlag;
        this.categoryName = categoryName;
        this.sort = sort;
    }
    public GiftCategoryBean() {
    }
    public long getCategoryId() {
        return this.categoryId;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public String getCategoryName() {
        return this.categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public long getSort() {
        return this.sort;
    }
    public void setSort(long sort) {
        this.sort = sort;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public int getDefaultFlag() {
        return this.defaultFlag;
    }
    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
    public void setDatas(List<GiftBean> datas) {
        this.datas = datas;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sort and the DAO session are not written, so a copy read from a parcel has sort 0 and is
        // detached. The write order must match GiftCategoryBean(Parcel).
        dest.writeInt(this.defaultFlag);
        dest.writeString(this.categoryName);
        dest.writeLong(this.categoryId);
        // Writes the field rather than calling getDatas(), so no database query runs here. A null
        // list is read back as null.
        dest.writeTypedList(this.datas);
    }

    public GiftCategoryBean(Parcel in) {
        this.defaultFlag = in.readInt();
        this.categoryName = in.readString();
        this.categoryId = in.readLong();
        // If the list was null, this copy's getDatas() throws DaoException because it has no
        // session.
        this.datas = in.createTypedArrayList(GiftBean.CREATOR);
    }

    public static final Creator<GiftCategoryBean> CREATOR = new Creator<GiftCategoryBean>() {
        @Override
        public GiftCategoryBean createFromParcel(Parcel source) {
            return new GiftCategoryBean(source);
        }

        @Override
        public GiftCategoryBean[] newArray(int size) {
            return new GiftCategoryBean[size];
        }
    };
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GiftBean> getDatas() {
        // The query runs outside the lock. The second check inside the lock keeps the first result
        // if two threads load at once, and the later result is dropped.
        if (datas == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Only reached when no list is set. A list set through setDatas or Gson is
                // returned without needing a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            GiftBeanDao targetDao = daoSession.getGiftBeanDao();
            List<GiftBean> datasNew = targetDao.findByCategoryId(categoryId);
            synchronized (this) {
                if (datas == null) {
                    datas = datasNew;
                }
            }
        }
        return datas;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDatas() {
        datas = null;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getGiftCategoryBeanDao() : null;
    }

}
