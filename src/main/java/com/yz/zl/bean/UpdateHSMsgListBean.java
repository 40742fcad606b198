/*
 * One message within a script group, built through setters. It holds the message's position, kind,
 * interval and text, plus media fields: url, cover, duration, width, height, size, extension and
 * name.
 */
package com.yz.zl.bean;

/**
 * One message of a script group, as HSLXDetailBean.HSLXDetailSubBean holds it.
 */
public class UpdateHSMsgListBean {
    /**
     * sort and the media numbers are boxed Integers, so any that are never set stay null; msgType
     * and intervalTime are ints and are 0 until set.
     */
    public Integer sort;
    public int msgType;
    public int intervalTime;
    public String msg;
    public String url;
    public String smallUrl;
    public Integer dur;
    public Integer w;
    public Integer h;
    public Integer size;
    public String ext;
    public String name;

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The cover of a video message; stored as smallUrl, as HSLXDetailSubBean holds it.
     */
    public void setCoverUrl(String coverUrl) {
        this.smallUrl = coverUrl;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setName(String name) {
        this.name = name;
    }
}
