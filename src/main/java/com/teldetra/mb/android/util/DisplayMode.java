/*
 * Holds fixed English title, subtitle and button text for each menu mode. A screen that picks a
 * mode by position relies on declaration order, with EASY_MODE at ordinal 0, so reordering the
 * constants swaps the modes.
 */
package com.teldetra.mb.android.util;

/**
 * The two ways the old app can show its menus, as the mode page (ActivationModeActivity) offers
 * them: position 0 is the easy mode, position 1 the standard mode.
 */
public enum DisplayMode {
    EASY_MODE("Easy mode", "Large text and the most used services on one page", "Use easy mode"),
    STANDARD_MODE("Standard mode", "Every service in the tabbed main menu", "Use standard mode");

    private final String title;
    private final String subtitle;
    private final String actionText;

    DisplayMode(String title, String subtitle, String actionText) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }
}
