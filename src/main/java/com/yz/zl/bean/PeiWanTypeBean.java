/*
 * Describes one meeting type, holding its name, a long id, a URL and an isMore flag. Apart from
 * the accessors there is no behaviour.
 */
package com.yz.zl.bean;

public class PeiWanTypeBean {
    public String meetType;
    public long meetTypeId;
    public String url;
    /**
     * The flag defaults to false. Its accessors are isMore and setMore, with the "is" prefix
     * dropped from the setter name.
     */
    public boolean isMore;

    public String getMeetType() {
        return meetType;
    }

    public long getMeetTypeId() {
        return meetTypeId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMeetType(String meetType) {
        this.meetType = meetType;
    }

    public void setMeetTypeId(long meetTypeId) {
        this.meetTypeId = meetTypeId;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
