/*
 * Declares how callers request the device location, which comes back through Callback.onSuccess
 * with coordinates and address text, and how they open a map at a given point.
 */
package com.dalmelia.model.location;

import android.content.Context;

public interface LocationProvider {

    void requestLocation(Context context, LocationProvider.Callback callback);

    void openMap(Context context, double latitude, double longitude, String detailAddress, String detailPlaceName);

    interface Callback {
        void onSuccess(double latitude, double longitude, String address);
    }
}
