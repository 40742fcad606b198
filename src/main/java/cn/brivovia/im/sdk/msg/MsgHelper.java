/*
 * Holds the server clock offset and the shared message sequence counter. The login-response branch
 * of MessageHandler sets both, and HeartBeatTask draws sequence numbers from the counter.
 */
package cn.brivovia.im.sdk.msg;

import android.os.SystemClock;

import cn.brivovia.im.sdk.util.Lg;

import java.util.concurrent.atomic.AtomicLong;

public class MsgHelper {

    public static final String TAG = MsgHelper.class.getSimpleName();
    /**
     * 当前与服务器的时间差
     */
    public static long sTimeOffsetByServer;
    /**
     * 消息编号生成
     */
    public static AtomicLong sSequenceNumber = new AtomicLong(0L);


    /**
     * 只与服务器时间对比，这里只处理登录的时候
     *
     * @param recievedTimeFromServer 服务器时间（秒）
     */
    public static void checkTime(long recievedTimeFromServer) {

        // Uses seconds since boot, which changes to the device clock do not move, and the division
        // drops the milliseconds.
        long currentTime = SystemClock.elapsedRealtime() / 1000;
        // Example: server time 1000 arriving 40 s after boot gives an offset of 960, so
        // currentTime called 60 s later returns 1060.
        sTimeOffsetByServer = recievedTimeFromServer - currentTime;

        Lg.d(TAG, "刷新 sTimeOffsetByServer : " + sTimeOffsetByServer);
    }


    /**
     * 获取当前时间 单位为秒
     *
     * @return 按服务器校准后的当前时间
     */
    public static long currentTime() {

        long currentTimeInServer = (sTimeOffsetByServer + (SystemClock.elapsedRealtime() /1000));

        Lg.d(TAG, "生效时间 currentTime : " + currentTimeInServer);

        return currentTimeInServer;
    }





}
