/*
 * Holds one picture slot: an image URL, a headerImage flag, an audit status, an id and an upload
 * state. It is Parcelable, writing and reading in the order headerImage, imageUrl, auditStatus,
 * id, state. It is also Cloneable, so a copy can be edited without touching the original.
 * getImageUrl and isProcessing derive values from the fields without changing them.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basicres.net.BaseResponse;

public class PictureWall extends BaseResponse.ErrorResponse implements Parcelable, Cloneable {
    public boolean headerImage;     //是否是默认头像
    public String imageUrl;         //url
    public int auditStatus;         // 0正在审批、1审核通过、2审核失败
    public int id;
    public int state;               //0.准备好 1.刚开始上传  2.上传中 3.完成

    public PictureWall(){}


    public int getAuditStatus() {
        return auditStatus;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns an empty string instead of null, so callers can call string methods on the result.
     * The field itself stays null.
     */
    public String getImageUrl() {
        return imageUrl==null?"":imageUrl;
    }

    public int getState() {
        return state;
    }

    public boolean isHeaderImage() {
        return headerImage;
    }

    /**
     * True only for states 1 and 2. States 0 and 3, and any other value, give false.
     */
    public boolean isProcessing() {
        return state == 1 || state == 2;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setHeaderImage(boolean headerImage) {
        this.headerImage = headerImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.headerImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.id);
        dest.writeInt(this.state);
    }

    public PictureWall(Parcel in) {
        this.headerImage = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.auditStatus = in.readInt();
        this.id = in.readInt();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<PictureWall> CREATOR = new Parcelable.Creator<PictureWall>() {
        @Override
        public PictureWall createFromParcel(Parcel source) {
            return new PictureWall(source);
        }

        @Override
        public PictureWall[] newArray(int size) {
            return new PictureWall[size];
        }
    };

    /**
     * Returns the copy made by super.clone(). If that throws CloneNotSupportedException, it prints
     * the stack trace and builds a new PictureWall by hand, copying headerImage, imageUrl,
     * auditStatus and id.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            PictureWall pictureWall = new PictureWall();
            pictureWall.headerImage = this.headerImage;
            pictureWall.imageUrl = this.imageUrl;
            pictureWall.auditStatus = this.auditStatus;
            pictureWall.id = this.id;
            return pictureWall;
        }
    }
}
