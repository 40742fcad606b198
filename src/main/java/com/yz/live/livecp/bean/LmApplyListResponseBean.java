/*
 * Response type that extends BaseResponse.ErrorResponse and holds a list of LmListBean entries.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * @task: 申请列表接口返回bean
 */
public class LmApplyListResponseBean extends BaseResponse.ErrorResponse {
    public List<LmListBean> datas;
    /**
     * The accessors are named getData and setData but work on the field datas; the result is null
     * until set.
     */
    public List<LmListBean> getData() {
        return datas;
    }
    public void setData(List<LmListBean> datas) {
        this.datas = datas;
    }
}
