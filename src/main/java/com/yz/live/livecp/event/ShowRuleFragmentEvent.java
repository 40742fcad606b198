/*
 * Carries one isShow flag from the constructor, read by isShow() or directly.
 */
package com.yz.live.livecp.event;

public class ShowRuleFragmentEvent {

    public ShowRuleFragmentEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShow;
}
