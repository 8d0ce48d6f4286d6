package com.lorbenia.itcvector.amObjects;

import com.google.android.gms.maps.model.LatLng;

/**
 * One store drawn on the AM's map.
 */
public class MapData {
    String store_name;
    double latitude, longitude;

    public String getStore_name() {
        return store_name;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
