/*
 * Request body for the login call, built from a username, a friend token and an IM id and token;
 * regApp and type start with fixed defaults that the setters can override before Retrofit
 * serializes the bean.
 */
package com.yz.live.logincp.bean;

public class LoginRequestBean {
    public long yzImId;
    public String yzImToken;
    /**
     * Field initializers run before the constructor body, which never touches regApp or type, so
     * every new request carries these defaults.
     */
    public String regApp = "10103";
    public String username;
    public String friendToken;
    public String type = "INTERNAL";

    /**
     * Sets only the four caller-supplied fields, in any order, with no null or range checks.
     */
    public LoginRequestBean(String username, String friendToken, long yzImId, String yzImToken) {
        this.username = username;
        this.friendToken = friendToken;
        this.yzImId = yzImId;
        this.yzImToken = yzImToken;
    }

    public String getFriendToken() {
        return friendToken;
    }

    public String getRegApp() {
        return regApp;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public long getYzImId() {
        return yzImId;
    }

    public String getYzImToken() {
        return yzImToken;
    }

    public void setFriendToken(String friendToken) {
        this.friendToken = friendToken;
    }

    public void setRegApp(String regApp) {
        this.regApp = regApp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setYzImId(long yzImId) {
        this.yzImId = yzImId;
    }

    public void setYzImToken(String yzImToken) {
        this.yzImToken = yzImToken;
    }
}
