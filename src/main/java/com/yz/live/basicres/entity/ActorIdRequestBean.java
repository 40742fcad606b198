/*
 * Request body holding only the actor id string, set at construction.
 */
package com.yz.live.basicres.entity;

/**
 * 只带主播 id 的请求
 */
public class ActorIdRequestBean {
    public String actorId;

    public ActorIdRequestBean(String actorId) {
        this.actorId = actorId;
    }
}
