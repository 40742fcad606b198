/*
 * Request body for saving a script: the user, the id of the script type, an int type, and every
 * group in chatVOList.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * Body that saves all groups of one script type.
 */
public class UpdateHSRequestBean {
    public long uid;
    public long chatTypeId;
    public int type;
    public List<UpdateHSChatListBean> chatVOList;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setChatTypeId(long chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChatVOList(List<UpdateHSChatListBean> chatVOList) {
        this.chatVOList = chatVOList;
    }
}
