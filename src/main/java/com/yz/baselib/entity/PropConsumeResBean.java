/*
 * Carries the result of a prop operation as two ints; the class only stores them and does not map
 * propType codes to anything.
 */
package com.yz.baselib.entity;

/**
 * 道具消费响应
 */

public class PropConsumeResBean {
    public int propGive;// 道具增加或者消费的数量
    public int propType;// 礼物:29,蛋糕:30,飞机:32,火箭:33

    public int getPropGive() {
        return propGive;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropGive(int propGive) {
        this.propGive = propGive;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }
}
