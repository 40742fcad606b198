/*
 * One row of a user list, holding a grade, an original header image, a nickname and a numeric user
 * ID; PkFrListResponseBean.datas uses it as its element type. The accessors read and write the
 * public fields directly.
 */
package com.yz.live.livecp.bean;

public class PkFrListItemBean {

    /**
     * actorGrade : 0
     * headerImageOriginal : 12333
     * nickName :
     * userId : 1123
     */

    public int actorGrade;
    public String headerImageOriginal;
    public String nickName;
    /**
     * userId is a long, unlike the String IDs used by the request beans in this package.
     */
    public long userId;

    public int getActorGrade() {
        return actorGrade;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
