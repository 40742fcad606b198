/*
 * Holds the reply to a photo upload: a message, an uploadStatus string and the picture wall as a
 * list of PictureWall entries. Every field is public and also has a plain getter and setter.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.entity.PictureWall;
import com.yz.live.basicres.net.BaseResponse;

import java.util.ArrayList;

public class UploadPhotoResultBean extends BaseResponse.ErrorResponse{

    /**
     * message : null
     * pictureWall : [{"id":...,"picName":...,"userId":...}, ...]
     * uploadStatus : yes
     */


    public String message;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class. If never set,
     * the field is null rather than an empty list.
     */
    public ArrayList<PictureWall> pictureWall;
    /**
     * uploadStatus is text ("yes" in the sample) and is compared as a string.
     */
    public String uploadStatus;

    public String getMessage() {
        return message;
    }

    public ArrayList<PictureWall> getPictureWall() {
        return pictureWall;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPictureWall(ArrayList<PictureWall> pictureWall) {
        this.pictureWall = pictureWall;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
