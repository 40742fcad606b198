/*
 * Response of queryLevelIcon holding MyLevelBean entries in datas, which stays null until
 * assigned.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class MyLevelResponseBean extends BaseResponse.ErrorResponse {
    public List<MyLevelBean> datas;

    public List<MyLevelBean> getDatas() {
        return datas;
    }

    public void setDatas(List<MyLevelBean> datas) {
        this.datas = datas;
    }
}
