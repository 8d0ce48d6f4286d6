// Stand-in for the SimpleLocationTracker library (fr.quentinklein.slt): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package fr.quentinklein.slt;

/**
 * Which providers a {@link LocationTracker} listens to and how often it wants fixes.
 * Every setter returns the settings, so they chain:
 * {@code new TrackerSettings().setUseGPS(true).setUseNetwork(true).setTimeBetweenUpdates(1)}.
 */
public class TrackerSettings {

    /** Default minimum time between updates, in milliseconds: 0, every fix the provider gives. */
    public static final long DEFAULT_TIME_BETWEEN_UPDATES = 0L;
    /** Default minimum distance between updates, in metres: 0, every fix the provider gives. */
    public static final float DEFAULT_METERS_BETWEEN_UPDATES = 0f;
    /** Default wait for a first fix before onTimeout, in milliseconds. */
    public static final long DEFAULT_TIMEOUT = 60 * 1000L;

    private boolean useGPS = true;
    private boolean useNetwork = true;
    private long timeBetweenUpdates = DEFAULT_TIME_BETWEEN_UPDATES;
    private float metersBetweenUpdates = DEFAULT_METERS_BETWEEN_UPDATES;
    private long timeout = DEFAULT_TIMEOUT;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    /** Minimum time between two updates, in milliseconds (as LocationManager takes it). */
    public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
        this.timeBetweenUpdates = timeBetweenUpdates;
        return this;
    }

    /** Minimum distance between two updates, in metres. */
    public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
        this.metersBetweenUpdates = metersBetweenUpdates;
        return this;
    }

    /** How long to wait for a first fix before onTimeout, in milliseconds; 0 or less turns it off. */
    public TrackerSettings setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public boolean shouldUseGPS() {
        return useGPS;
    }

    public boolean shouldUseNetwork() {
        return useNetwork;
    }

    public long getTimeBetweenUpdates() {
        return timeBetweenUpdates;
    }

    public float getMetersBetweenUpdates() {
        return metersBetweenUpdates;
    }

    public long getTimeout() {
        return timeout;
    }
}
