// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the real map renderer
// only runs inside Google Play services, so this small version, written from the app's callers,
// takes its place. It draws nothing; it keeps what the app puts on the map so a run can read it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment standing for the map, declared in a layout with
 * {@code <fragment class="com.google.android.gms.maps.SupportMapFragment" .../>}. Its view is an
 * empty FrameLayout. It owns one GoogleMap, handed to every getMapAsync callback.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Hands this fragment's GoogleMap to the callback on the main thread. The call is posted to
     * the main looper, so it never runs inside getMapAsync itself.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap();
        }
        final GoogleMap googleMap = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }
}
