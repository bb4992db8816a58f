package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for android-image-cropper's crop view (library not served): only the guidelines option
 * that callers pass.
 */
public class CropImageView {
    /**
     * Only ON here; the library also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }
}
