/*
 * Bundles a list of MyActorLevelBean entries with one ActorLevelInfoResultBean so both travel as
 * one object. The constructor keeps the references it is given, so later changes to the passed
 * list show through getList.
 */
package com.yz.live.usercp.bean;

import java.util.List;

public class MyActorLevelZipBean {

    public List<MyActorLevelBean> mList;
    public ActorLevelInfoResultBean mActorLevelInfoResultBean;

    public MyActorLevelZipBean(List<MyActorLevelBean> list,
                              ActorLevelInfoResultBean actorLevelInfoResultBean) {
        this.mList = list;
        this.mActorLevelInfoResultBean = actorLevelInfoResultBean;
    }

    public ActorLevelInfoResultBean getActorLevelInfoResultBean() {
        return mActorLevelInfoResultBean;
    }

    public List<MyActorLevelBean> getList() {
        return mList;
    }

}
