/*
 * Holds the per-room configuration carried by this BaseResponse.ErrorResponse subclass: host-mode
 * flags, wish pool, PK score, red packets, game progress and several activity beans. Every field
 * is public and most have a plain getter and setter that read or write the field directly, so both
 * paths change the same state. The nested types form a tree: each GameProgress owns a list of
 * Progress entries, and each Progress owns a list of RewardInfo entries. Nothing is validated or
 * derived here; reference fields stay null and primitives keep their defaults (0, false, or -1 for
 * redEnvelopeTimeRemaining) until something sets them.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.entity.RoomActivityBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RoomConfigResponseBean extends BaseResponse.ErrorResponse {
    public InvestorApiBean.InvestorInfoBean investorInfo;
    /**
     * Both flags are read through isCurrentHostMode() and isHostMode(), whose names match the
     * fields; there are no setters, so code that changes them writes the public fields.
     */
    public boolean isCurrentHostMode, isHostMode;
    public List<WishListItemBean> wishList;//许愿池的项目列表
    public int wishPoolStatus;
    public PkDataBean pkData;
    /**
     * This is a boxed Long, so it is null when not set, and unboxing it into a long, as in
     * arithmetic, then throws NullPointerException; check for null first.
     */
    public Long pkTotalScore;
    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from zero time
     * remaining; e.g. a fresh instance returns -1 from getRedEnvelopeTimeRemaining().
     */
    public int redEnvelopeTimeRemaining = -1;
    public List<GameProgress> gameProgress;
    public LuckyTreasureBean countDownActivity;
    public ExpCardBean expData;
    /**
     * Only the field carries the m prefix; the accessors are getSweetBarrierApiBean and
     * setSweetBarrierApiBean, so code that works by field name must use mSweetBarrierApiBean.
     */
    public SweetBarrierApiBean mSweetBarrierApiBean;
    public RocketDataBean rocketData;
    public WatchTreasureBean watchTreasure;
    public LightUpStatus newYearStatus;
    public boolean hasChristmasPunch;//true表示显示送雪球的按钮，false表示不显示
    public List<RoomActivityBean> roomActivites;
    /**
     * A plain long defaulting to 0, so an unset countdown reads the same as one that stands at
     * zero.
     */
    public long chargeCountDown;

    public int getUserRedEnvelopStatus() {
        return userRedEnvelopStatus;
    }

    public void setUserRedEnvelopStatus(int userRedEnvelopStatus) {
        this.userRedEnvelopStatus = userRedEnvelopStatus;
    }

    /**
     * 用户红包状态
     */
    public int userRedEnvelopStatus;

    /**
     * 是否有助理权限
     */
    public boolean isHostMode() {
        return isHostMode;
    }

    /**
     * true 默认是用户权限 false 默认是超管权限
     */
    public boolean isCurrentHostMode() {
        return isCurrentHostMode;
    }

    public int getWishPoolStatus() {
        return wishPoolStatus;
    }

    public void setWishPoolStatus(int wishPoolStatus) {
        this.wishPoolStatus = wishPoolStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean; it is null if never set. The other list getters behave the same way.
     */
    public List<WishListItemBean> getWishList() {
        return wishList;
    }

    public void setWishList(List<WishListItemBean> wishList) {
        this.wishList = wishList;
    }

    public InvestorApiBean.InvestorInfoBean getInvestorInfo() {
        return investorInfo;
    }

    public void setInvestorInfo(InvestorApiBean.InvestorInfoBean investorInfo) {
        this.investorInfo = investorInfo;
    }
    public PkDataBean getPkData() {
        return pkData;
    }

    public void setPkData(PkDataBean pkData) {
        this.pkData = pkData;
    }

    public Long getPkTotalScore() {
        return pkTotalScore;
    }

    public void setPkTotalScore(Long pkTotalScore) {
        this.pkTotalScore = pkTotalScore;
    }

    public int getRedEnvelopeTimeRemaining() {
        return redEnvelopeTimeRemaining;
    }

    public void setRedEnvelopeTimeRemaining(int redEnvelopeTimeRemaining) {
        this.redEnvelopeTimeRemaining = redEnvelopeTimeRemaining;
    }

    public List<GameProgress> getGameProgress() {
        return gameProgress;
    }

    public void setGameProgress(List<GameProgress> gameProgress) {
        this.gameProgress = gameProgress;
    }

    public LuckyTreasureBean getCountDownActivity() {
        return countDownActivity;
    }

    public void setCountDownActivity(LuckyTreasureBean countDownActivity) {
        this.countDownActivity = countDownActivity;
    }

    public ExpCardBean getExpData() {
        return expData;
    }

    public void setExpData(ExpCardBean expData) {
        this.expData = expData;
    }

    public SweetBarrierApiBean getSweetBarrierApiBean() {
        return mSweetBarrierApiBean;
    }

    public void setSweetBarrierApiBean(SweetBarrierApiBean mSweetBarrierApiBean) {
        this.mSweetBarrierApiBean = mSweetBarrierApiBean;
    }

    public RocketDataBean getRocketData() {
        return rocketData;
    }

    public void setRocketData(RocketDataBean rocketData) {
        this.rocketData = rocketData;
    }

    public WatchTreasureBean getWatchTreasure() {
        return watchTreasure;
    }

    public void setWatchTreasure(WatchTreasureBean watchTreasure) {
        this.watchTreasure = watchTreasure;
    }

    public LightUpStatus getNewYearStatus() {
        return newYearStatus;
    }

    public void setNewYearStatus(LightUpStatus newYearStatus) {
        this.newYearStatus = newYearStatus;
    }

    public boolean isHasChristmasPunch() {
        return hasChristmasPunch;
    }

    public void setHasChristmasPunch(boolean hasChristmasPunch) {
        this.hasChristmasPunch = hasChristmasPunch;
    }

    public List<RoomActivityBean> getRoomActivites() {
        return roomActivites;
    }

    public void setRoomActivites(List<RoomActivityBean> roomActivites) {
        this.roomActivites = roomActivites;
    }

    public RedPacketBean getRedEnvelop() {
        return redEnvelop;
    }

    public void setRedEnvelop(RedPacketBean redEnvelop) {
        this.redEnvelop = redEnvelop;
    }

    /**
     * Kept apart from mixedRedEnvelop; the two packets and their status ints are stored and read
     * independently, and nothing here links one to the other.
     */
    public RedPacketBean redEnvelop;

    public int getUserMixedRedEnvelopStatus() {
        return userMixedRedEnvelopStatus;
    }

    public void setUserMixedRedEnvelopStatus(int userMixedRedEnvelopStatus) {
        this.userMixedRedEnvelopStatus = userMixedRedEnvelopStatus;
    }

    /**
     * 用户红包状态
     */
    public int userMixedRedEnvelopStatus;

    public RedPacketBean getMixedRedEnvelop() {
        return mixedRedEnvelop;
    }

    public void setMixedRedEnvelop(RedPacketBean mixedRedEnvelop) {
        this.mixedRedEnvelop = mixedRedEnvelop;
    }

    public RedPacketBean mixedRedEnvelop;
    /**
     * Groups progress entries under one activityType; the int is passed through as given, with no
     * check against known values.
     */
    public static class GameProgress {
        public int activityType;
        public List<Progress> progress;

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public List<Progress> getProgress() {
            return progress;
        }

        public void setProgress(List<Progress> progress) {
            this.progress = progress;
        }
    }

    public static class Progress {
        public int giftId; //礼物id
        /**
         * targetNum and progress are plain counters, and nothing in this class compares them.
         */
        public int targetNum;
        public String giftImage;
        public String giftName;
        public int progress;
        /**
         * A stored flag, not a computed one: with progress 5 and targetNum 5, isCompleted() still
         * returns false unless setCompleted(true) was called.
         */
        public boolean completed;
        /**
         * Reward entries for this gift goal; may be null or empty.
         */
        public List<RewardInfo> rewardUserInfos;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getTargetNum() {
            return targetNum;
        }

        public void setTargetNum(int targetNum) {
            this.targetNum = targetNum;
        }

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

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public List<RewardInfo> getRewardUserInfos() {
            return rewardUserInfos;
        }

        public void setRewardUserInfos(List<RewardInfo> rewardUserInfos) {
            this.rewardUserInfos = rewardUserInfos;
        }
    }

    /**
     * Every field here, including rewardNum, is a String, so numeric use needs parsing first, and
     * an unset field stays null.
     */
    public static class RewardInfo {
        public String rewardNum;
        public String rewardImage;
        public String rewardName;
        public String userId;
        public String msg;

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getRewardImage() {
            return rewardImage;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * These accessors sit after the nested classes but belong to the outer class and use its
     * chargeCountDown field.
     */
    public long getChargeCountDown() {
        return chargeCountDown;
    }

    public void setChargeCountDown(long chargeCountDown) {
        this.chargeCountDown = chargeCountDown;
    }
}
