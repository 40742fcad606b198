/*
 * Wraps a list of room manager entries, which Gson fills from the JSON key "datas" rather than
 * "list".
 */
package com.yz.live.livecp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RoomManagerListResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Renaming the field leaves the JSON key unchanged; only this annotation ties it to "datas".
     */
    @SerializedName("datas")
    public List<RoomManagerResponseBean> list;

    public List<RoomManagerResponseBean> getList() {
        return list;
    }

    public void setList(List<RoomManagerResponseBean> list) {
        this.list = list;
    }
}
