/*
 * Response telling the client which game entries to show, on top of the error fields inherited
 * from BaseResponse.ErrorResponse. Top-level flags control the finger game and the games area.
 * GameListBean groups a fish game, a gate image and a list of GameBean entries, each with its own
 * show flag. GameBean adds checks that recognise particular games by id and an exchange record
 * type.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class CheckLuckyGiftShowResponseBean  extends BaseResponse.ErrorResponse{

    public String fingerGameImageUrl;
    public String fingerGameJumpUrl;
    /**
     * Gates only the finger-game image and jump URL; it is independent of gameShowFlag and
     * showFlag.
     */
    public boolean fingerGameShowFlag;
    /**
     * Object, not a list, despite its name; the actual list is its inner gameList, reached via
     * getGameList().getGameList().
     */
    public CheckLuckyGiftShowResponseBean.GameListBean gameList;
    public boolean gameShowFlag;
    public boolean showFlag;

    public String getFingerGameImageUrl() {
        return this.fingerGameImageUrl;
    }

    public String getFingerGameJumpUrl() {
        return this.fingerGameJumpUrl;
    }

    public CheckLuckyGiftShowResponseBean.GameListBean getGameList() {
        return this.gameList;
    }

    public boolean isFingerGameShowFlag() {
        return this.fingerGameShowFlag;
    }

    public boolean isGameShowFlag() {
        return this.gameShowFlag;
    }

    public boolean isShowFlag() {
        return this.showFlag;
    }

    public void setFingerGameImageUrl(String fingerGameImageUrl) {
        this.fingerGameImageUrl = fingerGameImageUrl;
    }

    public void setFingerGameJumpUrl(String fingerGameJumpUrl) {
        this.fingerGameJumpUrl = fingerGameJumpUrl;
    }

    public void setFingerGameShowFlag(boolean fingerGameShowFlag) {
        this.fingerGameShowFlag = fingerGameShowFlag;
    }

    public void setGameList(CheckLuckyGiftShowResponseBean.GameListBean gameList) {
        this.gameList = gameList;
    }

    public void setGameShowFlag(boolean gameShowFlag) {
        this.gameShowFlag = gameShowFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * One game entry with an image, jump target and role image. isCarGame, isFindWord and
     * isExchange classify it.
     */
    public static class GameBean {
        /**
         * ID_CAR_GAME and ID_FIND_WORD are matched against id, TYPE_EXCHANGE against recordType.
         */
        public static final int ID_CAR_GAME = 3;
        public static final int ID_FIND_WORD = 9;
        public static final int TYPE_EXCHANGE = 1;
        public int id;
        public String imageUrl;
        public String jumpTitle;
        public String jumpUrl;
        public int recordType;
        public String remark;
        public String roleUrl;
        public boolean showFlag;

        public int getId() {
            return this.id;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getJumpTitle() {
            return this.jumpTitle;
        }

        public String getJumpUrl() {
            return this.jumpUrl;
        }

        public int getRecordType() {
            return this.recordType;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getRoleUrl() {
            return this.roleUrl;
        }

        /**
         * Compares id with the literal 3, which equals ID_CAR_GAME. Editing the constant alone
         * would not change this check.
         */
        public boolean isCarGame() {
            return this.id == 3;
        }

        /**
         * Compares recordType with the literal 1, which equals TYPE_EXCHANGE. Any other value,
         * including the default 0, returns false.
         */
        public boolean isExchange() {
            return this.recordType == 1;
        }

        /**
         * Compares id with the literal 9, which equals ID_FIND_WORD. An entry is at most one of
         * car game or find-word, since id has one value.
         */
        public boolean isFindWord() {
            return this.id == 9;
        }

        public boolean isShowFlag() {
            return this.showFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpTitle(String jumpTitle) {
            this.jumpTitle = jumpTitle;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRoleUrl(String roleUrl) {
            this.roleUrl = roleUrl;
        }

        public void setShowFlag(boolean showFlag) {
            this.showFlag = showFlag;
        }
    }

    /**
     * Groups the fish game, the gate image and the general game list. Each has its own visibility
     * flag or list.
     */
    public static class GameListBean {
        /**
         * Held apart from gameList and shown according to fishGameIsShow. A null fishGame with the
         * flag true is not guarded here.
         */
        public CheckLuckyGiftShowResponseBean.GameBean fishGame;
        public boolean fishGameIsShow;
        /**
         * May be null or empty; no default list is created.
         */
        public List<CheckLuckyGiftShowResponseBean.GameBean> gameList;
        public String gateImage;
        /**
         * Pairs with gateImage; nothing here requires gateImage to be set when this is true.
         */
        public boolean gateIsShow;

        public CheckLuckyGiftShowResponseBean.GameBean getFishGame() {
            return this.fishGame;
        }

        public List<CheckLuckyGiftShowResponseBean.GameBean> getGameList() {
            return this.gameList;
        }

        public String getGateImage() {
            return this.gateImage;
        }

        public boolean isFishGameIsShow() {
            return this.fishGameIsShow;
        }

        public boolean isGateIsShow() {
            return this.gateIsShow;
        }

        public void setFishGame(CheckLuckyGiftShowResponseBean.GameBean fishGame) {
            this.fishGame = fishGame;
        }

        public void setFishGameIsShow(boolean fishGameIsShow) {
            this.fishGameIsShow = fishGameIsShow;
        }

        public void setGameList(List<CheckLuckyGiftShowResponseBean.GameBean> gameList) {
            this.gameList = gameList;
        }

        public void setGateImage(String gateImage) {
            this.gateImage = gateImage;
        }

        public void setGateIsShow(boolean gateIsShow) {
            this.gateIsShow = gateIsShow;
        }
    }
}
