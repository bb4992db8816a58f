/*
 * Republishes the current deeplinkUrl and notifyEnabled as a NotificationState each time the
 * AppStateNotifier delivers an event, and gives each new subscriber a snapshot of those two
 * fields.
 */
package analytics.session;

public final class NotificationProvider extends ObservableProvider<NotificationState> {
    private AppStateNotifier eventHub;
    public String deeplinkUrl;

    public boolean notifyEnabled = false;

    protected Callback2<AppStateEvent> listener = new Callback2<AppStateEvent>() {
        @Override
        public final void onEvent(AppStateEvent appStateEvent) {
            NotificationProvider.this.publish(new NotificationState(deeplinkUrl, notifyEnabled));
        }
    };

    public NotificationProvider(AppStateNotifier appStateNotifier) {
        super("NotificationProvider");
        this.eventHub = appStateNotifier;
        // Subscribing in the constructor means events are relayed from creation until stop removes
        // this same listener.
        this.eventHub.subscribe(this.listener);
    }

    @Override
    public final void stop() {
        super.stop();
        this.eventHub.unsubscribe(this.listener);
    }

    @Override
    public final void subscribe(final Callback2<NotificationState> callback) {
        super.subscribe(callback);
        // The fields are read at subscribe time, so the callback gets that snapshot even if they
        // change before it runs.
        final NotificationState notificationState = new NotificationState(this.deeplinkUrl, this.notifyEnabled);
        dispatch(new Callback3() {
            @Override
            public final void execute() {
                callback.onEvent(notificationState);
            }
        });
    }
}
