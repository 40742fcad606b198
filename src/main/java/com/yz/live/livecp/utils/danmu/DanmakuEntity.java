/*
 * Carries one danmaku's data (sender avatar and nickname, message text, style, position, level,
 * rank, title and flags) and can pass through a Parcel. DanMuHelper reads it: position becomes the
 * display level, style picks the layout branch and an entity level of 4 or more adds the gradient
 * stroke. writeToParcel and the Parcel constructor must use the same field order. Only avatarUrl,
 * nickname, title, position, rank, style, text and richMessages go through the parcel, so a
 * parcelled copy has level 0 and mystery and badged false.
 */
package com.yz.live.livecp.utils.danmu;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 需要显示的弹幕实体
 */
public class DanmakuEntity implements Parcelable {

    public int level;
    public boolean mystery;
    public String avatarUrl;
    public String nickname;
    public ArrayList<RichMessage> richMessages;
    /**
     * The DanmakuType annotation only guides lint at compile time, and nothing at run time limits
     * style to the two values.
     */
    public @DanmakuType
    int style;
    public int position;
    public int rank;
    public String title;
    public boolean badged;//是否在消息中显示成就
    public String text;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public ArrayList<RichMessage> getRichMessages() {
        return richMessages;
    }

    public int getRank() {
        return rank;
    }

    public String getText() {
        return text;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMystery() {
        return mystery;
    }

    public boolean isBadged() {
        return badged;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMystery(boolean mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRichMessages(ArrayList<RichMessage> richMessages) {
        this.richMessages = richMessages;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBadged(boolean badged) {
        this.badged = badged;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPECIAL = 1;

    /**
     * Source retention, so lint checks values against TYPE_NORMAL and TYPE_SPECIAL and nothing is
     * kept in the class files.
     */
    @IntDef({TYPE_NORMAL, TYPE_SPECIAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DanmakuType {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.title);
        dest.writeInt(this.position);
        dest.writeInt(this.rank);
        dest.writeInt(this.style);
        dest.writeString(this.text);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.richMessages);
    }

    public DanmakuEntity() {
    }

    public DanmakuEntity(Parcel in) {
        this.avatarUrl = in.readString();
        this.nickname = in.readString();
        this.title = in.readString();
        this.position = in.readInt();
        this.rank = in.readInt();
        this.style = in.readInt();
        this.text = in.readString();
        // Relies on RichMessage.CREATOR, so RichMessage must be Parcelable and must read its
        // fields in the order it writes them.
        this.richMessages = in.createTypedArrayList(RichMessage.CREATOR);
    }

    public static final Parcelable.Creator<DanmakuEntity> CREATOR = new Parcelable.Creator<DanmakuEntity>() {
        @Override
        public DanmakuEntity createFromParcel(Parcel source) {
            return new DanmakuEntity(source);
        }

        @Override
        public DanmakuEntity[] newArray(int size) {
            return new DanmakuEntity[size];
        }
    };
}
