/*
 * Event carrying an experience award amount as a long, read through getAward.
 */
package com.yz.live.basicres.event;

/**
 * 经验异常值
 */
public class AddExperienceEvent {
    public long award; // 经验值
    public AddExperienceEvent(long award) {
        this.award = award;
    }

    public long getAward() {
        return award;
    }
}
