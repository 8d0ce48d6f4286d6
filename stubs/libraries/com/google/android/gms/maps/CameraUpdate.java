// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the real map renderer
// only runs inside Google Play services, so this small version, written from the app's callers,
// takes its place. It draws nothing; it keeps what the app puts on the map so a run can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a target and a zoom. Made by CameraUpdateFactory. */
public class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
