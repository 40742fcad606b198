/*
 * Wraps a list of AttentionAndFansBean entries on top of BaseResponse.ErrorResponse. The getter
 * returns the stored list itself, which is null until set, so callers must check it before
 * iterating.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.entity.db.AttentionAndFansBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class AttentionAndFansResponseBean extends BaseResponse.ErrorResponse {
    public List<AttentionAndFansBean> datas;

    public List<AttentionAndFansBean> getDatas() {
        return datas;
    }

    public void setDatas(List<AttentionAndFansBean> datas) {
        this.datas = datas;
    }
}
