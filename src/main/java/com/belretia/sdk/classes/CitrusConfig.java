package com.belretia.sdk.classes;

/**
 * Theme colors of the SDK's screens, as "#RRGGBB" text; null leaves the host's colors.
 */
public class CitrusConfig {

    private static final CitrusConfig instance = new CitrusConfig();

    private String colorPrimary;
    private String colorPrimaryDark;

    private CitrusConfig() {
    }

    public static CitrusConfig getInstance() {
        return instance;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }
}
