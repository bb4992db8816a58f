/*
 * Forwards one camera preview frame to a handler: setPreviewHandler arms it, and onPreviewFrame
 * sends the next frame and then disarms itself.
 */
package camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

@SuppressWarnings("deprecation")
final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final CameraConfigManager configManager;
    private Handler previewHandler;
    private int previewMessage;

    CameraPreviewCallback(CameraConfigManager configManager) {
        this.configManager = configManager;
    }

    void setPreviewHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // Read once into a local so the check and the send use the same handler.
        Handler thePreviewHandler = previewHandler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // The message carries the preview width in arg1, the height in arg2 and the raw frame
            // bytes in obj.
            Message message = thePreviewHandler.obtainMessage(previewMessage,
                    cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler makes delivery one-shot; later frames are only logged until
            // setPreviewHandler is called again.
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
