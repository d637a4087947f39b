package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class RatioUtils {

    /**
     * Float division, so 16 and 9f give about 1.78. A height of zero gives Infinity or NaN rather than
     * throwing.
     */
    public static final float ratio(int width, float height) {
        return width / height;
    }

}
