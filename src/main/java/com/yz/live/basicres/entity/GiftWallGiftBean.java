/*
 * Pairs a user profile with a brief gift record to form one gift-wall entry, using two nested
 * holders with public fields and plain accessors. Unlike GiftWallBriefBean, it does not extend the
 * error response type.
 */
package com.yz.live.basicres.entity;

public class GiftWallGiftBean {


	/**
	 * giftBriefVo : {"giftImage":"wultaT5U332hhq7IusdSS33tV.png","giftName":"??","giftNum":1,
	 * "giftPrice":100,"id":128}
	 */

	public BaseUserVoBean  baseUserVo;
	/**
	 * Brief gift record; the sample above shows id 128 with giftNum 1 and giftPrice 100.
	 */
	public GiftBriefVoBean giftBriefVo;

	public BaseUserVoBean getBaseUserVo() {
		return baseUserVo;
	}

	public void setBaseUserVo(BaseUserVoBean baseUserVo) {
		this.baseUserVo = baseUserVo;
	}

	public GiftBriefVoBean getGiftBriefVo() {
		return giftBriefVo;
	}

	public void setGiftBriefVo(GiftBriefVoBean giftBriefVo) {
		this.giftBriefVo = giftBriefVo;
	}

	/**
	 * User fields for the entry; here userId is an int and userLevel a String, unlike
	 * GiftWallBriefBean.UserInfo, which uses long and int.
	 */
	public static class BaseUserVoBean {

		public int             actorGrade;
		public String          bigImageOriginal;
		public String          headerImageOriginal;
		public boolean         isLiving;
		public boolean         levelPrivilegeOpen;
		public String          nickName;
		public int             userId;
		public String          userLevel;

		public int getActorGrade() {
			return actorGrade;
		}

		public void setActorGrade(int actorGrade) {
			this.actorGrade = actorGrade;
		}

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

		/**
		 * The isIsLiving/setIsLiving accessors keep the full field name, unlike setLiving in
		 * GiftWallBriefBean.UserInfo.
		 */
		public boolean isIsLiving() {
			return isLiving;
		}

		public void setIsLiving(boolean isLiving) {
			this.isLiving = isLiving;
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

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(String userLevel) {
			this.userLevel = userLevel;
		}

	}

	/**
	 * Has the same fields as GiftWallBriefBean.GiftBean but is a separate type, so values of one
	 * cannot be assigned to the other.
	 */
	public static class GiftBriefVoBean {
		/**
		 * giftImage : wultaT5U332hhq7IusdSS33tV.png
		 * giftName : ??
		 * giftNum : 1
		 * giftPrice : 100
		 * id : 128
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
