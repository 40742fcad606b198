/*
 * Holds one chat record and one user-info record, and lets the pair be flattened into an Android
 * Parcel and rebuilt from one. writeToParcel and the Parcel constructor must handle the two fields
 * in the same order. CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.yz.zl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

public class InCommingMsgBean implements Parcelable {
    public ImChatBean chatBean;
    public ImUserInfoBean userInfoBean;

    public InCommingMsgBean() {
    }

    public ImChatBean getChatBean() {
        return chatBean;
    }

    public ImUserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setChatBean(ImChatBean chatBean) {
        this.chatBean = chatBean;
    }

    public void setUserInfoBean(ImUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field is declared here as carrying file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The chat record is written first and the user info second; the Parcel constructor reads
        // them back in this same order, so reordering one side alone would mix them up.
        dest.writeParcelable(this.chatBean, flags);
        dest.writeParcelable(this.userInfoBean, flags);
    }

    /**
     * Reads the two parcelables with each type's own class loader. A field that was null when
     * written comes back as null.
     */
    public InCommingMsgBean(Parcel in) {
        this.chatBean = in.readParcelable(ImChatBean.class.getClassLoader());
        this.userInfoBean = in.readParcelable(ImUserInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the exact name CREATOR, so it cannot be renamed. It
     * simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<InCommingMsgBean> CREATOR = new Parcelable.Creator<InCommingMsgBean>() {
        @Override
        public InCommingMsgBean createFromParcel(Parcel source) {
            return new InCommingMsgBean(source);
        }

        @Override
        public InCommingMsgBean[] newArray(int size) {
            return new InCommingMsgBean[size];
        }
    };
}
