package com.fenrorio.graphics.enums;

/**
 * Screen density buckets used to choose image URLs. Only these three values exist.
 */
public enum Density {
    /**
     * HDPI - High-density
     */
    HDPI,
    /**
     * XHDPI - Extra High-density
     */
    XHDPI,
    /**
     * XXHDPI - Extra Extra High-density
     */
    XXHDPI
}
