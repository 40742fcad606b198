/*
 * Implementations report whether live or party rooms are in the app's task and close live, party
 * and party-anchor screens.
 */
package com.yz.live.basicres.utils;

/**
 * 检测各种后台Activity是否在应用内的任务栈中，并可关闭它们
 */
public interface ILiveActivityCheck {
    /**检测直播间是否在应用内的任务栈中*/
    boolean isLiveActivityInTask();

    /**检测约玩房间是否在应用内的任务栈中*/
    boolean isEvbeRoInTask();

    /**关闭直播间*/
    void closeLiveActivity();

    /**关闭约玩房间*/
    void closePartyActivity();
    void closePartyAnchorActivity();
}
