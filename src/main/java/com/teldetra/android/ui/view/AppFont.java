/*
 * Holds the asset path of each bundled font file, relative to the assets folder; views load a
 * typeface by passing getPath() to Typeface.createFromAsset.
 */
package com.teldetra.android.ui.view;

public enum AppFont {

    IRANYEKAN_REGULAR_FA_NUM("fonts/IRANYekanRegular(FaNum).ttf"),

    IRANYEKAN_MOBILE_REGULAR("fonts/IRANYekanMobileRegular.ttf"),
    IRANYEKAN_MOBILE_LIGHT("fonts/IRANYekanMobileLight.ttf"),
    IRANYEKAN_MOBILE_BOLD("fonts/IRANYekanMobileBold.ttf"),

    IRANYEKAN_LIGHT_FA_NUM("fonts/IRANYekanLight(FaNum).ttf"),
    IRANYEKAN_BOLD_FA_NUM("fonts/IRANYekanBold(FaNum).ttf");

    private final String path;

    /**
     * Each constant keeps its path for its whole lifetime; no setter exists.
     */
    private AppFont(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
