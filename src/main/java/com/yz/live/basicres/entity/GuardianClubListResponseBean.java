/*
 * Response body for a guardian ranking list: Gson maps the JSON array under the key datas onto
 * list, and the error fields come from the inherited response type.
 */
package com.yz.live.basicres.entity;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class GuardianClubListResponseBean extends BaseResponse.ErrorResponse {
    @SerializedName("datas")
    public List<GuardianClubBean> list;

    public List<GuardianClubBean> getList() {
        return list;
    }

    public void setList(List<GuardianClubBean> list) {
        this.list = list;
    }
}
