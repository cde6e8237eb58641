package com.galtatia;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * The older location client; what is left of it is the listener its users implement. Locations
 * now come from LocationClientV2.
 */
public class LocationClient {

    public interface LocationClientListener {
        void onLocationChanged(Location location);

        void onConnected(Bundle bundle);

        void onConnectionFailed(ConnectionResult connectionResult);

        void onConnectionSuspended(int cause);
    }
}
