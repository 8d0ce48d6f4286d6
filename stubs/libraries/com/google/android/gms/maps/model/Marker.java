// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the real map renderer
// only runs inside Google Play services, so this small version, written from the app's callers,
// takes its place. It draws nothing; it keeps what the app puts on the map so a run can read it.
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap, with the app's own tag object. */
public class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    /** Made by GoogleMap.addMarker. */
    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
