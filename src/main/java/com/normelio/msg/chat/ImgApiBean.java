/*
 * Plain response holder: an integer result plus a nested DataBean whose image_url field holds the
 * uploaded image's address, all exposed as public fields and getters.
 */
package com.normelio.msg.chat;

/**
 * 图片上传(uploadSecureImage)的返回: result 为 0 时成功, data.image_url 为图片地址.
 */
public class ImgApiBean {
    public int result;
    public DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
