/*
 * Holds a nested, all-public data tree: the top level carries two int codes and one
 * AllSiteJumpNotifyBean, which carries display strings, a room id and an ExtraDataBean, which in
 * turn holds two LiveUserBean references, a GiftBean and two int amounts. Every level pairs public
 * fields with getters and setters that read or write the same field, so callers may use either
 * path. No method validates, copies or derives anything. Every reference field is null until set,
 * so readers must null-check each level before descending.
 */
package com.yz.live.basicres.entity;

public class AllSiteLuckyNotifyBean {

    /**
     * type and broadType are plain ints with no range check; both read 0 when never set, so a real
     * 0 and an unset value look the same.
     */
    public int type;
    public int broadType;
    /**
     * Null until set; every nested detail hangs off this one reference, so a null here means none
     * of the jump, room or gift data is present.
     */
    public AllSiteJumpNotifyBean allSiteJumpNotify;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBroadType() {
        return broadType;
    }

    public void setBroadType(int broadType) {
        this.broadType = broadType;
    }

    /**
     * Returns the stored reference itself, not a copy, so edits made through the returned object
     * change this bean's contents too.
     */
    public AllSiteJumpNotifyBean getAllSiteJumpNotify() {
        return allSiteJumpNotify;
    }

    public void setAllSiteJumpNotify(AllSiteJumpNotifyBean allSiteJumpNotify) {
        this.allSiteJumpNotify = allSiteJumpNotify;
    }

    /**
     * Static nested type, so it can be built and filled on its own without an enclosing
     * AllSiteLuckyNotifyBean instance.
     */
    public static class AllSiteJumpNotifyBean {

        /**
         * Read through isJumpFlag, the JavaBeans getter form for booleans; defaults to false when
         * never set.
         */
        public boolean jumpFlag;
        public int childType;
        /**
         * Null until set; holds the actor, audience and gift references and two int amounts, while
         * the strings beside it are set independently of it.
         */
        public ExtraDataBean extraData;
        /**
         * background, advertisement and image are stored verbatim with no format check, and each
         * may be null.
         */
        public String background;
        public String advertisement;
        public String image;
        /**
         * Stored as a plain int; reads 0 when never set.
         */
        public int roomId;

        public boolean isJumpFlag() {
            return jumpFlag;
        }

        public void setJumpFlag(boolean jumpFlag) {
            this.jumpFlag = jumpFlag;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public ExtraDataBean getExtraData() {
            return extraData;
        }

        public void setExtraData(ExtraDataBean extraData) {
            this.extraData = extraData;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        /**
         * Static nested holder two levels down, reached through
         * getAllSiteJumpNotify().getExtraData() with a null check at each step.
         */
        public static class ExtraDataBean {

            /**
             * actor and audience share the LiveUserBean type, so only the field chosen tells them
             * apart.
             */
            public LiveUserBean actor;
            public LiveUserBean audience;
            public GiftBean gift;
            /**
             * batteryType and totalAmount are plain ints: int caps totalAmount at 2,147,483,647,
             * and the setter does not reject negative values.
             */
            public int batteryType;
            public int totalAmount;

            public LiveUserBean getActor() {
                return actor;
            }

            public void setActor(LiveUserBean actor) {
                this.actor = actor;
            }

            public LiveUserBean getAudience() {
                return audience;
            }

            public void setAudience(LiveUserBean audience) {
                this.audience = audience;
            }

            public GiftBean getGift() {
                return gift;
            }

            public void setGift(GiftBean gift) {
                this.gift = gift;
            }

            public int getBatteryType() {
                return batteryType;
            }

            public void setBatteryType(int batteryType) {
                this.batteryType = batteryType;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }



            /**
             * Static nested record at the third level, reached as
             * getAllSiteJumpNotify().getExtraData().getGift(); it has no constructor arguments, so
             * each field is set one at a time.
             */
            public static class GiftBean {

                public int id;
                public int operatorId;
                public String operatorName;
                /**
                 * plantDividedProportion, winningProbability and winningMultiple are doubles
                 * stored as given; nothing here limits them to a range such as 0 to 1.
                 */
                public double plantDividedProportion;
                public String giftImage;
                public String giftName;
                /**
                 * int in this record, while BackpackBean keeps giftPrice as long, so copying from
                 * that field into this one needs a cast that drops the high bits of values above
                 * Integer.MAX_VALUE.
                 */
                public int giftPrice;
                public String giftExplain;
                public double winningProbability;
                public double winningMultiple;
                public int batterNum;
                public int effectType;
                /**
                 * effectSourceUrl and attachSourceUrl are plain strings; nothing here parses them
                 * or checks that they are well-formed.
                 */
                public String effectSourceUrl;
                public String attachSourceUrl;
                /**
                 * cornerMark is text and cornerMarkStyle is a separate int; the two are set
                 * independently and never checked against each other.
                 */
                public String cornerMark;
                public int cornerMarkStyle;
                /**
                 * An int rather than a boolean, so any value is accepted, not just 0 or 1.
                 */
                public int luckyGift;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getOperatorId() {
                    return operatorId;
                }

                public void setOperatorId(int operatorId) {
                    this.operatorId = operatorId;
                }

                public String getOperatorName() {
                    return operatorName;
                }

                public void setOperatorName(String operatorName) {
                    this.operatorName = operatorName;
                }

                public double getPlantDividedProportion() {
                    return plantDividedProportion;
                }

                public void setPlantDividedProportion(double plantDividedProportion) {
                    this.plantDividedProportion = plantDividedProportion;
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

                public int getGiftPrice() {
                    return giftPrice;
                }

                public void setGiftPrice(int giftPrice) {
                    this.giftPrice = giftPrice;
                }

                public String getGiftExplain() {
                    return giftExplain;
                }

                public void setGiftExplain(String giftExplain) {
                    this.giftExplain = giftExplain;
                }

                public double getWinningProbability() {
                    return winningProbability;
                }

                public void setWinningProbability(double winningProbability) {
                    this.winningProbability = winningProbability;
                }

                public double getWinningMultiple() {
                    return winningMultiple;
                }

                public void setWinningMultiple(double winningMultiple) {
                    this.winningMultiple = winningMultiple;
                }

                public int getBatterNum() {
                    return batterNum;
                }

                public void setBatterNum(int batterNum) {
                    this.batterNum = batterNum;
                }

                public int getEffectType() {
                    return effectType;
                }

                public void setEffectType(int effectType) {
                    this.effectType = effectType;
                }

                public String getEffectSourceUrl() {
                    return effectSourceUrl;
                }

                public void setEffectSourceUrl(String effectSourceUrl) {
                    this.effectSourceUrl = effectSourceUrl;
                }

                public String getAttachSourceUrl() {
                    return attachSourceUrl;
                }

                public void setAttachSourceUrl(String attachSourceUrl) {
                    this.attachSourceUrl = attachSourceUrl;
                }

                public String getCornerMark() {
                    return cornerMark;
                }

                public void setCornerMark(String cornerMark) {
                    this.cornerMark = cornerMark;
                }

                public int getCornerMarkStyle() {
                    return cornerMarkStyle;
                }

                public void setCornerMarkStyle(int cornerMarkStyle) {
                    this.cornerMarkStyle = cornerMarkStyle;
                }

                public int getLuckyGift() {
                    return luckyGift;
                }

                public void setLuckyGift(int luckyGift) {
                    this.luckyGift = luckyGift;
                }
            }
        }
    }
}
