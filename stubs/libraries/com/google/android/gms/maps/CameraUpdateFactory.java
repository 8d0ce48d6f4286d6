// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the real map renderer
// only runs inside Google Play services, so this small version, written from the app's callers,
// takes its place. It draws nothing; it keeps what the app puts on the map so a run can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Centres the camera on latLng at the given zoom. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
