/*
 * Finds a last-known location from the enabled providers and turns it into a user/updateLocation
 * request that carries the signed-in user's id, latitude and longitude. The request is not sent
 * here. It goes to the listener, which must be set before startLocation is called, and the
 * listener receives null when no provider has a fix.
 */
package com.myapp.youxin.action;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.myapp.youxin.listener.LocationListener;
import com.myapp.youxin.myapp.MyApp;

public class TcentLocation {
    private Context c;
    private LocationListener listener;

    public TcentLocation(Context c) {
        this.c = c;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Providers after the first one that has a fix are skipped, because location is no longer
        // null.
        for (String provider : manager.getProviders(true)) {
            if (location == null)
                location = manager.getLastKnownLocation(provider);
        }
        Action action = null;
        if (location != null) {
            action = Action.build(c, "updateLocation", "user");
            // Needs a signed-in user in MyApp whenever a fix exists.
            action.put("userId", MyApp.getApp(c).getCurrentUser().getId());
            action.put("latitude", location.getLatitude());
            action.put("longitude", location.getLongitude());
        }
        listener.onLocate(action);
    }
}
