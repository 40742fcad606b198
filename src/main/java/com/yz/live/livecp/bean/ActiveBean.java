/*
 * Holds one activity payload as public fields with matching getters and setters, so direct field
 * access and accessor-based mapping see the same values. The body stays a raw Gson JsonElement, so
 * whoever reads it decides its shape. Both progress lists reuse RoomConfigResponseBean.Progress.
 */
package com.yz.live.livecp.bean;

import com.google.gson.JsonElement;

import java.util.List;

public class ActiveBean {

    public int activityType;//活动类型
    /**
     * Kept as an unparsed JsonElement, so callers must check its kind and convert it themselves.
     * It stays null unless something sets it.
     */
    public JsonElement body;
    public int boxLevel;
    /**
     * Same element type as progress, but a separate list; nothing here links or syncs the two.
     */
    public List<RoomConfigResponseBean.Progress> gameProgress;
    public List<RoomConfigResponseBean.Progress> progress;
    /**
     * Plain int with no unit or bounds enforced here.
     */
    public int timeRemaining;
    public int type;

    public int getActivityType() {
        return this.activityType;
    }

    public JsonElement getBody() {
        return this.body;
    }

    public int getBoxLevel() {
        return this.boxLevel;
    }

    public List<RoomConfigResponseBean.Progress> getGameProgress() {
        return this.gameProgress;
    }

    public List<RoomConfigResponseBean.Progress> getProgress() {
        return this.progress;
    }

    public int getTimeRemaining() {
        return this.timeRemaining;
    }

    public int getType() {
        return this.type;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public void setGameProgress(List<RoomConfigResponseBean.Progress> gameProgress) {
        this.gameProgress = gameProgress;
    }

    public void setProgress(List<RoomConfigResponseBean.Progress> progress) {
        this.progress = progress;
    }

    public void setTimeRemaining(int timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setType(int type) {
        this.type = type;
    }
}
