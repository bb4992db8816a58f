/*
 * Enumerates font variants, each tied to the relative path of its TTF file, which getFontPath
 * returns.
 */
package com.teldetra.mb.android.ui.components;

public enum IranYekanFont {

    IRANYEKAN_MOBILE_REGULAR("fonts/IRANYekanMobileRegular.ttf"),
    IRANYEKAN_MOBILE_LIGHT("fonts/IRANYekanMobileLight.ttf"),
    IRANYEKAN_MOBILE_BOLD("fonts/IRANYekanMobileBold.ttf"),
    IRANYEKAN_REGULAR_FA_NUM("fonts/IRANYekanRegular(FaNum).ttf"),
    IRANYEKAN_LIGHT_FA_NUM("fonts/IRANYekanLight(FaNum).ttf"),
    IRANYEKAN_BOLD_FA_NUM("fonts/IRANYekanBold(FaNum).ttf");

    /**
     * Fixed per constant at construction and never changed.
     */
    private final String fontPath;

    IranYekanFont(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return this.fontPath;
    }
}
