/*
 * Holds a room's status code and PK fields as plain mutable state, with predicates that read the
 * code: 1 is live, 3 is PK, 0 is idle, and 0 or 1 count as active. Setters only assign, and
 * nothing here calls the stored callback.
 */
package com.yz.live.livecp.utils;

/**
 * 房间的状态修改管理
 */
public class LiveRoomStatusController {

    /**
     * Starts at -1, for which every status predicate returns false.
     */
    public int status = -1;
    public int pkMode;
    public int punishLevel;
    /**
     * Boxed and never assigned here, so getStartTime returns null unless another class sets the
     * public field.
     */
    public Long startTime;
    public int pkRound; //pk中第多少局
    public RoomStatusCallBack callback;

    public Long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStatusLive() {
        return status == 1;
    }

    public boolean isStatusPk() {
        return status == 3;
    }

    public boolean isActive() {
        return status == 1 ||
                status == 0;
    }

    public boolean isStatusIdle() {
        return status == 0;
    }

    public interface RoomStatusCallBack {
        void startLmHeatBeat();

        void stopLmHeatBeat();

        void enterPunishment(int punishLevel, long time);

        void startPKHeatBeat();

        void startPK(int pkMode, long endTime);

        void stopPk();
    }

    public void setCallback(RoomStatusCallBack callback) {
        this.callback = callback;
    }

    public void setPunishLevel(int punishLevel) {
        this.punishLevel = punishLevel;
    }

    public void setPkRound(int pkRound){
        this.pkRound = pkRound;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPkMode(int mode){
        pkMode = mode;
    }

}
