/*
 * Holds the result of the login call: token strings, a lifetime and issue time as raw longs, a
 * scope, a jti, a yzIm flag and a nested UserInfoBean with the user's profile. Every field is
 * public and also has a plain getter and setter, so callers and a deserializer can use either
 * path; no accessor validates or converts a value. The two toString methods render the data as
 * text, and only yzIm is left out.
 */
package com.yz.live.logincp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class LoginResponseBean extends BaseResponse.ErrorResponse {

    /**
     * String fields stay null and long fields stay 0 until a setter or deserializer fills them, so
     * an empty body yields null tokens, not blank ones.
     */
    public String access_token;
    public String token_type;
    public String refresh_token;
    /**
     * Neither expires_in nor iat is combined or unit-converted anywhere in this class; any expiry
     * time is left for the caller to work out.
     */
    public long expires_in;
    public String scope;
    public long iat;
    public String jti;
    /**
     * Primitive flag, so it reads false when never set; it is the one field that toString omits.
     */
    public boolean yzIm;

    /**
     * Stays null when no profile was supplied; toString then prints userInfo=null instead of
     * failing, because string concatenation turns null into that text.
     */
    public UserInfoBean userInfo;

    /**
     * Getter and setter names keep the underscore field names, so renaming a field means renaming
     * its accessors by hand as well.
     */
    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getIat() {
        return iat;
    }

    public String getJti() {
        return jti;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isYzIm() {
        return yzIm;
    }


    /**
     * Setters assign directly; passing null clears a value, and nothing here rejects it.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setYzIm(boolean yzIm) {
        this.yzIm = yzIm;
    }

    /**
     * Example: with access_token set to abc and nothing else set, the result begins
     * LoginResponseBean{access_token='abc', token_type='null', and later shows expires_in=0 and
     * iat=0. Null strings appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LoginResponseBean{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", iat=" + iat +
                ", jti='" + jti + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Static nested type, so it can be created without an outer LoginResponseBean; it carries the
     * logged-in user's profile as mutable public fields plus accessors.
     */
    public static class UserInfoBean {
        /**
         * activated, registerFlag and id are primitives that default to false, false and 0. Every
         * other field is a String that stays null until set, including resetDate, which is kept as
         * text and never parsed.
         */
        public boolean activated;
        public String gender;
        public boolean registerFlag;
        public String email;
        public String mobile;
        public String wxUnionId;
        public String qqOpenId;
        public String wxOpenId;
        public String im;
        public String imToken;
        public String imageUrl;
        public String type;
        public String registeApp;
        public String platform;
        public String wbOpenId;
        public String systemName;
        public String systemVersion;
        public String channel;
        public long id;
        public String resetDate;
        public String login;
        public String userName;
        public String secret;
        public String langKey;

        /**
         * Accessors return the stored value as is, so an unset string field yields null.
         */
        public String getChannel() {
            return channel;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public long getId() {
            return id;
        }

        public String getIm() {
            return im;
        }

        public String getImToken() {
            return imToken;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLangKey() {
            return langKey;
        }

        public String getLogin() {
            return login;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPlatform() {
            return platform;
        }

        public String getQqOpenId() {
            return qqOpenId;
        }

        public String getRegisteApp() {
            return registeApp;
        }

        public String getResetDate() {
            return resetDate;
        }

        public String getSecret() {
            return secret;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public String getWbOpenId() {
            return wbOpenId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public String getWxUnionId() {
            return wxUnionId;
        }

        public boolean isActivated() {
            return activated;
        }

        public boolean isRegisterFlag() {
            return registerFlag;
        }

        /**
         * Setters store their argument unchanged, with no checks, so null or empty values are
         * accepted.
         */
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLangKey(String langKey) {
            this.langKey = langKey;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setQqOpenId(String qqOpenId) {
            this.qqOpenId = qqOpenId;
        }

        public void setRegisteApp(String registeApp) {
            this.registeApp = registeApp;
        }

        public void setRegisterFlag(boolean registerFlag) {
            this.registerFlag = registerFlag;
        }

        public void setResetDate(String resetDate) {
            this.resetDate = resetDate;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWbOpenId(String wbOpenId) {
            this.wbOpenId = wbOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public void setWxUnionId(String wxUnionId) {
            this.wxUnionId = wxUnionId;
        }

        /**
         * Prints all 24 fields, in a different order from their declaration. Numbers and booleans
         * appear unquoted, strings appear in single quotes, and a null string appears as 'null'.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "gender='" + gender + '\'' +
                    ", resetDate='" + resetDate + '\'' +
                    ", wxOpenId='" + wxOpenId + '\'' +
                    ", wbOpenId='" + wbOpenId + '\'' +
                    ", channel='" + channel + '\'' +
                    ", qqOpenId='" + qqOpenId + '\'' +
                    ", login='" + login + '\'' +
                    ", userName='" + userName + '\'' +
                    ", systemVersion='" + systemVersion + '\'' +
                    ", platform='" + platform + '\'' +
                    ", systemName='" + systemName + '\'' +
                    ", langKey='" + langKey + '\'' +
                    ", wxUnionId='" + wxUnionId + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", registeApp='" + registeApp + '\'' +
                    ", id=" + id +
                    ", email='" + email + '\'' +
                    ", activated=" + activated +
                    ", type='" + type + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", im='" + im + '\'' +
                    ", imToken='" + imToken + '\'' +
                    ", registerFlag=" + registerFlag +
                    ", secret='" + secret + '\'' +
                    '}';
        }
    }
}
