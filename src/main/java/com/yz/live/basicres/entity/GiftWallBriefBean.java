/*
 * Holds a gift-wall summary as parsed from a response: rank standing, a user profile, how many
 * gifts are lit out of the total, and the lists of lit and unlit gifts. The nested classes are
 * plain holders with public fields and matching accessors, and they add no logic of their own.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class GiftWallBriefBean extends BaseResponse.ErrorResponse {


	/**
	 * rankPosition : {"gapWithBillboard":0,"gapWithPrevious":0,"isInBillboard":false,"position":2,
	 * "userScore":100}
	 * lightUpGiftList : [{"giftImage":"gift_1","giftName":"小太阳","giftNum":1,"giftPrice":10,"id":1}]
	 * unLightUpGiftList : [{"giftImage":"gift_2","giftName":"宙斯","giftNum":0,"giftPrice":10,"id":2}]
	 * lightUpVo : {"lightUpNum":1,"totalNum":2}
	 */

	public RankInfo           rankPosition;
	/**
	 * Profile data in the UserInfo shape; the sample above has no entry for it.
	 */
	public UserInfo baseUserVo;
	/**
	 * Counts for the wall; the sample has lightUpNum 1 of totalNum 2, which matches one entry in
	 * lightUpGiftList and one in unLightUpGiftList.
	 */
	public GiftInfo lightUpVo;
	/**
	 * Both lists use GiftBean; in the sample, the lit entry has giftNum 1 and the unlit entry has
	 * giftNum 0.
	 */
	public List<GiftBean> lightUpGiftList;
	public List<GiftBean> unLightUpGiftList;


	public RankInfo getRankPosition() {
		return rankPosition;
	}

	public void setRankPosition(RankInfo rankPosition) {
		this.rankPosition = rankPosition;
	}

	public UserInfo getBaseUserVo() {
		return baseUserVo;
	}

	public void setBaseUserVo(UserInfo baseUserVo) {
		this.baseUserVo = baseUserVo;
	}

	public GiftInfo getLightUpVo() {
		return lightUpVo;
	}

	public void setLightUpVo(GiftInfo lightUpVo) {
		this.lightUpVo = lightUpVo;
	}

	public List<GiftBean> getLightUpGiftList() {
		return lightUpGiftList;
	}

	public void setLightUpGiftList(List<GiftBean> lightUpGiftList) {
		this.lightUpGiftList = lightUpGiftList;
	}

	public List<GiftBean> getUnLightUpGiftList() {
		return unLightUpGiftList;
	}

	public void setUnLightUpGiftList(List<GiftBean> unLightUpGiftList) {
		this.unLightUpGiftList = unLightUpGiftList;
	}

	/**
	 * Rank standing, with the gaps to the billboard and to the previous position held as plain
	 * ints; in the sample, position 2 has both gaps at 0 and isInBillboard false.
	 */
	public static class RankInfo {
		/**
		 * gapWithBillboard : 0
		 * gapWithPrevious : 0
		 * isInBillboard : false
		 * position : 2
		 * userScore : 100
		 */

		public int     gapWithBillboard;
		public int     gapWithPrevious;
		public boolean isInBillboard;
		public int     position;
		public int     userScore;

		public int getGapWithBillboard() {
			return gapWithBillboard;
		}

		public void setGapWithBillboard(int gapWithBillboard) {
			this.gapWithBillboard = gapWithBillboard;
		}

		public int getGapWithPrevious() {
			return gapWithPrevious;
		}

		public void setGapWithPrevious(int gapWithPrevious) {
			this.gapWithPrevious = gapWithPrevious;
		}

		public boolean isInBillboard() {
			return isInBillboard;
		}

		/**
		 * This accessor pair drops the "is" prefix of the field name: isInBillboard() reads it and
		 * setInBillboard() writes it.
		 */
		public void setInBillboard(boolean InBillboard) {
			isInBillboard = InBillboard;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getUserScore() {
			return userScore;
		}

		public void setUserScore(int userScore) {
			this.userScore = userScore;
		}
	}

	/**
	 * Profile fields, with userId held as a long here; GiftWallGiftBean.BaseUserVoBean uses an int
	 * userId and a String userLevel, so the two types are not interchangeable.
	 */
	public static class UserInfo {

		public String  bigImageOriginal;
		public String  headerImageOriginal;
		public int     actorGrade;
		public boolean levelPrivilegeOpen;
		public String  nickName;
		public long    userId;
		public int     userLevel;
		public boolean isLiving;

		public String getBigImageOriginal() {
			return bigImageOriginal;
		}

		public void setBigImageOriginal(String bigImageOriginal) {
			this.bigImageOriginal = bigImageOriginal;
		}

		public String getHeaderImageOriginal() {
			return headerImageOriginal;
		}

		public void setHeaderImageOriginal(String headerImageOriginal) {
			this.headerImageOriginal = headerImageOriginal;
		}

		public int getActorGrade() {
			return actorGrade;
		}

		public void setActorGrade(int actorGrade) {
			this.actorGrade = actorGrade;
		}

		public boolean isLevelPrivilegeOpen() {
			return levelPrivilegeOpen;
		}

		public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
			this.levelPrivilegeOpen = levelPrivilegeOpen;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public int getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}

		public boolean isLiving() {
			return isLiving;
		}

		public void setLiving(boolean living) {
			isLiving = living;
		}
	}

	/**
	 * Two independent counters; no method checks that lightUpNum stays within totalNum.
	 */
	public static class GiftInfo {
		/**
		 * lightUpNum : 1
		 * totalNum : 2
		 */

		public int lightUpNum;
		public int totalNum;

		public int getLightUpNum() {
			return lightUpNum;
		}

		public void setLightUpNum(int lightUpNum) {
			this.lightUpNum = lightUpNum;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
	}

	/**
	 * One gift entry, used by both the lit and the unlit lists; price and id are ints.
	 */
	public static class GiftBean {
		/**
		 * giftImage : gift_1
		 * giftName : 小太阳
		 * giftNum : 1
		 * giftPrice : 10
		 * id : 1
		 */

		public String giftImage;
		public String giftName;
		public int    giftNum;
		public int    giftPrice;
		public int    id;

		public String getGiftImage() {
			return giftImage;
		}

		public void setGiftImage(String giftImage) {
			this.giftImage = giftImage;
		}

		public String getGiftName() {
			return giftName;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		public int getGiftNum() {
			return giftNum;
		}

		public void setGiftNum(int giftNum) {
			this.giftNum = giftNum;
		}

		public int getGiftPrice() {
			return giftPrice;
		}

		public void setGiftPrice(int giftPrice) {
			this.giftPrice = giftPrice;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
	}
}
