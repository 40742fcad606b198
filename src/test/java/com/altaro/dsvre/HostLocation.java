package com.altaro.dsvre;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.amap.api.location.APSService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's whereabouts in a run (Robolectric has no GPS receiver and no geocoding backend): AMap's location
 * service (APSService, which the app binds) is handed to the app as the system would, the GPS provider gets fixes
 * at the place set, and the platform Geocoder, which the app asks for the city when AMap gives no address (AMap's
 * servers can't be reached), names the city set. The Geocoder part needs
 * {@code @Config(shadows = HostLocation.CityGeocoder.class)} on the test class.
 */
public final class HostLocation {
    private static double latitude;
    private static double longitude;
    private static String city;

    private HostLocation() {
    }

    /** Puts the device at latitude, longitude in the city, and lets the app bind AMap's location service. */
    public static void set(Application app, double lat, double lng, String cityName) {
        latitude = lat;
        longitude = lng;
        city = cityName;
        Intent intent = new Intent(app, APSService.class);
        Service service = Robolectric.buildService(APSService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class), service.onBind(intent));
    }

    /** One GPS fix at the place set (nothing before {@link #set}); AMap takes a fix with satellites and motion as real. */
    public static void fix(Application app) {
        if (city == null) {
            return;
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setAltitude(12);
        location.setBearing(1);
        location.setSpeed(0.3f);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        location.setExtras(extras);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The platform Geocoder of the run: the city set for any place, none before {@link #set}. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (city != null && maxResults > 0) {
                Address address = new Address(Locale.CHINA);
                address.setLatitude(lat);
                address.setLongitude(lng);
                address.setLocality(city);
                found.add(address);
            }
            return found;
        }
    }
}
