package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

/**
 * Represents the type of creative resource content.
 */
public enum CreativeType {
    /**
     * Only these two kinds can be represented, so any other type must be mapped or dropped before
     * building a StaticResourceInfo.
     */
    Image,
    JS;
}
