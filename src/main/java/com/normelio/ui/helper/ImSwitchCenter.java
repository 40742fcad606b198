/*
 * Reports whether IM is enabled; the answer is hard-coded to true.
 */
package com.normelio.ui.helper;

/**
 * IM 开关，当前固定开启。
 */
public class ImSwitchCenter {

    public static boolean isImSwitchOn() {
        return true;
    }

}
