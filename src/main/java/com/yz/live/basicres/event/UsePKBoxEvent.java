/*
 * Event object carrying a box id, a count and a room id, plus a static lookup from box id to an
 * animation asset path under anim/. The fields are public; count has a getter but no setter.
 */
package com.yz.live.basicres.event;

import javax.annotation.Nullable;

public class UsePKBoxEvent {

    public static final int PK_SILVER_BOX = 11;
    public static final int PK_GOLD_BOX = 12;
    public static final int PK_ARMS_PACKAGE = 35;

    public int boxId;
    public int count;
    public String roomId;

    public UsePKBoxEvent(int boxId, int count, String roomId) {
        this.boxId = boxId;
        this.count = count;
        this.roomId = roomId;
    }


    public int getBoxId() {
        return boxId;
    }

    public int getCount() {
        return count;
    }

    public String getRoomId() {
        return roomId;
    }


    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    @Nullable
    public static String getSvgaPathByBoxId(int boxId) {
        // Only the silver (11) and gold (12) ids map to a path. 35 and every other id fall through
        // to null, so callers must check the result for null.
        if (boxId == PK_SILVER_BOX) {
            return "anim/pk_silver_box.svga";
        } else if (boxId == PK_GOLD_BOX) {
            return "anim/pk_gold_box.svga";
        }
        return null;
    }
}
