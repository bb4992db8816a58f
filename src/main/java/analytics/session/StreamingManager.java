/*
 * Holds a lazily created, shared StreamingManager that owns the streamer, the frame sender and a
 * watcher. The constructor picks the streamer from the device state and a capability flag. destroy
 * stops the watcher and sender, then clears the instance, so the next getInstance builds a fresh
 * one.
 */
package analytics.session;

public final class StreamingManager {
    public Streamer streamer;
    public StreamingSession frameSender = new StreamingSession();
    public StreamingWatcher watcher;
    /* package */ static StreamingManager instance;

    private StreamingManager() {
        final int state = DeviceCapabilities.getState();

        // States 0 and 2 choose a streamer the same way; any other state leaves it null, and the
        // watcher below is still built with that null streamer.
        if (state == 0) {
            if (DeviceCapabilities.useModernStreamer()) {
                this.streamer = new ModernStreamer();
            } else {
                this.streamer = new LegacyStreamer();
            }
        } else if (state == 2) {
            if (DeviceCapabilities.useModernStreamer()) {
                this.streamer = new ModernStreamer();
            } else {
                this.streamer = new LegacyStreamer();
            }
        } else {
            streamer = null;
        }

        this.watcher = new StreamingWatcher(this.streamer);
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot create two instances.
     */
    public static synchronized StreamingManager getInstance() {
        if (instance == null) {
            instance = new StreamingManager();
        }
        return instance;
    }

    public static void destroy() {
        // The instance is read once into a local, so the teardown below works on the one object
        // even though the static field is cleared at the end.
        final StreamingManager streamingManager = instance;

        if (streamingManager != null) {
            if (streamingManager.watcher != null) {
                streamingManager.watcher.observer.stopWatching();
                streamingManager.watcher.listener = null;
                streamingManager.watcher = null;
            }

            if (streamingManager.frameSender != null) {
                streamingManager.frameSender.sender.stop();
                streamingManager.frameSender.sender = null;
                streamingManager.frameSender = null;
            }

            instance = null;
        }
    }

    public final void sendFrame(final StreamFrame frame) {
        if (frame != null) {
            frameSender.send(frame);
        } else {
            // A null frame is logged instead of being sent.
            Logger.log(
                    5,
                    "StreamingManager",
                    "sendFrameToStreaming failed -- message is null"
            );
        }
    }
}
