/*
 * Paging request parameters: the actor id, a page index and a page size.
 */
package com.yz.live.livecp.bean;

/**
 * 等级的分页查询列表请求参数
 */
public class PKListRequestBean {

    //用户ID
    public long actorId;
    public int  page;
    /**
     * Defaults to 20 items per page; page starts at 0 unless set.
     */
    public int size=20;

    public long getActorId() {
        return actorId;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
