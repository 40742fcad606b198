/*
 * Event carrying a content string about an anchor link failure, read via getContent.
 */
package com.yz.live.basicres.event;

/**
 * 主播链路建立失败
 */
public class AnchorConnectFailedEvent {
    public String content;

    public AnchorConnectFailedEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
