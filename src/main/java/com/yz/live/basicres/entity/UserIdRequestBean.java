/*
 * Carries one numeric user id set by the constructor; no setter exists, though the field is
 * public.
 */
package com.yz.live.basicres.entity;

public class UserIdRequestBean {
    public long userId;

    public UserIdRequestBean(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
