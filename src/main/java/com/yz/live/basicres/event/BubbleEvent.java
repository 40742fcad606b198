package com.yz.live.basicres.event;

/**
 * socket通知气泡显示类型
 *
 */
public enum BubbleEvent {
    /**
     * The constants themselves are posted. GoneBubble removes whatever bubble is showing.
     */
    LuckyBagBubble,//幸运豆豆散播
    PearBubble,//深海之珠
    GoneBubble;//撤掉bubble
}
