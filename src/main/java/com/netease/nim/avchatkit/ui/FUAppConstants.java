package com.netease.nim.avchatkit.ui;

/**
 * @Description: 常量
 */
public final class FUAppConstants {

    /**
     * 美白
     */
    public static final String KEY_MEIBAI = "key_meibai";
    /**
     * 磨皮
     */
    public static final String KEY_MOPI = "key_mopi";
    /**
     * 瘦脸
     */
    public static final String KEY_SHOULIAN = "key_shoulian";
    /**
     * 大眼
     */
    public static final String KEY_DAYAN = "key_dayan";

    /**
     * 美白默认
     */
    public static final int DEFAULT_MEIBAI_VALUE = 30;
    /**
     * 磨皮默认
     */
    public static final int DEFAULT_MOPI_VALUE = 40;
    /**
     * 瘦脸默认
     */
    public static final int DEFAULT_SHOULIAN_VALUE = 70;
    /**
     * 大眼默认
     */
    public static final int DEFAULT_DAYAN_VALUE = 20;


}
