/*
 * The three states of a ToggleView; DISABLE turns clicks into a notice only.
 */
package com.netease.nim.avchatkit.common.widgets;

/**
 * 开关按钮状态
 */
public enum ToggleState {
    OFF,
    ON,
    DISABLE
}
