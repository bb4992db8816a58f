/*
 * Caches typefaces by asset path in a static, unsynchronized map, so each font loads once. A load
 * failure returns null and is not cached, so the next call retries it.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
	private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public static Typeface loadTypeface(String assetPath, Context mContext) {
		Typeface result = typefaceCache.get(assetPath);
		if (result == null) {
			try {
				result = Typeface.createFromAsset(mContext.getAssets(),
						assetPath);
			} catch (Exception ex) {
				return null;
			}
			typefaceCache.put(assetPath, result);
		}
		return result;
	}
}
