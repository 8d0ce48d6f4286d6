// Stand-in for the SimpleLocationTracker library (fr.quentinklein.slt): it is not served by any
// registry here, so this small version, written from the app's callers, takes its place.
package fr.quentinklein.slt;

/**
 * Which providers a {@link LocationTracker} listens to and how often it wants fixes. Every setter
 * returns the settings, so they chain.
 */
public class TrackerSettings {

    boolean useGPS = true;
    boolean useNetwork = true;
    /** Minimum time between two updates, in milliseconds; 0 takes every fix. */
    long timeBetweenUpdates = 0;
    /** Minimum distance between two updates, in metres; 0 takes every fix. */
    float metersBetweenUpdates = 0;
    /** How long to wait for a first fix before onTimeout, in milliseconds. */
    long timeout = 60 * 1000;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
        this.timeBetweenUpdates = timeBetweenUpdates;
        return this;
    }

    public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
        this.metersBetweenUpdates = metersBetweenUpdates;
        return this;
    }
}
