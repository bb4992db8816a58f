/*
 * Reads the front light setting from shared preferences as an enum value.
 */
package camera;

import android.content.SharedPreferences;

/**
 * Enumerates settings of the preference controlling the front light.
 */
public enum FrontLightMode {

    ON,
    AUTO,
    OFF;

    public static FrontLightMode fromPreferences(SharedPreferences preferences) {
        return parse(preferences.getString(
                "preferences_front_light_mode", null));
    }

    private static FrontLightMode parse(String modeString) {
        // A missing preference gives OFF; text that does not exactly match a constant name makes
        // valueOf throw IllegalArgumentException.
        return modeString == null ? OFF : valueOf(modeString);
    }

}
