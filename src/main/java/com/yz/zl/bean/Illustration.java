/*
 * Describes one image attached to a post: original, thumbnail and cover URLs, its size, and an
 * optional Rect returned through IThumbViewInfo.getBounds. It can be saved two ways. With Java
 * serialization, custom writeObject and readObject methods add the transient Rect by hand. With
 * Parcel, writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.yz.zl.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.yz.zl.widget.previewlibrary.enitity.IThumbViewInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Illustration implements  IThumbViewInfo, Serializable {

    public long id;
    public long dynamicId;
    public String sourceUrl;  //原图UrL
    public String thumUrl;    //缩略图
    public String coverUrl;   //封面
    public int width;   //原图宽度
    public int height;  //原图高度

    /**
     * android.graphics.Rect is not Serializable, so it is marked transient and written by
     * writeObject instead.
     */
    public transient Rect mBounds; //记录坐标信息

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A boolean flag goes first so readObject knows whether four coordinates follow; a null
        // Rect writes only false.
        out.writeBoolean(mBounds != null);
        if (mBounds != null) {
            out.writeInt(mBounds.left);
            out.writeInt(mBounds.top);
            out.writeInt(mBounds.right);
            out.writeInt(mBounds.bottom);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            // Java evaluates the four readInt calls left to right, matching the left, top, right,
            // bottom order written above.
            mBounds = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }
    }

    public long getId() {
        return id;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * getUrl returns sourceUrl, so IThumbViewInfo callers get the original image rather than
     * thumUrl or coverUrl.
     */
    @Override
    public String getUrl() {
        return sourceUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Illustration(Parcel): id, dynamicId,
        // sourceUrl, coverUrl, thumUrl, height, width, then bounds. Swapping any pair, such as
        // height and width, would load values into the wrong fields.
        dest.writeLong(this.id);
        dest.writeLong(this.dynamicId);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.thumUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeParcelable(this.mBounds, flags);
    }

    public Illustration() {
    }

    public Illustration(Parcel in) {
        this.id = in.readLong();
        this.dynamicId = in.readLong();
        this.sourceUrl = in.readString();
        this.coverUrl = in.readString();
        this.thumUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        // A null mBounds written by writeParcelable reads back as null here.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<Illustration> CREATOR = new Parcelable.Creator<Illustration>() {
        @Override
        public Illustration createFromParcel(Parcel source) {
            return new Illustration(source);
        }

        @Override
        public Illustration[] newArray(int size) {
            return new Illustration[size];
        }
    };
}
