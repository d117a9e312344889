package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' tracker: keeps its tracking id and the flags the app sets.
 */
public class Tracker {
    public final String trackingId;
    public boolean exceptionReporting;
    public boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }
}
