/*
 * Reads a raw resource as a java.util.Properties file and returns the parsed key-value pairs.
 */
package com.teldetra.mb.android.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.util.Properties;

public class RawPropertiesLoader {

    public static final String LOG_TAG = "com.teldetra.mb.android.util.P";

    public static Properties loadProperties(Resources res, int rawResId) {

        Properties props = new Properties();

        AssetManager.AssetInputStream inputStream = (AssetManager.AssetInputStream) res.openRawResource(rawResId);

        try {
            // If reading fails, the IOException is logged and the method returns the properties
            // read so far, which may be none, instead of throwing.
            props.load(inputStream);
        } catch (IOException e) {
            Log.e(LOG_TAG,e.getMessage());
        }

        return props;
    }
}
