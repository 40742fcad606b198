/*
 * Carries a list of Column entries in a response that also inherits the fields of
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.recommendcp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 描述：栏目列表
 **/
public class ColumnResponseBean extends BaseResponse.ErrorResponse {
    public List<Column> datas;

    public List<Column> getDatas() {
        return datas;
    }
}
