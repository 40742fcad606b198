/*
 * Holds process-wide UI kit state in public static fields: an application context and three
 * pluggable collaborators. init stores the context and creates a DefaultUserInfoProvider only when
 * no user info provider is set yet. A provider set before init therefore survives it. The location
 * provider and session listener stay null until their setters are called.
 */
package com.dalmelia.impl;

import android.content.Context;

import com.dalmelia.impl.provider.DefaultUserInfoProvider;
import com.dalmelia.model.location.LocationProvider;
import com.dalmelia.model.session.SessionEventListener;
import com.dalmelia.model.user.IUserInfoProvider;

public final class ImUIKitImpl {
    /**
     * Null until init runs. Code reading it earlier gets null.
     */
    public static Context context;

    public static LocationProvider locationProvider;

    public static SessionEventListener sessionEventListener;

    public static IUserInfoProvider userInfoProvider;

    public static Context getContext() {
        return context;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static SessionEventListener getSessionEventListener() {
        return sessionEventListener;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void init(Context ctx) {
        // Storing the application context rather than the caller's avoids holding on to a
        // short-lived component. ctx itself must be non-null.
        ImUIKitImpl.context = ctx.getApplicationContext();
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
    }

    public static void setLocationProvider(LocationProvider locationProvider) {
        ImUIKitImpl.locationProvider = locationProvider;
    }

    public static void setSessionEventListener(SessionEventListener sessionEventListener) {
        ImUIKitImpl.sessionEventListener = sessionEventListener;
    }

    public static void setUserInfoProvider(IUserInfoProvider userInfoProvider) {
        ImUIKitImpl.userInfoProvider = userInfoProvider;
    }
}
