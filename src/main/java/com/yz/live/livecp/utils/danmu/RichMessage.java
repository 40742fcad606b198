/*
 * Carries one chat message as a Parcelable so it can travel in Android bundles and intents. The
 * message holds the sender's user name and nick name, the text, an icon URL and an integer type.
 * writeToParcel and the Parcel constructor together define the parcel format.
 */
package com.yz.live.livecp.utils.danmu;

import android.os.Parcel;
import android.os.Parcelable;

public class RichMessage implements Parcelable {
    public String userName;
    public String content;

    public RichMessage() {
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the Parcel
     * constructor, and to allocate typed arrays.
     */
    public static final Parcelable.Creator<RichMessage> CREATOR = new Parcelable.Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel in) {
            return new RichMessage(in);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String nickName;
    public String iconUrl;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format: userName, content, nickName, iconUrl, then type.
     * The Parcel constructor must read in exactly this order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeString(nickName);
        dest.writeString(iconUrl);
        dest.writeInt(type);
    }

    public RichMessage(Parcel in) {
        userName = in.readString();
        content = in.readString();
        nickName = in.readString();
        iconUrl = in.readString();
        type = in.readInt();
    }
}
