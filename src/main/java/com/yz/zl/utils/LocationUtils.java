/*
 * Reports whether location is switched on by combining LocationManager's provider flags with the
 * system location-mode setting; isLocationEnabled calls isLocationModeOn only to confirm the
 * network provider.
 */
package com.yz.zl.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class LocationUtils {


    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The network provider counts only if the system mode check also agrees, while GPS counts
        // on its own flag; e.g. network enabled, mode OFF and GPS off gives false.
        boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //检查网络定位是否开启
        if (networkProvider) {
            networkProvider = isLocationModeOn(context);
        }
        return networkProvider || gpsProvider;
    }

    //判断系统定位开关，Android 4.4及以上读取定位模式
    public static boolean isLocationModeOn(Context context) {
        // From API 19 any LOCATION_MODE other than OFF means on, and a missing setting gives
        // false; below 19 a non-empty allowed-providers string means on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
