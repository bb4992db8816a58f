/*
 * Lazily loads six raw properties resources through RawPropertiesLoader and keeps each in a static
 * field for the life of the process. Only the first call to each getter reads its resource; later
 * calls ignore their context. The fourth set supplies the relative-time phrases used by
 * PersianDateFormatter.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.RawPropertiesLoader;

import java.util.Properties;

public class PropertiesCache {
	private static Properties firstProperties = null;
	private static Properties secondaryProperties = null;
	private static Properties thirdProperties = null;
	private static Properties fourthProperties = null;
	private static Properties fifthProperties = null;
	private static Properties sixthProperties = null;

	public static Properties getDefaultProperties(Context context) {
		// The null check is unsynchronized, so two threads arriving first together may both load
		// the resource, and the last assignment wins. The same check runs in every getter below.
		if (firstProperties == null) {
			firstProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.config_properties);
		}
		return firstProperties;
	}

	public static Properties getSecondaryProperties(Context context) {
		if (secondaryProperties == null) {
			secondaryProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.messages_properties);
		}
		return secondaryProperties;
	}

	public static Properties getThirdProperties(Context context) {
		if (thirdProperties == null) {
			thirdProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.properties_props_context);
		}
		return thirdProperties;
	}

	public static Properties getFourthProperties(Context context) {
		if (fourthProperties == null) {
			fourthProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.validation_props_context);
		}
		return fourthProperties;
	}

	public static Properties getFifthProperties(Context context) {
		if (fifthProperties == null) {
			fifthProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.mobiens_properties);
		}
		return fifthProperties;
	}

	public static Properties getSixthProperties(Context context) {
		if (sixthProperties == null) {
			sixthProperties = RawPropertiesLoader.loadProperties(context.getResources(),
					R.raw.time_out_properties);
		}
		return sixthProperties;
	}
}
