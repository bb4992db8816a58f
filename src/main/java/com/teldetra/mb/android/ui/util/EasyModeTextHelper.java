/*
 * When easy mode is on in stored configuration row 1, picks a per-theme resource from a named
 * array and applies it to CustTextView instances.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.content.res.TypedArray;

import app.database.OrmDaoProvider;
import com.rey.material.app.ThemeManager;

import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.components.CustTextView;

public class EasyModeTextHelper {

    /**
     * Id of the single configuration row read on every lookup.
     */
    private final static Integer configId = 1;

    private static EasyModeTextHelper instance;

    private String key = "5i2SFU";

    public static EasyModeTextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EasyModeTextHelper();
        }
        return instance;
    }

    public String getKey() {
        return key;
    }

	/**
	 * Resolves resourceName as an array resource, then returns the entry at the current theme
	 * index, or null when easy mode is off. Row 1 must exist, because config is used without a
	 * null check.
	 */
	public Integer getEasyModeResourceId(Context context, String resourceName) {
		int resId = context.getResources().getIdentifier(resourceName, "array", context.getPackageName());
		ApplicationConfig config = OrmDaoProvider.getInstance(context).getApplicationConfigDao()
				.queryForId(configId);
		if (config.getEasyMode()) {
			TypedArray ta = context.getResources().obtainTypedArray(resId);
			// The current theme number is the array index; an index with no item yields 0.
			return ta.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
		}
		return null;
	}

    public void applyEasyModeStyle(Context context, String resourceName, CustTextView... views) {
        Integer res = getEasyModeResourceId(context, resourceName);
        // Null means easy mode is off, so the views are left unchanged.
        if (res != null) {
            for (CustTextView view : views) {
                view.applyScale(res);
            }
        }
    }
}
