/*
 * Request body for the number of pending mic-link applications to one actor.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 获取申请连麦数量
 */
public class LmWaitAmountRequestBean {
    public String actorId;  //女神ID

    public LmWaitAmountRequestBean(String actorId) {
        this.actorId = actorId;
    }
}
