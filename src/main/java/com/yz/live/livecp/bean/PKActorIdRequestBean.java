/*
 * PK request body that carries nothing but the actor's ID.
 */
package com.yz.live.livecp.bean;

/**
 * @task: PK 请求（只带主播ID）
 */
public class PKActorIdRequestBean {
    public String actorId;  //主播ID

    public PKActorIdRequestBean(String actorId) {
        this.actorId = actorId;
    }
}
