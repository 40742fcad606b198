/*
 * Holds one entry of the guardian ranking: three guardian tiers (silver, gold, diamond), each with
 * a status, an expiry string and an optional custom name, plus the listed user's nickname, images,
 * level and glamour total. The derived getters treat a tier as held only when its status is
 * exactly 1. They check the tiers in the order diamond, gold, silver, so the highest held tier
 * wins. Instances arrive from Gson through the inherited response type and can be passed between
 * Android components as a Parcelable, written by writeToParcel and rebuilt by the Parcel
 * constructor in one fixed field order.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护排行榜实体类
 */
public class GuardianClubBean extends BaseResponse.ErrorResponse implements Parcelable {

    /**
     * 非守护
     */
    public static final int GUARDIAN_NOT = 0;

    /**
     * 银牌守护
     */
    public static final int GUARDIAN_SILVER = 1;

    /**
     * 黄金守护
     */
    public static final int GUARDIAN_GOLD = 2;

    /**
     * 钻石守护
     */
    public static final int GUARDIAN_DIAMOND = 3;

    /**
     * 银牌守护状态
     */
    public int silverStatus;

    /**
     * 银牌守护到期时间
     */
    public String silverExpireTime;

    /**
     * 银牌守护名称
     */
    @SerializedName("silverUserDefineEquipName")
    public String silverClubName;
    /**
     * 黄金守护状态
     */
    public int goldStatus;

    /**
     * 黄金守护到期时间
     */
    public String goldExpireTime;

    /**
     * 黄金守护名称
     */
    @SerializedName("goldUserDefineEquipName")
    public String goldClubName;

    /**
     * 钻石守护状态
     */
    public int diamondStatus;

    /**
     * 钻石守护到期时间
     */
    public String diamondExpireTime;

    /**
     * 钻石守护名称
     */
    @SerializedName("diamondUserDefineEquipName")
    public String diamondClubName;

    /**
     * 当前排行榜用户等级
     */
    public int userLevel;

    /**
     * 当前排行榜用户等级特权开关
     */
    public boolean levelPrivilegeOpen;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 装扮url
     */
    public String pendantUrl;

    /**
     * 用户头像地址
     */
    public String headerImageOriginal;

    /**
     * 总亲密度，总魅力值
     */
    public long glamour;

    /**
     * 守护ID
     */
    public long guarderId;

    /**
     * 会长数量
     */
    public int actorGuarderCount;

    /**
     * The no-argument constructor must be declared because declaring the Parcel constructor
     * removes the implicit one; it leaves every int and long at 0, the boolean false and every
     * string null, so all tiers start as not held.
     */
    public GuardianClubBean() {

    }

    public int getActorGuarderCount() {
        return actorGuarderCount;
    }

    public String getDiamondClubName() {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank custom name falls
        // back to the built-in diamond label and this getter never returns null.
        return TextUtils.isEmpty(diamondClubName) ? "钻石" : diamondClubName;
    }

    public String getDiamondExpireTime() {
        return diamondExpireTime;
    }

    public int getDiamondStatus() {
        return diamondStatus;
    }

    public long getGlamour() {
        return glamour;
    }

    public String getGoldClubName() {
        // Same fallback as the diamond name: a null or empty gold name yields the built-in gold
        // label.
        return TextUtils.isEmpty(goldClubName) ? "黄金" : goldClubName;
    }

    public String getGoldExpireTime() {
        return goldExpireTime;
    }

    public int getGoldStatus() {
        return goldStatus;
    }

    public long getGuarderId() {
        return guarderId;
    }

    /**
     * Picks the name of the highest held tier; for example diamondStatus 0, goldStatus 1 and
     * silverStatus 1 returns getGoldClubName(). Unlike the per-tier getters, this returns null
     * when no status equals 1, so callers must handle null.
     */
    public String getGuardianClubName() {
        if (diamondStatus == 1) {
            return getDiamondClubName();
        } else if (goldStatus == 1) {
            return getGoldClubName();
        } else if (silverStatus == 1) {
            return getSilverClubName();
        }

        return null;
    }

    /**
     * 获取当前上榜用户的守护等级
     * @return 3钻石 2黄金 1白银 0非守护
     */
    public int getGuardianType() {
        // Uses the same diamond, gold, silver precedence as getGuardianClubName, so the type
        // returned here matches the tier whose name that method gives; with goldStatus 1 and
        // silverStatus 1 the result is GUARDIAN_GOLD, that is 2.
        if (diamondStatus == 1) {
            return GUARDIAN_DIAMOND;
        } else if (goldStatus == 1) {
            return GUARDIAN_GOLD;
        } else if (silverStatus == 1) {
            return GUARDIAN_SILVER;
        }
        // Reached when no status equals 1; a status of 0 or any other value counts as not held.
        return GUARDIAN_NOT;
    }

    /**
     * 获取当前上榜用户的守护等级，排序按照钻石，黄金，白银
     */
    public List<Integer> getGuardianTypeList() {
        // A new list is built on each call, so changing it does not touch the bean.
        List<Integer> guardianList = new ArrayList<>();
        // The three checks are independent rather than chained, so a user holding every tier gets
        // [3, 2, 1], one holding gold and silver gets [2, 1], and one holding none gets an empty
        // list, never null.
        if (diamondStatus == 1) {
            guardianList.add(GUARDIAN_DIAMOND);
        }
        if (goldStatus == 1) {
            guardianList.add(GUARDIAN_GOLD);
        }
        if (silverStatus == 1) {
            guardianList.add(GUARDIAN_SILVER);
        }
        return guardianList;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendantUrl() {
        return pendantUrl;
    }

    public String getSilverClubName() {
        // Falls back to the built-in silver label for a null or empty name, like the gold and
        // diamond getters.
        return TextUtils.isEmpty(silverClubName) ? "白银" : silverClubName;
    }

    public String getSilverExpireTime() {
        return silverExpireTime;
    }

    public int getSilverStatus() {
        return silverStatus;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setActorGuarderCount(int actorGuarderCount) {
        this.actorGuarderCount = actorGuarderCount;
    }

    public void setDiamondClubName(String diamondClubName) {
        this.diamondClubName = diamondClubName;
    }

    public void setDiamondExpireTime(String diamondExpireTime) {
        this.diamondExpireTime = diamondExpireTime;
    }

    public void setDiamondStatus(int diamondStatus) {
        this.diamondStatus = diamondStatus;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setGoldClubName(String goldClubName) {
        this.goldClubName = goldClubName;
    }

    public void setGoldExpireTime(String goldExpireTime) {
        this.goldExpireTime = goldExpireTime;
    }

    public void setGoldStatus(int goldStatus) {
        this.goldStatus = goldStatus;
    }

    public void setGuarderId(long guarderId) {
        this.guarderId = guarderId;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
    }

    public void setSilverClubName(String silverClubName) {
        this.silverClubName = silverClubName;
    }

    public void setSilverExpireTime(String silverExpireTime) {
        this.silverExpireTime = silverExpireTime;
    }

    public void setSilverStatus(int silverStatus) {
        this.silverStatus = silverStatus;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Android's Parcelable contract requires this public static field named CREATOR;
     * createFromParcel hands the parcel to the Parcel constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<GuardianClubBean> CREATOR = new Parcelable.Creator<GuardianClubBean>() {
        @Override
        public GuardianClubBean createFromParcel(Parcel source) {
            return new GuardianClubBean(source);
        }

        @Override
        public GuardianClubBean[] newArray(int size) {
            return new GuardianClubBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in GuardianClubBean(Parcel) field for
        // field. Adding, removing or moving a field on one side only shifts every later read.
        // actorGuarderCount is written last, after guarderId.
        dest.writeInt(this.silverStatus);
        dest.writeString(this.silverExpireTime);
        dest.writeString(this.silverClubName);
        dest.writeInt(this.goldStatus);
        dest.writeString(this.goldExpireTime);
        dest.writeString(this.goldClubName);
        dest.writeInt(this.diamondStatus);
        dest.writeString(this.diamondExpireTime);
        dest.writeString(this.diamondClubName);
        dest.writeInt(this.userLevel);
        // The flag travels as one byte, 1 for true and 0 for false; the Parcel constructor reads
        // it back as true for any nonzero byte.
        dest.writeByte(this.levelPrivilegeOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.pendantUrl);
        dest.writeString(this.headerImageOriginal);
        dest.writeLong(this.glamour);
        dest.writeLong(this.guarderId);
        dest.writeInt(this.actorGuarderCount);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel; each read consumes the next value,
     * so a parcel written in any other order yields mismatched fields.
     */
    public GuardianClubBean(Parcel in) {
        this.silverStatus = in.readInt();
        this.silverExpireTime = in.readString();
        this.silverClubName = in.readString();
        this.goldStatus = in.readInt();
        this.goldExpireTime = in.readString();
        this.goldClubName = in.readString();
        this.diamondStatus = in.readInt();
        this.diamondExpireTime = in.readString();
        this.diamondClubName = in.readString();
        this.userLevel = in.readInt();
        this.levelPrivilegeOpen = in.readByte() != 0;
        this.nickName = in.readString();
        this.pendantUrl = in.readString();
        this.headerImageOriginal = in.readString();
        this.glamour = in.readLong();
        this.guarderId = in.readLong();
        this.actorGuarderCount = in.readInt();
    }
}
