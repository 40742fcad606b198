package com.tencent.mars.app;

/**
 * Stand-in for Mars' AppLogic: the account the long link works for.
 */
public class AppLogic {

    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(long uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }
}
