/*
 * Holds one gift-display record and can pass between Android components as a Parcelable. The
 * record covers sender and receiver, counts, combo state, timing and lucky-bag rewards. Setters
 * mostly store values as given, but setSendDegree also clears canShowDegree when the degree does
 * not equal giftCount divided by giftSendCount, so set those two counts before calling it.
 * addLuckyBagResultVo, putSn and putAllSn add to state from earlier sends rather than replacing
 * it. compareTo orders records by latestRefreshTime, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yz.live.basiclib.widget.GiftIdentify;
import com.yz.live.basicres.net.BaseResponse;

import java.util.HashSet;
import java.util.Set;

public class GiftExtraBean extends BaseResponse.ErrorResponse
		implements Parcelable {

	public boolean isSelected;
	public long                          userId;
	public long                          toUserId;
	public String                        userName;
	public String                        toUserName;
	public String userAvatar;
	public int                           giftCount;          // 礼物数量(单个、连击数量
	public long                          latestRefreshTime;  // 最新操作时间戳
	public int                           currentIndex;       // 当前条目位置
	/**
	 * Starts at 3000 for a record built with the no-arg constructor; a record rebuilt from a
	 * Parcel takes the parcelled value instead.
	 */
	public long                          giftStayTime = 3000L; // 礼物展示时间
	/**
	 * Starts at 1, and setSendDegree treats any value of 1 or less as meaning there is no degree
	 * to show.
	 */
	public int                           giftSendCount    = 1; // 礼物赠送数量
	public int sendDegree;
	/**
	 * Starts true, and setSendDegree can only clear it, never set it back to true;
	 * setCanShowDegree is the way to reset it.
	 */
	public boolean                       canShowDegree    = true;
	public double winningProbability;  // 中奖概率
	public String                        operatorName;       // 管理操作者昵称
	public double                        plantDividedProportion;
	public int                           fromMarketCount;
	public int                           fromBackpackCount;
	public long                          glamour;
	public int                           level;
	public boolean               isAllSiteNotify;          //是否全站通知
	public boolean               isEnd;                    //连击是否结束
	public boolean               levelPrivilegeOpen;
	public boolean               isPkProp;                   //是否是pk道具
	public int                           giftNum;
	/**
	 * Not written to the Parcel; addLuckyBagResultVo merges later results into this object.
	 */
	public SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo;
	public long                          sn;
	/**
	 * Created lazily by putSn or putAllSn, so it stays null until one of them runs; not written to
	 * the Parcel.
	 */
	public Set<Long> snList;

	public String fishPole;
	public String fishGiftUrl;
	public String fishImage;
	public String pkValue;


	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public SendGiftResponseBean.LuckyBagResultVoBean getLuckyBagResultVo() {
		return luckyBagResultVo;
	}

	public void setLuckyBagResultVo(SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo) {
		this.luckyBagResultVo = luckyBagResultVo;
	}

	public boolean isAllSiteNotify() {
		return isAllSiteNotify;
	}

	public void setAllSiteNotify(boolean allSiteNotify) {
		isAllSiteNotify = allSiteNotify;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean end) {
		isEnd = end;
	}

	public boolean isCanShowDegree() {
		return canShowDegree;
	}

	public void setCanShowDegree(boolean canShowDegree) {
		this.canShowDegree = canShowDegree;
	}

	public int getSendDegree() {
		return sendDegree;
	}

	public void setSendDegree(int sendDegree) {
		this.sendDegree = sendDegree;
		// The check runs only while the flag is still true, so once cleared it stays cleared
		// across later calls.
		if (canShowDegree) {
			// A send count of 1 or less, including 0 or a negative value, clears the flag before
			// any division, so the quotient is never taken with a zero divisor.
			if (giftSendCount <= 1) {
				canShowDegree = false;
			} else {
				// The flag survives only when sendDegree equals the exact quotient: giftCount 10,
				// giftSendCount 5, sendDegree 2 gives 2.0 - 2 = 0 and the flag is kept. sendDegree
				// 3 gives -1 and clears it, and so does giftCount 7 with degree 3 (3.5 - 3).
				if (((double) giftCount / (double) giftSendCount) - sendDegree != 0) {
					canShowDegree = false;
				}
			}
		}
	}

	public long getSn() {
		return sn;
	}

	public void setSn(long sn) {
		this.sn = sn;
	}

	/**
	 * 加到{@link GiftExtraBean}
	 * 的{@link #luckyBagResultVo}
	 *
	 * @param luckyBagResultVo 总的奖励信息
	 */
	public void addLuckyBagResultVo(SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo) {
		// A null argument leaves the stored result as it is.
		if (luckyBagResultVo == null) {
			return;
		}
		// With nothing stored yet, the incoming object itself becomes the stored result, and later
		// merges change that object.
		if (this.luckyBagResultVo == null) {
			this.luckyBagResultVo = luckyBagResultVo;
		} else {
			// Gift entries are merged by id, compared with equals. A stored entry with a matching
			// id gets the incoming giftNum added: stored id 5 with 2 plus incoming id 5 with 3
			// gives 5. An incoming id with no match is appended to the stored list.
			if (luckyBagResultVo.getGiftVoList() != null) {
				if (this.luckyBagResultVo.getGiftVoList() == null) {
					this.luckyBagResultVo.setGiftVoList(luckyBagResultVo.getGiftVoList());
				} else {
					for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean giftVo : luckyBagResultVo
							.getGiftVoList()) {
						boolean devList = false;
						// The inner loop does not stop at the first match, so every stored entry
						// with that id is increased.
						for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean mGiftVo : this.luckyBagResultVo
								.getGiftVoList()) {

							if (mGiftVo.getId().equals(giftVo.getId())) {
								mGiftVo.setGiftNum(mGiftVo.getGiftNum() + giftVo.getGiftNum());
								devList = true;
							}
						}
						if (!devList) {
							this.luckyBagResultVo.getGiftVoList().add(giftVo);
						}
					}
				}
			}

			// Pearl entries follow the same merge, except that ids are compared with == and the
			// summed field is count.
			if (luckyBagResultVo.getPearlVoList() != null) {
				if (this.luckyBagResultVo.getPearlVoList() == null) {
					this.luckyBagResultVo.setPearlVoList(luckyBagResultVo.getPearlVoList());
				} else {
					for (SendGiftResponseBean.LuckyBagResultVoBean.PearlVoListBean pearlVo : luckyBagResultVo
							.getPearlVoList()) {
						boolean devList = false;
						for (SendGiftResponseBean.LuckyBagResultVoBean.PearlVoListBean mPearlVo : this.luckyBagResultVo
								.getPearlVoList()) {
							if (mPearlVo.getId() == pearlVo.getId()) {
								mPearlVo.setCount(mPearlVo.getCount() + pearlVo.getCount());
								devList = true;
							}
						}
						if (!devList) {
							this.luckyBagResultVo.getPearlVoList().add(pearlVo);
						}
					}
				}
			}
		}
	}


	/**
	 * Returns the difference of the two latestRefreshTime values, cast to int, so it is negative
	 * when this record was refreshed earlier: 1000 against 1500 gives -500.
	 */
	public int compareTo(@NonNull GiftIdentify identify) {

		return (int) (getTheLatestRefreshTime() - identify.getTheLatestRefreshTime());
	}

	public GiftExtraBean() {
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}


	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public boolean isPkProp() {
		return isPkProp;
	}

	public void setPkProp(boolean pkProp) {
		isPkProp = pkProp;
	}

	public long getGlamour() {
		return glamour;
	}

	public void setGlamour(long glamour) {
		this.glamour = glamour;
	}

	public double getWinningProbability() {
		return winningProbability;
	}

	public void setWinningProbability(double winningProbability) {
		this.winningProbability = winningProbability;
	}

	public double getPlantDividedProportion() {
		return plantDividedProportion;
	}

	public void setPlantDividedProportion(double plantDividedProportion) {
		this.plantDividedProportion = plantDividedProportion;
	}

	public int getFromMarketCount() {
		return fromMarketCount;
	}

	public void setFromMarketCount(int fromMarketCount) {
		this.fromMarketCount = fromMarketCount;
	}

	public int getFromBackpackCount() {
		return fromBackpackCount;
	}

	public void setFromBackpackCount(int fromBackpackCount) {
		this.fromBackpackCount = fromBackpackCount;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * Reads the same userId field as getUserId; the other "The" accessors likewise share fields
	 * with the plain ones.
	 */
	public long getTheUserId() {
		return userId;
	}

	public boolean isLevelPrivilegeOpen() {
		return levelPrivilegeOpen;
	}

	public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
		this.levelPrivilegeOpen = levelPrivilegeOpen;
	}

	public void setTheUserId(long userId) {
		this.userId = userId;
	}

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getTheGiftCount() {
		return giftCount;
	}

	public void setTheGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public long getTheLatestRefreshTime() {
		return latestRefreshTime;
	}

	public void setTheLatestRefreshTime(long latestRefreshTime) {
		this.latestRefreshTime = latestRefreshTime;
	}

	public int getTheCurrentIndex() {
		return currentIndex;
	}

	public void setTheCurrentIndex(int idx) {
		this.currentIndex = idx;
	}

	/**
	 * Returns giftStayTime, which is 3000 unless it has been set.
	 */
	public long getTheGiftStay() {
		return giftStayTime;
	}

	public void setTheGiftStay(long giftStayTime) {
		this.giftStayTime = giftStayTime;
	}

	/**
	 * Returns giftSendCount, the divisor that setSendDegree uses.
	 */
	public int getTheSendGiftSize() {
		return giftSendCount;
	}

	public void setTheSendGiftSize(int giftSendCount) {
		this.giftSendCount = giftSendCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order that the Parcel constructor reads back one for one,
		// with booleans stored as a single byte of 1 or 0. luckyBagResultVo, sn, snList and
		// allSeatStatus are not written, so they come back at their defaults.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeLong(this.userId);
		dest.writeLong(this.toUserId);
		dest.writeString(this.userName);
		dest.writeString(this.toUserName);
		dest.writeString(this.userAvatar);
		dest.writeInt(this.giftCount);
		dest.writeLong(this.latestRefreshTime);
		dest.writeInt(this.currentIndex);
		dest.writeLong(this.giftStayTime);
		dest.writeInt(this.giftSendCount);
		dest.writeInt(this.sendDegree);
		dest.writeByte(this.canShowDegree ? (byte) 1 : (byte) 0);
		dest.writeDouble(this.winningProbability);
		dest.writeString(this.operatorName);
		dest.writeDouble(this.plantDividedProportion);
		dest.writeInt(this.fromMarketCount);
		dest.writeInt(this.fromBackpackCount);
		dest.writeLong(this.glamour);
		dest.writeInt(this.level);
		dest.writeByte(this.isAllSiteNotify ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isEnd ? (byte) 1 : (byte) 0);
		dest.writeByte(this.levelPrivilegeOpen ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isPkProp ? (byte) 1 : (byte) 0);
		dest.writeInt(this.giftNum);
		dest.writeString(this.fishPole);
		dest.writeString(this.fishGiftUrl);
		dest.writeString(this.fishImage);
		dest.writeString(this.pkValue);
	}

	public GiftExtraBean(Parcel in) {
		// Reads in exactly the writeToParcel order, and any nonzero byte counts as true. Changing
		// one side without the other shifts every later field.
		this.isSelected = in.readByte() != 0;
		this.userId = in.readLong();
		this.toUserId = in.readLong();
		this.userName = in.readString();
		this.toUserName = in.readString();
		this.userAvatar = in.readString();
		this.giftCount = in.readInt();
		this.latestRefreshTime = in.readLong();
		this.currentIndex = in.readInt();
		this.giftStayTime = in.readLong();
		this.giftSendCount = in.readInt();
		this.sendDegree = in.readInt();
		this.canShowDegree = in.readByte() != 0;
		this.winningProbability = in.readDouble();
		this.operatorName = in.readString();
		this.plantDividedProportion = in.readDouble();
		this.fromMarketCount = in.readInt();
		this.fromBackpackCount = in.readInt();
		this.glamour = in.readLong();
		this.level = in.readInt();
		this.isAllSiteNotify = in.readByte() != 0;
		this.isEnd = in.readByte() != 0;
		this.levelPrivilegeOpen = in.readByte() != 0;
		this.isPkProp = in.readByte() != 0;
		this.giftNum = in.readInt();
		this.fishPole = in.readString();
		this.fishGiftUrl = in.readString();
		this.fishImage = in.readString();
		this.pkValue = in.readString();
	}

	/**
	 * Lets the platform rebuild instances through the Parcel constructor and size arrays for them.
	 */
	public static final Parcelable.Creator<GiftExtraBean> CREATOR = new Parcelable.Creator<GiftExtraBean>() {
		@Override
		public GiftExtraBean createFromParcel(Parcel source) {
			return new GiftExtraBean(source);
		}

		@Override
		public GiftExtraBean[] newArray(int size) {
			return new GiftExtraBean[size];
		}
	};


	public Set<Long> getSnList() {
		return snList;
	}

	/**
	 * The set is created even when sn is zero, but zero itself is never stored; duplicates
	 * collapse because the set is a HashSet.
	 */
	public void putSn(long sn) {
		if (snList == null) {
			snList = new HashSet<>();
		}
		if(sn != 0){
			snList.add(sn);
		}
	}

	/**
	 * A null argument returns before snList is created; unlike putSn, any zero values in sns are
	 * added as they are.
	 */
	public void putAllSn(Set<Long> sns) {
		if (sns == null) {
			return;
		}
		if (snList == null) {
			snList = new HashSet<>();
		}
		snList.addAll(sns);
	}

	public boolean isAllSeatStatus() {
		return allSeatStatus;
	}

	public void setAllSeatStatus(boolean allSeatStatus) {
		this.allSeatStatus = allSeatStatus;
	}

	/**
	 * Not written to the Parcel, so a rebuilt record has it false.
	 */
	public boolean allSeatStatus;

	public String getFishPole() {
		return fishPole;
	}

	public void setFishPole(String fishPole) {
		this.fishPole = fishPole;
	}

	/**
	 * True when fishPole is neither null nor empty; the other fish fields play no part in the
	 * result.
	 */
	public boolean isFish() {
		return !TextUtils.isEmpty(fishPole);
	}

	public String getFishGiftUrl() {
		return fishGiftUrl;
	}

	public void setFishGiftUrl(String fishGiftUrl) {
		this.fishGiftUrl = fishGiftUrl;
	}

	public String getFishImage() {
		return fishImage;
	}

	public void setFishImage(String fishImage) {
		this.fishImage = fishImage;
	}

	public String getPkValue() {
		return pkValue;
	}

	public void setPkValue(String pkValue) {
		this.pkValue = pkValue;
	}
}
