/*
 * Mutable data holder for a received prop: name, id, count, url, type, timestamp and icon, each
 * with a plain getter and setter. It declares no constructor, so a new instance starts with every
 * String null and every number zero until setters or direct field writes fill it. No rule ties the
 * fields together, and count may be set to any int, negative included.
 */
package com.yz.baselib.event;

public class ReceivePropEvent {
    public String name;
    public String id;
    public int count;
    public String url;
    public int type;
    public long timestamp;
    public String icon;

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
