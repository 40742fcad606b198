/*
 * Maps a connection-type code to a short label by comparing it against each RtcConnectionType
 * constant in turn.
 */
package network;

import com.netease.lava.nertc.impl.RtcConnectionType;

/**
 * Readable names for {@link RtcConnectionType} values.
 */
public final class ConnectionTypes {
    public static String getConnectionName(int connectionType) {
        // The result starts as the fallback, so a code that matches no constant comes back with
        // its number, for example "Unknown:42" for 42.
        String connectionName = "Unknown:" + connectionType;
        // Codes are compared with ==, and the first matching branch wins, so if two constants
        // shared a value the earlier label would be returned.
        if (connectionType == RtcConnectionType.CONNECTION_ETHERNET) {
            connectionName = "ETHERNET";
        } else if (connectionType == RtcConnectionType.CONNECTION_WIFI) {
            connectionName = "WIFI";
        } else if (connectionType == RtcConnectionType.CONNECTION_4G) {
            connectionName = "4G";
        } else if (connectionType == RtcConnectionType.CONNECTION_3G) {
            connectionName = "3G";
        } else if (connectionType == RtcConnectionType.CONNECTION_2G) {
            connectionName = "2G";
        } else if (connectionType == RtcConnectionType.CONNECTION_BLUETOOTH) {
            connectionName = "BLUETOOTH";
        } else if (connectionType == RtcConnectionType.CONNECTION_NONE) {
            connectionName = "NONE";
        } else if (connectionType == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            connectionName = "UNKNOWN_CELLULAR";
        } else if (connectionType == RtcConnectionType.CONNECTION_VPN) {
            connectionName = "VPN";
        }
        // Every path returns a non-null string.
        return connectionName;
    }
}
