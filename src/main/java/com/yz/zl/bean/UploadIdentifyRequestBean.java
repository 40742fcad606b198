package com.yz.zl.bean;

/**
 * Body of an identity verification: selfie and both sides of the ID card.
 */
public class UploadIdentifyRequestBean {
    public String avatar;
    public String idFrontPic;
    public String idBackPic;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdFrontPic(String idFrontPic) {
        this.idFrontPic = idFrontPic;
    }

    public void setIdBackPic(String idBackPic) {
        this.idBackPic = idBackPic;
    }
}
