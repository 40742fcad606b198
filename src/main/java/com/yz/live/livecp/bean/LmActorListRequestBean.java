/*
 * Holds paging parameters for a list request: an actor id, a page number and a page size, set
 * through either constructor or the setters.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 女神列表接口参数bean
 */
public class LmActorListRequestBean {
    public String actorId; //女神id
    public int page;       //当前页码
    public int size;       //每页数量

    /**
     * Leaves page and size at 0, so callers that need paging must use the three-argument
     * constructor or set both values afterwards.
     */
    public LmActorListRequestBean(String actorId) {
        this.actorId = actorId;
    }

    public LmActorListRequestBean(String actorId, int page, int size) {
        this.actorId = actorId;
        this.page = page;
        this.size = size;
    }

    public String getActorId() {
        return actorId;
    }
    public int getPage() {
        return page;
    }
    public int getSize() {
        return size;
    }
    public void setActorId(String actorId) {
        this.actorId = actorId;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public void setSize(int size) {
        this.size = size;
    }

}
