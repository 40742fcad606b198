/*
 * Server response for one red packet's history: the sender's header image and nickname at the top
 * level, plus a datas list of RobRedPacketItemBean rows.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RedPacketHistoryResponseBean extends BaseResponse.ErrorResponse {

    /**
     * datas : [{"disRobTime":13,"headerImageOriginal":"1234.com","nickName":"12","robTime":15000,"senderHeaderImageOriginal":"12333","sendUserNickName":"12","userHeaderImageOriginal":"redEnvelope.userHeaderImageOriginal","userId":1213212,"userNickName":"12"}]
     * senderHeaderImageOriginal : 12333
     * senderNickName : 12
     */

    public String senderHeaderImageOriginal;
    public String senderNickName;
    /**
     * datas stays null until it is set. In the sample, each row also carries its own sender fields
     * (senderHeaderImageOriginal, sendUserNickName), separate from the top-level sender fields
     * above, along with values such as robTime 15000 and disRobTime 13.
     */
    public List<RobRedPacketItemBean> datas;

    public List<RobRedPacketItemBean> getDatas() {
        return datas;
    }


    public String getSenderHeaderImageOriginal() {
        return senderHeaderImageOriginal;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setDatas(List<RobRedPacketItemBean> datas) {
        this.datas = datas;
    }

    public void setSenderHeaderImageOriginal(String senderHeaderImageOriginal) {
        this.senderHeaderImageOriginal = senderHeaderImageOriginal;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

}
