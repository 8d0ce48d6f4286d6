// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the real map renderer
// only runs inside Google Play services, so this small version, written from the app's callers,
// takes its place. It draws nothing; it keeps what the app puts on the map so a run can read it.
package com.google.android.gms.maps.model;

/** A point on the earth, in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
