/*
 * Carries two lists from a response, one of NobleSeatBean and one of NobleBean. They use plain
 * getters and setters with no defaults, so either list reads as null until something sets it.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class NobleApiBean extends BaseResponse.ErrorResponse {

    public List<NobleSeatBean> nobilityHorseDTOList;

    public List<NobleBean> onlineNobilityDTOList;//在线贵族信息

    public List<NobleSeatBean> getNobilityHorseDTOList() {
        return nobilityHorseDTOList;
    }

    public List<NobleBean> getOnlineNobilityDTOList() {
        return onlineNobilityDTOList;
    }

    public void setNobilityHorseDTOList(List<NobleSeatBean> nobilityHorseDTOList) {
        this.nobilityHorseDTOList = nobilityHorseDTOList;
    }

    public void setOnlineNobilityDTOList(List<NobleBean> onlineNobilityDTOList) {
        this.onlineNobilityDTOList = onlineNobilityDTOList;
    }
}
