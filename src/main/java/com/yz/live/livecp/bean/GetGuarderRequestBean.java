/*
 * Request body carrying only the actor ID used to fetch that actor's guardians.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 获取守护天使
 */
public class GetGuarderRequestBean {
    public String actorId;  //女神ID

    public GetGuarderRequestBean(String actorId) {
        this.actorId = actorId;
    }
}
