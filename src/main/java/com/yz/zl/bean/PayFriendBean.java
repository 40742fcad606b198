/*
 * Describes one friend entry, holding profile fields, an intimacy value and an on-screen
 * isSelected flag. Identity depends on uid alone: equals and hashCode both use only that field, so
 * the entry behaves consistently in hash-based sets and maps.
 */
package com.yz.zl.bean;

import java.util.Objects;

public class PayFriendBean {

    public String avatar;
    public int age;
    public long uid;
    public int onlineState;
    public String nickname;
    public long imId;
    public int grade;
    /**
     * yxId is a string identifier kept separate from the numeric imId, and nothing here links the
     * two.
     */
    public String yxId;
    public int intimacy;
    /**
     * This selection flag is not part of equality, so toggling it leaves set membership unchanged.
     */
    public boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGrade() {
        return grade;
    }

    public long getImId() {
        return imId;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public long getUid() {
        return uid;
    }

    public String getYxId() {
        return yxId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is treated as equal straight away.
        if (this == o) {
            return true;
        } else if (o != null && PayFriendBean.class == o.getClass()) {
            PayFriendBean user = (PayFriendBean) o;
            // Only uid is compared, so two entries with uid 42 are equal even if their nickname,
            // avatar or selection differ.
            return this.uid == user.uid;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only uid so that this stays consistent with equals. For uid 5 the result is 31 *
        // 1 + Long.hashCode(5), which is 36. Changing uid while the object sits in a HashSet
        // leaves it in the wrong bucket, so the object can no longer be found there.
        return Objects.hash(new Object[]{this.uid});
    }
}
