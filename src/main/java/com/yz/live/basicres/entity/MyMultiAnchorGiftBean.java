/*
 * Plain holder that pairs a user's userId and userName with an int index, plus an optional map of
 * string keys to string values. The three-argument constructor fills userId, userName and index.
 * The no-argument constructor leaves every field at its default.
 */
package com.yz.live.basicres.entity;

import java.util.Map;

public class MyMultiAnchorGiftBean implements Cloneable {

    public long userId;
    public String userName;
    public int index;//在麦序中的位置

    public MyMultiAnchorGiftBean(long userId, String userName, int index) {
        this.userId = userId;
        this.userName = userName;
        this.index = index;
    }

    /**
     * Neither constructor sets expMap, so getExpMap returns null until setExpMap is called.
     */
    public Map<String, String> expMap;


    public Map<String, String> getExpMap() {
        return expMap;
    }

    public int getIndex() {
        return index;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setExpMap(Map<String, String> expMap) {
        this.expMap = expMap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MyMultiAnchorGiftBean() {
    }
}
