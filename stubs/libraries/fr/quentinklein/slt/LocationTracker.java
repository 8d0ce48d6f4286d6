// Stand-in for the SimpleLocationTracker library (fr.quentinklein.slt): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to Android's LocationManager on the providers the settings allow and hands each fix
 * to {@link #onLocationFound(Location)} on the main thread. If no fix has come within the
 * settings' timeout after {@link #startListening()}, {@link #onTimeout()} is called once (also on
 * the main thread); listening goes on after a timeout until {@link #stopListening()}.
 */
public abstract class LocationTracker {

    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean listening = false;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!listening) {
                return;
            }
            // A fix came in time: the timeout no longer applies.
            mainHandler.removeCallbacks(timeoutRunnable);
            onLocationFound(location);
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listening) {
                onTimeout();
            }
        }
    };

    public LocationTracker(Context context) {
        this(context, new TrackerSettings());
    }

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings != null ? settings : new TrackerSettings();
    }

    /**
     * Asks for location updates from the allowed providers. Throws SecurityException when the app
     * lacks the location permission; in that case nothing stays registered and isListening() is
     * false.
     */
    public void startListening() {
        if (listening) {
            stopListening();
        }
        if (locationManager == null) {
            return;
        }

        List<String> wanted = new ArrayList<>();
        if (settings.shouldUseGPS()) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (settings.shouldUseNetwork()) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        // Asking for a provider the device does not have would throw IllegalArgumentException.
        List<String> existing = locationManager.getAllProviders();

        boolean registered = false;
        try {
            for (String provider : wanted) {
                if (existing != null && existing.contains(provider)) {
                    locationManager.requestLocationUpdates(provider,
                            settings.getTimeBetweenUpdates(),
                            settings.getMetersBetweenUpdates(),
                            listener,
                            Looper.getMainLooper());
                }
            }
            registered = true;
        } finally {
            if (!registered) {
                // One provider was refused (e.g. SecurityException): undo the others too.
                locationManager.removeUpdates(listener);
            }
        }

        listening = true;
        if (settings.getTimeout() > 0) {
            mainHandler.postDelayed(timeoutRunnable, settings.getTimeout());
        }
    }

    /** Removes the location updates and any pending timeout. */
    public void stopListening() {
        mainHandler.removeCallbacks(timeoutRunnable);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    /** Called on the main thread for each fix. */
    public abstract void onLocationFound(Location location);

    /** Called on the main thread when no fix has come within the settings' timeout. */
    public abstract void onTimeout();
}
