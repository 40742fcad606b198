/*
 * Holds the reply to sending a gift: balances, experience gained, a message, a pk value, a send
 * code, a version and winning multiples, plus nested beans for a lucky-bag result, a lucky-win
 * summary and a fish item. Most members are plain accessors. The logic sits in
 * LuckyBagResultVoBean. It expands its gift and pearl lists into flat, shuffled id lists,
 * repeating each id by its count, and caches them in luckyGiftIds and luckyPearIds so later calls
 * see the same order. Its lookups by id scan the same giftVoList and pearlVoList the expansion
 * reads.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.utils.GiftUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends ErrorResponse, so a reply carries that class's fields alongside these. All fields are
 * public, so code can set them directly as well as through the setters.
 */
public class SendGiftResponseBean extends BaseResponse.ErrorResponse {

    public long diamondBalance;
    public long newBalance;
    public long addExpValue;
    public String message;
    public String pkValue;
    public int sendCode;
    public int version;
    public LuckyBagResultVoBean luckyBagResultVo;
    public LuckyWinInfoBean luckyWinInfo;

    public LuckyBagResultVoBean getLuckyBagResultVo() {
        return luckyBagResultVo;
    }

    public void setLuckyBagResultVo(LuckyBagResultVoBean luckyBagResultVo) {
        this.luckyBagResultVo = luckyBagResultVo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public LuckyWinInfoBean getLuckyWinInfo() {
        return luckyWinInfo;
    }

    public void setLuckyWinInfo(LuckyWinInfoBean luckyWinInfo) {
        this.luckyWinInfo = luckyWinInfo;
    }

    public long getAddExpValue() {
        return addExpValue;
    }

    public void setAddExpValue(long addExpValue) {
        this.addExpValue = addExpValue;
    }

    public long getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(long newBalance) {
        this.newBalance = newBalance;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public List<Integer> winningMultiple;

    public List<Integer> getWinningMultiple() {
        return winningMultiple;
    }

    public void setWinningMultiple(List<Integer> winningMultiple) {
        this.winningMultiple = winningMultiple;
    }


    /**
     * giftVoList and pearlVoList are the inputs; luckyGiftIds and luckyPearIds are caches filled
     * by getGiftWinList and getPearlWinList. Replacing the inputs through the setters does not
     * clear a cache that is already non-empty, so the old expansion keeps being returned.
     */
    public static class LuckyBagResultVoBean {
        public List<GiftVoListBean> giftVoList;
        public List<PearlVoListBean> pearlVoList;

        /**
         * Caches for the two expansions. Null or empty means not built yet, so an expansion that
         * yields no ids is rebuilt on every call.
         */
        public List<Integer> luckyGiftIds ;
        public List<Integer> luckyPearIds ;

        public List<GiftVoListBean> getGiftVoList() {
            return giftVoList;
        }

        /**
         * Builds a list holding each gift id once per unit of its giftNum, then shuffles it.
         * Example: id 5 with giftNum 2 and id 7 with giftNum 1 give [5, 5, 7] before the shuffle.
         * Gifts with a null id add nothing. The cached list itself is returned, so a caller that
         * edits it changes what later calls return.
         */
        public List<Integer> getGiftWinList() {
            if(luckyGiftIds != null && luckyGiftIds.size() >0){
                return luckyGiftIds;
            }
            luckyGiftIds = new ArrayList<>();
            for (GiftVoListBean giftVoListBean : giftVoList) {
                for (int i = 0; i < giftVoListBean.getGiftNum(); i++) {
                    // The null check sits inside the count loop, so a gift with a null id is
                    // skipped once for each of its giftNum rounds.
                    if(giftVoListBean.getId()!=null)
                        luckyGiftIds.add(giftVoListBean.getId().intValue());
                }
            }
            // Shuffled only when the list is built; cached calls return this same order.
            Collections.shuffle(luckyGiftIds);
            return luckyGiftIds;
        }

        /**
         * Works like getGiftWinList for pearls, then pads with 0 up to count. Example: pearl 3
         * with count 2 and an argument of 5 give [3, 3, 0, 0, 0] before shuffling. If count is at
         * most the number of pearl entries, no padding is added. count only matters on the call
         * that builds the list; once the cache is non-empty, later calls return it whatever count
         * they pass.
         */
        public List<Integer> getPearlWinList(int count) {

            if(luckyPearIds != null && luckyPearIds.size() >0){
                return luckyPearIds;
            }

            luckyPearIds = new ArrayList<>();
            for (PearlVoListBean pearl : pearlVoList) {
                for (int i = 0; i < pearl.getCount(); i++) {
                    luckyPearIds.add(pearl.getId());
                }
            }
            // pad with empty slots (0) up to the requested count
            int pearlSize = luckyPearIds.size();
            // The bound uses pearlSize, taken before padding, because the list grows inside this
            // loop. A negative difference runs the loop zero times.
            for (int i = 0; i < count - pearlSize; i++) {
                luckyPearIds.add(0);
            }

            Collections.shuffle(luckyPearIds);
            return luckyPearIds;
        }

        /**
         * Returns the GiftBean that GiftUtils gives for giftId, but only when giftId matches one
         * of giftVoList's ids; otherwise it returns null. Each Long id is unboxed to long for the
         * comparison.
         */
        public GiftBean getGiftByGiftId(long giftId){
            for (GiftVoListBean giftVoListBean : giftVoList) {
                if(giftVoListBean.getId() == giftId){
                    return GiftUtils.getGiftBeanById(giftId);
                }
            }
            return null;
        }

        /**
         * Linear scan that returns the first pearl with a matching id, or null. The 0 used as
         * padding in getPearlWinList matches only if a pearl really has id 0.
         */
        public PearlVoListBean getPearBypearId(int pearId){
            for (PearlVoListBean pearlVoListBean : pearlVoList) {
                if(pearlVoListBean.getId() == pearId){
                    return pearlVoListBean;
                }
            }
            return null;
        }

        public List<PearlVoListBean> getPearlVoList() {
            return pearlVoList;
        }

        public void setGiftVoList(List<GiftVoListBean> giftVoList) {
            this.giftVoList = giftVoList;
        }

        public void setPearlVoList(List<PearlVoListBean> pearlVoList) {
            this.pearlVoList = pearlVoList;
        }

        /**
         * One gift entry of the lucky-bag result. Only id and giftNum feed getGiftWinList; the
         * other fields are carried as received. Boxed types stay null when absent.
         */
        public static class GiftVoListBean {

            public Long id;
            public String giftName;
            public String giftImage;
            public Integer giftNum;
            public Integer giftPrice;
            public String attachSourceUrl;
            public String attachPurityUrl;
            public String effectSourceUrl;
            public String effectPurityUrl;
            public Integer effectType;
            public String attachAudioUrl;
            public String effectAudioUrl;
            public Integer batterNum;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getGiftImage() {
                return giftImage;
            }

            public void setGiftImage(String giftImage) {
                this.giftImage = giftImage;
            }

            public Integer getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(Integer giftNum) {
                this.giftNum = giftNum;
            }

            public Integer getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(Integer giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getAttachSourceUrl() {
                return attachSourceUrl;
            }

            public void setAttachSourceUrl(String attachSourceUrl) {
                this.attachSourceUrl = attachSourceUrl;
            }

            public String getAttachPurityUrl() {
                return attachPurityUrl;
            }

            public void setAttachPurityUrl(String attachPurityUrl) {
                this.attachPurityUrl = attachPurityUrl;
            }

            public String getEffectSourceUrl() {
                return effectSourceUrl;
            }

            public void setEffectSourceUrl(String effectSourceUrl) {
                this.effectSourceUrl = effectSourceUrl;
            }

            public String getEffectPurityUrl() {
                return effectPurityUrl;
            }

            public void setEffectPurityUrl(String effectPurityUrl) {
                this.effectPurityUrl = effectPurityUrl;
            }

            public Integer getEffectType() {
                return effectType;
            }

            public void setEffectType(Integer effectType) {
                this.effectType = effectType;
            }

            public String getAttachAudioUrl() {
                return attachAudioUrl;
            }

            public void setAttachAudioUrl(String attachAudioUrl) {
                this.attachAudioUrl = attachAudioUrl;
            }

            public String getEffectAudioUrl() {
                return effectAudioUrl;
            }

            public void setEffectAudioUrl(String effectAudioUrl) {
                this.effectAudioUrl = effectAudioUrl;
            }

            public Integer getBatterNum() {
                return batterNum;
            }

            public void setBatterNum(Integer batterNum) {
                this.batterNum = batterNum;
            }
        }

        /**
         * One pearl entry. id and count drive getPearlWinList, and as primitive ints they default
         * to 0 when absent.
         */
        public static class PearlVoListBean {

            public int id;
            public String name;
            public String img;
            public int count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }


    /**
     * Plain summary of a lucky win; nothing in this class ties its fields together.
     */
    public static class LuckyWinInfoBean {

        public int giftSource;
        public int totalWinning;
        public int userWinAmount;
        public List<Integer> winningAmountList;
        public boolean isAllSiteNotify;
        public boolean hasExplosion;
        public int explosionAmount;

        public boolean isHasExplosion() {
            return hasExplosion;
        }

        public void setHasExplosion(boolean hasExplosion) {
            this.hasExplosion = hasExplosion;
        }

        public int getExplosionAmount() {
            return explosionAmount;
        }

        public void setExplosionAmount(int explosionAmount) {
            this.explosionAmount = explosionAmount;
        }

        public int getGiftSource() {
            return giftSource;
        }

        public void setGiftSource(int giftSource) {
            this.giftSource = giftSource;
        }

        public int getTotalWinning() {
            return totalWinning;
        }

        public void setTotalWinning(int totalWinning) {
            this.totalWinning = totalWinning;
        }

        public int getUserWinAmount() {
            return userWinAmount;
        }

        public void setUserWinAmount(int userWinAmount) {
            this.userWinAmount = userWinAmount;
        }

        public List<Integer> getWinningAmountList() {
            return winningAmountList;
        }

        public void setWinningAmountList(List<Integer> winningAmountList) {
            this.winningAmountList = winningAmountList;
        }

        public boolean isAllSiteNotify() {
            return isAllSiteNotify;
        }

        /**
         * The setter name drops the "is" prefix of the field isAllSiteNotify, while the getter
         * keeps it.
         */
        public void setAllSiteNotify(boolean allSiteNotify) {
            isAllSiteNotify = allSiteNotify;
        }
    }

    /**
     * Three string fields with plain accessors, independent of the other nested beans.
     */
    public static class FishBean {
        public String fishPole;
        public String fishGiftUrl;
        public String fishImage;

        public String getFishPole() {
            return fishPole;
        }

        public void setFishPole(String fishPole) {
            this.fishPole = fishPole;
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
    }
}
