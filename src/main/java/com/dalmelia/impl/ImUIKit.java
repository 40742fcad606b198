/*
 * Static facade in which each method forwards unchanged to the same-named static method of
 * ImUIKitImpl. Values set here are therefore the ones ImUIKitImpl stores and returns.
 */
package com.dalmelia.impl;

import android.content.Context;

import com.dalmelia.model.location.LocationProvider;
import com.dalmelia.model.session.SessionEventListener;
import com.dalmelia.model.user.IUserInfoProvider;

public class ImUIKit {

    public static LocationProvider getLocationProvider() {
        return ImUIKitImpl.getLocationProvider();
    }

    public static SessionEventListener getSessionEventListener() {
        return ImUIKitImpl.getSessionEventListener();
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return ImUIKitImpl.getUserInfoProvider();
    }

    /**
     * After this call, getUserInfoProvider returns a default provider unless one was already set.
     */
    public static void init(Context context) {
        ImUIKitImpl.init(context);
    }

    public static void setLocationProvider(LocationProvider locationProvider) {
        ImUIKitImpl.setLocationProvider(locationProvider);
    }

    public static void setSessionEventListener(SessionEventListener sessionEventListener) {
        ImUIKitImpl.setSessionEventListener(sessionEventListener);
    }

    /**
     * A provider set after init replaces the default. Setting null after init leaves it null,
     * because only init fills in the default.
     */
    public static void setUserInfoProvider(IUserInfoProvider userInfoProvider) {
        ImUIKitImpl.setUserInfoProvider(userInfoProvider);
    }
}
