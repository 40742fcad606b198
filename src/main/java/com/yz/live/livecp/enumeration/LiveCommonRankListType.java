/*
 * Lists rank-list kinds, each pairing a numeric type code with a display label. fromType turns an
 * int code back into its constant by testing it against each constant's code in turn. It throws
 * IllegalArgumentException for any code not listed, so a new constant also needs its own branch
 * there. The ten codes are distinct, so the order of the tests does not change the result.
 */
package com.yz.live.livecp.enumeration;

/**
 * 描述：PK房间通用榜单
 */
public enum LiveCommonRankListType {

    /**
     * 本场pk贡献榜
     */
    PK_SPECIFIED_ROUND_CONTRIBUTION_RANK(-100,"本场PK贡献榜"),


    /**
     * pk赛季贡献榜
     */
    PK_SEASON_CONTRIBUTION_RANK(211,"赛季贡献榜"),

    /**
     * 段位排名
     */
    PK_LEVEL_RANK(111,"段位排名"),

    /**
     * pk贡献榜
     */
    PK_CONTRIBUTION_RANK(212,"PK贡献排名"),

    /**
     * 幸运星榜
     */
    LUCKY_STAR_RANK(215,"幸运星排行榜"),


    /**
     * 单日榜
     */
    PARTY_ROOM_CONTRIBUTION_DAY_RANK(521,"单日榜"),


    /**
     * 单个主播贡献榜
     */
    PARTY_ROOM_SINGLE_ACTOR_CONTRIBUTION_RANK(524,"单个主播贡献榜"),


    /**
     * 礼物墙榜单
     */
    GIFT_WALL_RANK(139,"礼物墙榜单"),

    /**
     * 当前连胜排名
     */
    PK_CONSECUTIVE_VICTORY_CURRENT_RANK(5113,"当前连胜排名"),
    /**
     * 当日连胜排名
     */
    PK_CONSECUTIVE_VICTORY_TODAY_RANK(5114,"当日连胜排名"),

    /**
     * This semicolon ends the constant list; new constants go above it.
     */
    ;

    /**
     * The code that fromType compares against; it is distinct for each constant, and a negative
     * value such as -100 is valid.
     */
    public int type;   //rankListType
    public String label; //标签名


    LiveCommonRankListType(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Example: fromType(139) fails the first seven tests and returns GIFT_WALL_RANK, while
     * fromType(0) falls through to the exception, whose message includes the code.
     */
    public static LiveCommonRankListType fromType(int type) {

        if (type == PK_SEASON_CONTRIBUTION_RANK.getType()) {
            return PK_SEASON_CONTRIBUTION_RANK;

        } else if (type == PK_LEVEL_RANK.getType()) {
            return PK_LEVEL_RANK;

        } else if (type == PK_CONTRIBUTION_RANK.getType()) {
            return PK_CONTRIBUTION_RANK;

        } else if (type == LUCKY_STAR_RANK.getType()) {
            return LUCKY_STAR_RANK;

        } else if (type == PARTY_ROOM_CONTRIBUTION_DAY_RANK.getType()) {
            return PARTY_ROOM_CONTRIBUTION_DAY_RANK;

        } else if (type == PARTY_ROOM_SINGLE_ACTOR_CONTRIBUTION_RANK.getType()) {
            return PARTY_ROOM_SINGLE_ACTOR_CONTRIBUTION_RANK;

        }else if (type == PK_SPECIFIED_ROUND_CONTRIBUTION_RANK.getType()) {
            return PK_SPECIFIED_ROUND_CONTRIBUTION_RANK;

        }else if (type == GIFT_WALL_RANK.getType()) {
            return GIFT_WALL_RANK;

        }else if (type == PK_CONSECUTIVE_VICTORY_CURRENT_RANK.getType()) {
            return PK_CONSECUTIVE_VICTORY_CURRENT_RANK;

        }else if (type == PK_CONSECUTIVE_VICTORY_TODAY_RANK.getType()) {
            return PK_CONSECUTIVE_VICTORY_TODAY_RANK;

        } else {
            throw new IllegalArgumentException("type错误，type=" + type);
        }
    }

    /**
     * 获取标签名称
     * @return
     */
    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
