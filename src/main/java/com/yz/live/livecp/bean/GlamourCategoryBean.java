/*
 * Holds a name, category and room id, all set together through the constructor. There are getters
 * but no setters, yet the public fields can still be written directly.
 */
package com.yz.live.livecp.bean;

public class GlamourCategoryBean {

    public String name;
    public String category;
    public String roomId;

    public GlamourCategoryBean(String name, String category, String roomId) {
        this.name = name;
        this.category = category;
        this.roomId = roomId;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

}
