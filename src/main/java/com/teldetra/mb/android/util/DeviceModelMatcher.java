/*
 * Null on either side gives false. Otherwise " Pixel 7 " matches "pixel 7", but "Pixel 7a" does
 * not.
 */
package com.teldetra.mb.android.util;

/**
 * Tells whether a device name (such as its Bluetooth name) is the device's model name, ignoring
 * case and surrounding spaces.
 */
public class DeviceModelMatcher {

    public static boolean matches(String deviceName, String model) {
        return deviceName != null && model != null && deviceName.trim().equalsIgnoreCase(model.trim());
    }
}
