/*
 * Maps Mars network status codes -1 to 5 to readable names. transMarsState2MachineState gives
 * three of them state-machine names and falls back to int2String for every other code.
 */
package cn.brivovia.im.sdk.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mars 网络状态常量及其名称转换
 */
public class MarsNetStateHelper {

    /**
     * network status
     */
    public static final int NETWORK_UNKNOWN = -1;
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int GATEWAY_FAILED = 1;
    public static final int SERVER_FAILED = 2;
    public static final int CONNECTTING = 3;
    public static final int CONNECTED = 4;
    public static final int SERVER_DOWN = 5;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface MarsLinkState {
    }

    public static String int2String(@MarsLinkState int state) {
        switch (state) {

            case NETWORK_UNKNOWN:
                return "NETWORK_UNKNOWN";
            case NETWORK_UNAVAILABLE:
                return "NETWORK_UNAVAILABLE";
            case GATEWAY_FAILED:
                return "GATEWAY_FAILED";
            case SERVER_FAILED:
                return "SERVER_FAILED";
            case CONNECTTING:
                return "CONNECTTING";
            case CONNECTED:
                return "CONNECTED";
            case SERVER_DOWN:
                return "SERVER_DOWN";
            // Any code outside -1..5 gets the same name as -1.
            default:
                return "NETWORK_UNKNOWN";
        }
    }

    /**
     * 将Mars网络状态转换为状态机的状态名
     */
    public static String transMarsState2MachineState(@MarsLinkState int state) {
        // Only 3, 4 and 2 are renamed. For example, 1 yields GATEWAY_FAILED through int2String,
        // and 99 yields NETWORK_UNKNOWN.
        switch (state) {
            case CONNECTTING:
                return "STATE_CONNECTING";
            case CONNECTED:
                return "STATE_CONNECTED";
            case SERVER_FAILED:
                return "STATE_CONNECT_FAILED";
            default:
                return int2String(state);
        }
    }
}
