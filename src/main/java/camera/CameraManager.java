package camera;

import barcode.YuvLuminanceSource;

import opencamera.CameraFinder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Owns one camera. Every public method except buildLuminanceSource is synchronized on this
 * manager.
 */
public final class CameraManager {

    private static final String TAG = "c";

    /**
     * The automatic framing rect is half the screen on each axis, clamped to these bounds.
     */
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MIN_FRAME_HEIGHT = 240;
    private static final int MAX_FRAME_WIDTH = 960;
    private static final int MAX_FRAME_HEIGHT = 540;

    private final Context context;
    private final CameraConfigManager configManager;
    private Camera camera;
    private AutoFocusManager autoFocusManager;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;
    private final CameraPreviewCallback previewCallback;
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
        previewCallback = new CameraPreviewCallback(configManager);
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {

        // An already open camera is reused; only the preview surface is rebound.
        Camera theCamera = camera;

        if (theCamera == null) {
            CameraFinder cameraFinder = new CameraFinder();
            theCamera = cameraFinder.create().open();

            if (theCamera == null) {

                // No camera could be opened, so the caller sees a driver failure.
                throw new IOException();
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);

        // initialized stays true after closeDriver, so the configuration manager reads camera
        // parameters only once per manager.
        if (!initialized) {
            // Set before setManualFramingRect below, which only builds a rect when initialized is
            // true and would otherwise just store the size again.
            initialized = true;
            configManager.initFromCameraParameters(theCamera);
            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth,
                        requestedFramingRectHeight);
                // The pending size is applied once and then forgotten.
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }

        Camera.Parameters parameters = theCamera.getParameters();
        // Kept as a flattened string so the original parameters can be restored if the desired
        // ones are rejected.
        String parametersFlattened = parameters == null ? null : parameters
                .flatten(); // Save these, temporarily
        try {
            configManager.setDesiredCameraParameters(theCamera, false);
        } catch (RuntimeException re) {
            // Reset:
            Log.w(TAG,
                    "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: "
                    + parametersFlattened);
            // Without a saved copy no second attempt is made.
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    // Second attempt with the safe-mode flag, on top of the restored parameters.
                    configManager.setDesiredCameraParameters(theCamera, true);
                } catch (RuntimeException re2) {
                    // This failure is only logged; openDriver still returns normally with the
                    // camera open.
                    Log.w(TAG,
                            "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }

    }

    /**
     * Computed lazily and cached until closeDriver or setManualFramingRect. Returns null, without
     * caching, while the camera is closed or the screen size is unknown. A 1080x1920 screen gives
     * width 540 and height 960, clamped to 540; the offsets are 270 and 690, so the rect is (270,
     * 690, 810, 1230).
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            int width = findDesiredDimensionInRange(screenResolution.x,
                    MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);
            int height = findDesiredDimensionInRange(screenResolution.y,
                    MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width,
                    topOffset + height);
            Log.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Maps the screen-space framing rect into preview-frame coordinates, scaling each axis on its
     * own. It is cached like getFramingRect, and a null result is not cached.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                // Called early, before init even finished
                return null;
            }
            // Multiplying before dividing keeps integer precision. With the rect above, a
            // 1920x1080 preview and a 1080x1920 screen give left = 270 * 1920 / 1080 = 480 and top
            // = 690 * 1080 / 1920 = 388.
            rect.left = rect.left * cameraResolution.x / screenResolution.x;
            rect.right = rect.right * cameraResolution.x / screenResolution.x;
            rect.top = rect.top * cameraResolution.y / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            framingRectInPreview = rect;
        }

        return framingRectInPreview;
    }

    /**
     * @return True if the camera driver is open.
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public synchronized void startPreview() {
        Camera theCamera = camera;
        // The previewing flag makes repeated calls no-ops. A new AutoFocusManager is created for
        // each start.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(context, camera);
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview() {

        // Autofocus is stopped first, whether or not a preview is running.
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            // With the handler dropped, a one-shot callback that still fires delivers nothing.
            previewCallback.setPreviewHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void closeDriver() {

        // Preview and autofocus are not stopped here.
        if (camera != null) {
            camera.release();
            camera = null;
            // Clear these each time the camera is closed, so that any
            // manually requested scanning rect is forgotten.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void setTorch(boolean newSetting) {

        // Nothing happens when the torch is already in the requested state.
        if (newSetting != configManager.getTorchState(camera)) {
            if (camera != null) {
                // The focus cycle is paused while the torch setting changes and resumed
                // afterwards.
                if (autoFocusManager != null) {
                    autoFocusManager.stop();
                }
                configManager.setTorch(camera, newSetting);
                if (autoFocusManager != null) {
                    autoFocusManager.start();
                }
            }
        }

    }

    /**
     * Asks the camera hardware to return the next preview frame, once, via a
     * callback.
     *
     * @param handler The handler to send the message to
     * @param message The what field of the message to be sent.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        // Ignored unless a preview is running. The callback forgets the handler after one frame,
        // so each frame needs its own request.
        if (theCamera != null && previewing) {
            previewCallback.setPreviewHandler(handler, message);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Half of the resolution, clamped to [hardMin, hardMax]. With bounds 240..960, 300 gives 240
     * because 150 is below the minimum, and 1920 gives 960.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin,
                                                   int hardMax) {
        int dim = resolution / 2; // Target half of each dimension
        if (dim < hardMin) {
            return hardMin;
        }
        if (dim > hardMax) {
            return hardMax;
        }
        return dim;
    }

    /**
     * Sets the scanning rectangle dimensions explicitly, rather than
     * determining them from the screen resolution. If the camera is not yet
     * initialized, the size is kept and applied on initialization.
     *
     * @param width  The width in pixels to scan.
     * @param height The height in pixels to scan.
     */
    public synchronized void setManualFramingRect(int width, int height) {
        // The size is clipped to the screen and centered. A 2000x300 request on a 1080x1920 screen
        // becomes 1080x300 at (0, 810).
        if (initialized) {
            Point screenResolution = configManager.getScreenResolution();
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width,
                    topOffset + height);
            Log.d(TAG, "Calculated manual framing rect: " + framingRect);
            // The preview rect is derived from framingRect, so it is rebuilt on the next request.
            framingRectInPreview = null;
        } else {
            // Stored until openDriver initializes. There, a width or height of zero or less is
            // never applied.
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }

    /**
     * Crops the full width x height frame to the framing rect in preview coordinates. Returns null
     * while that rect cannot be computed.
     */
    public YuvLuminanceSource buildLuminanceSource(byte[] data, int width,
                                                   int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        } else {
            // Go ahead and assume it's YUV rather than die.
            return new YuvLuminanceSource(data, width, height, rect.left,
                    rect.top, rect.width(), rect.height(), false);
        }
    }

}
