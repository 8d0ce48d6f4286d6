// Stand-in for the SimpleLocationTracker library (fr.quentinklein.slt): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens to Android's LocationManager on the providers the settings allow and hands each fix to
 * onLocationFound on the main thread. If no fix has come within the settings' timeout after
 * startListening, onTimeout is called once; listening goes on until stopListening.
 */
public abstract class LocationTracker {

    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean listening = false;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mainHandler.removeCallbacks(timeoutRunnable);
            onLocationFound(location);
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public LocationTracker(Context context) {
        this(context, new TrackerSettings());
    }

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    /**
     * Asks for location updates from the allowed providers the device has. Throws
     * SecurityException when the app lacks the location permission.
     */
    public void startListening() {
        for (String provider : locationManager.getAllProviders()) {
            if ((provider.equals(LocationManager.GPS_PROVIDER) && settings.useGPS)
                    || (provider.equals(LocationManager.NETWORK_PROVIDER) && settings.useNetwork)) {
                locationManager.requestLocationUpdates(provider, settings.timeBetweenUpdates,
                        settings.metersBetweenUpdates, listener, Looper.getMainLooper());
            }
        }
        listening = true;
        mainHandler.postDelayed(timeoutRunnable, settings.timeout);
    }

    /** Removes the location updates and any pending timeout. */
    public void stopListening() {
        mainHandler.removeCallbacks(timeoutRunnable);
        locationManager.removeUpdates(listener);
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    public abstract void onLocationFound(Location location);

    public abstract void onTimeout();
}
