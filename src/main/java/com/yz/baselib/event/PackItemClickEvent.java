/*
 * Pairs a clicked pack bean with its list position; the constructor fills both public fields,
 * which stay writable afterwards.
 */
package com.yz.baselib.event;

import com.yz.baselib.entity.MyPackBean;

/**
 * Desc:  我的背包item点击事件
 */
public class PackItemClickEvent {
    public MyPackBean pack;
    public int position;

    public PackItemClickEvent(MyPackBean pack, int position) {
        this.pack = pack;
        this.position = position;
    }
}
