/*
 * Process-wide PK state kept in mutable static fields, with no locking or reset.
 */
package com.yz.live.livecp.utils;

public class PKConstans {

    // 所在的对战等级
    public static int pkLevel = -1;
    // true 代表在pk进行中
    public static boolean pkStarted;
    // 对战的用户的roomId
    public static String pkRoomId;
    // 多人对战id
    public static String pkSessionId;
}
