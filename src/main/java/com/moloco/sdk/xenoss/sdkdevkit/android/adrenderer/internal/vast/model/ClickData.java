/*
 * Holds the click data for a creative: one click-through URL and a list of click-tracking URLs,
 * both set once at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;


import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ClickData {

    @NotNull
    public final List<String> clickTrackingUrlList;
    @NotNull
    public final String clickThroughUrl;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through the
     * getter.
     */
    public ClickData(@NotNull String clickThroughUrl, @NotNull List<String> clickTrackingUrlList) {
        this.clickThroughUrl = clickThroughUrl;
        this.clickTrackingUrlList = clickTrackingUrlList;
    }

    @NotNull
    public final List<String> getClickTrackingUrlList() {
        return this.clickTrackingUrlList;
    }

    @NotNull
    public final String getClickThroughUrl() {
        return this.clickThroughUrl;
    }
}
