package com.yz.live.basicres.entity;

import java.util.List;

public class RoomInfo {
    /**
     * room_id	房间id
     * room_name	房间名称
     * anchor_id_name	主播ID
     * anchor_nick_name	主播昵称
     * stream_info	流信息
     */

    public String room_id;
    public String room_name;
    public String anchor_id_name;
    public String anchor_nick_name;

    /**
     * Stays null until assigned. This class never creates an empty list.
     */
    public List<StreamInfo> stream_info ;

}
