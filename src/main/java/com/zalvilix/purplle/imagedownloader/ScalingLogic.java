package com.zalvilix.purplle.imagedownloader;

/**
 * Logic to scale the image while decoding it into bitmap.
 */
public enum ScalingLogic {
    /**
     * CROP and FIT are the only two scaling modes a decode can ask for.
     */
    CROP, FIT
}
