package com.yz.zl.bean;

/**
 * Channel review state of this version; "1" means verified.
 */
public class VerifyResponse {
    public String versionChannelStatus;

    public String getVersionChannelStatus() {
        return versionChannelStatus;
    }
}
