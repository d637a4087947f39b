/*
 * Immutable value of two on/off flags and two URL strings named for app foreground and background.
 * The constructor rejects null URLs before assigning anything, so every instance holds non-null
 * strings. equals, hashCode and toString all cover the same four fields, so two instances built
 * from equal arguments compare equal and hash alike.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserEventConfig {
    public final boolean eventReportingEnabled;
    @NotNull
    public final String appBackgroundUrl;
    @NotNull
    public final String appForegroundUrl;
    public final boolean userTrackingEnabled;

    /**
     * Argument order differs from field declaration order: both flags come first, then foreground
     * URL, then background URL, so swapped strings still compile.
     */
    public UserEventConfig(boolean eventReportingEnabled, boolean userTrackingEnabled, @NotNull String appForegroundUrl, @NotNull String appBackgroundUrl) {
        // Throws, naming the parameter, before any field is set.
        Intrinsics.checkNotNullParameter(appForegroundUrl, "appForegroundUrl");
        Intrinsics.checkNotNullParameter(appBackgroundUrl, "appBackgroundUrl");
        this.eventReportingEnabled = eventReportingEnabled;
        this.userTrackingEnabled = userTrackingEnabled;
        this.appForegroundUrl = appForegroundUrl;
        this.appBackgroundUrl = appBackgroundUrl;
    }

    public final boolean isUserTrackingEnabled() {
        return this.userTrackingEnabled;
    }

    public final boolean isEventReportingEnabled() {
        return this.eventReportingEnabled;
    }

    @NotNull
    public final String getAppForegroundUrl() {
        return this.appForegroundUrl;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserEventConfig)) {
            return false;
        }
        UserEventConfig userEventConfig = (UserEventConfig) other;
        // Primitive flags are compared before the strings; URLs use a null-tolerant equality
        // check.
        return this.eventReportingEnabled == userEventConfig.eventReportingEnabled && this.userTrackingEnabled == userEventConfig.userTrackingEnabled && Intrinsics.areEqual(this.appForegroundUrl, userEventConfig.appForegroundUrl) && Intrinsics.areEqual(this.appBackgroundUrl, userEventConfig.appBackgroundUrl);
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order with multiplier 31. For example, eventReportingEnabled
        // true and userTrackingEnabled false give 1*31+0 = 31, then 31*31 = 961 plus the
        // foreground URL hash, then that times 31 plus the background URL hash.
        return (((this.eventReportingEnabled ? 1 : 0) * 31 + (this.userTrackingEnabled ? 1 : 0)) * 31 + this.appForegroundUrl.hashCode()) * 31 + this.appBackgroundUrl.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "UserEventConfig(eventReportingEnabled=" + this.eventReportingEnabled + ", userTrackingEnabled=" + this.userTrackingEnabled + ", appForegroundUrl=" + this.appForegroundUrl + ", appBackgroundUrl=" + this.appBackgroundUrl + ")";
    }

    @NotNull
    public final String getAppBackgroundUrl() {
        return this.appBackgroundUrl;
    }
}
