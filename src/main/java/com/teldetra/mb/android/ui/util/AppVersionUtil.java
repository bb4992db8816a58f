/*
 * Reads version strings from PropertiesCache: the base under "version", and the flavor under
 * "version." plus that base, e.g. "version.2.1".
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

public class AppVersionUtil {

	public static String getFlavorVersion(Context ctx) {
		String baseVersion = getBaseVersion(ctx);
		return PropertiesCache.getSixthProperties(ctx).getProperty("version." + baseVersion);
	}

	public static String getBaseVersion(Context ctx) {
		return PropertiesCache.getSixthProperties(ctx).getProperty("version");
	}

}
