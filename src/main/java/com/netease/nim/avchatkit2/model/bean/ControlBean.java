/*
 * Holds the type code of one control command, read and written through a plain getter and setter.
 */
package com.netease.nim.avchatkit2.model.bean;

/**
 * 通话中对方发来的控制指令（自定义消息 101 的 type2）
 */
public class ControlBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
