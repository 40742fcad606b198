/*
 * Holds five values that are set together through the constructor: three int values with
 * is-prefixed names, a long imId and an int imType. Each is public and also has a getter and
 * setter.
 */
package com.netease.nim.avchatkit.ext.bean;

public class AVchatExtraBean {

    public int isNewPackage;
    public int isNobility;
    public int isNewIm;
    public long imId;
    public int imType;

    /**
     * Stores the arguments in declaration order with no checks, so any int is kept exactly as
     * given, not only 0 or 1.
     */
    public AVchatExtraBean(int isNewPackage, int isNobility, int isNewIm, long imId, int imType) {
        this.isNewPackage = isNewPackage;
        this.isNobility = isNobility;
        this.isNewIm = isNewIm;
        this.imId = imId;
        this.imType = imType;
    }

    public long getImId() {
        return imId;
    }

    public int getImType() {
        return imType;
    }

    public int getIsNewIm() {
        return isNewIm;
    }

    public int getIsNewPackage() {
        return isNewPackage;
    }

    public int getIsNobility() {
        return isNobility;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public void setIsNewIm(int isNewIm) {
        this.isNewIm = isNewIm;
    }

    public void setIsNewPackage(int isNewPackage) {
        this.isNewPackage = isNewPackage;
    }

    public void setIsNobility(int isNobility) {
        this.isNobility = isNobility;
    }
}
