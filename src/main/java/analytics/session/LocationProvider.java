package analytics.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Provides callbacks and the latest state for {@link Location}
 */
public final class LocationProvider extends ObservableProvider<LocationState> {
    private AppStateNotifier appState;
    private Location lastLocation;

    /**
     * {@link java.lang.Boolean Boolean} that returns whether or not
     * location updates are enabled.
     */
    public boolean enabled = true;

    /**
     * Whether or not there is a provider available
     */
    private boolean providerAvailable = false;

    /**
     * Publishes on every switch to foreground, so subscribers get a fresh state each time the app
     * comes back.
     */
    protected Callback2<AppStateEvent> foregroundListener = new Callback2<AppStateEvent>() {
        @Override public final void onUpdate(final AppStateEvent object) {
            if (object.state == AppState.FOREGROUND) {
                publishLocation();
            }
        }
    };

    /**
     * Constructor
     * @param appState A reference to the {@link AppStateNotifier}
     */
    public LocationProvider(AppStateNotifier appState) {
        super("LocationProvider");
        this.appState = appState;
        // Registered here and removed only in onStop. A provider that is never stopped stays
        // subscribed.
        this.appState.subscribe(foregroundListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.appState.unsubscribe(foregroundListener);
    }

    @Override
    public final void publishLocation() {
        final Location newLocation = fetchLocation();

        // A failed fetch keeps the previous fix, so subscribers may get an older location. The two
        // flags always reflect the latest fetch.
        if (newLocation != null) {
            lastLocation = newLocation;
        }

        notifySubscribers(new LocationState(enabled, providerAvailable, lastLocation));
    }

    /**
     * Returns the last known location from the passive or the network provider,
     * or null if location is disabled or no provider is available.
     */
    @SuppressLint("MissingPermission")
    private Location fetchLocation() {
        if (!enabled) {
            return null;
        }

        String providerName = null;

        if (LocationAvailability.isPassiveAvailable() || LocationAvailability.isNetworkAvailable()) {
            // Passive wins when both are available. Network is used only when passive is not.
            providerName = LocationAvailability.isPassiveAvailable() ?  LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // Set as a side effect that callers read after this returns. When location is
            // disabled, the early return leaves it unchanged.
            providerAvailable = true;
        } else {
            providerAvailable = false;
            return null;
        }

        // getSystemService may return null, in which case no location is returned.
        LocationManager service = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (service != null){
            return service.getLastKnownLocation(providerName);
        }
        return null;
    }

    @Override
    public final void subscribe(final Callback2<LocationState> callback) {
        // register the callback, then send it the current state
        super.subscribe(callback);
        
        // The initial state is built in the async run and goes only to this new callback, not to
        // other subscribers.
        runAsync(new Callback3() {
            @Override public final void safeRun() {
                final Location newLocation = fetchLocation();
                if (newLocation != null) {
                    lastLocation = newLocation;
                }

                callback.onUpdate(new LocationState(enabled, providerAvailable, lastLocation));
            }
        });
    }
}
