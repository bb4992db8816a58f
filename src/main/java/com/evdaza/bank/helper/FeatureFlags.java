/*
 * Both switches return a constant false, so branches that need them true are never taken.
 */
package com.evdaza.bank.helper;

/**
 * Build switches of the new app; both off in this build.
 */
public class FeatureFlags {
    public static boolean isTestMode() {
        return false;
    }

    public static boolean isDemoMode() {
        return false;
    }
}
