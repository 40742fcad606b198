package com.yz.live.livecp.bean;

/**
 * @task: 派对房表情
 */
public class EmojiBean {
}
