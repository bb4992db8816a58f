package analytics.session;

import android.location.Location;

/**
 * Results returned via the Callback(s) passed to {@link LocationProvider#subscribe(Callback2)}
 */
public final class LocationState {
    /**
     * Is location enabled
     */
    public boolean enabled;
    /**
     * Whether a location provider was available
     */
    public boolean providerAvailable;
    /**
     * The last known location, if present and available
     */
    public final Location location;

    /**
     * Constructor
     * @param enabled Whether or not location is enabled
     * @param providerAvailable Whether or not a location provider is available
     * @param location The latest {@link Location}
     */
    public LocationState(final boolean enabled, final boolean providerAvailable, final Location location) {
        // location may be null. LocationProvider passes its last non-null fix, which stays null
        // until one has been fetched. Only location is final; the two flags can be changed later.
        this.enabled = enabled;
        this.providerAvailable = providerAvailable;
        this.location = location;
    }

    /**
     * Always -1.
     */
    public final int priority = -1;
}
