/*
 * Bundles three values into one object: a list of MyLevelBean entries, one TreasuresBean from
 * TreasureListResponseBean, and a UserLevelInfoResultBean. The constructor stores each reference
 * as passed, with no copying or null checks. Only getters are provided, but the public fields can
 * still be reassigned directly.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.entity.TreasureListResponseBean;

import java.util.List;

public class MyLevelZipBean {

    public List<MyLevelBean> mList;
    public TreasureListResponseBean.TreasuresBean treasuresBean;
    public UserLevelInfoResultBean mUserLevelInfoResultBean;

    public MyLevelZipBean(List<MyLevelBean> list, TreasureListResponseBean.TreasuresBean bean,
                          UserLevelInfoResultBean userLevelInfoResultBean) {
        mList = list;
        treasuresBean = bean;
        mUserLevelInfoResultBean = userLevelInfoResultBean;
    }

    public List<MyLevelBean> getList() {
        return mList;
    }

    public TreasureListResponseBean.TreasuresBean getTreasuresBean() {
        return treasuresBean;
    }

    public UserLevelInfoResultBean getUserLevelInfoResultBean() {
        return mUserLevelInfoResultBean;
    }
}
