/*
 * Receives the new network state: -1 none, 0 Wi-Fi, 1 mobile.
 */
package com.yz.live.livecp.receiver;

public interface NetworkStatusListener {

    void onNetworkStatusChanged(int curNetworkState);
}
