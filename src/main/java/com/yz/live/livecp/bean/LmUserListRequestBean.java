/*
 * Paged request for the audience currently on mic with an actor; page and size are stored exactly
 * as the caller passes them.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 连麦观众列表
 */
public class LmUserListRequestBean {
    public String actorId; //女神id
    public int page;       //当前页码
    public int size;       //每页数量

    public LmUserListRequestBean(String actorId, int page, int size) {
        this.actorId = actorId;
        this.page = page;
        this.size = size;
    }
}
