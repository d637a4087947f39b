/*
 * Records one tracking entry: the event it fires on, the URL to hit, and an optional offset.
 * Equality and hashing cover all three fields, so instances compare by value and can serve as keys
 * in hash-based collections.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class Tracking {

    @NotNull
    public final TrackingEvent event;
    @NotNull
    public final String url;
    @Nullable
    public final TrackingOffset offset;

    public Tracking(@NotNull TrackingEvent event, @NotNull String url, @Nullable TrackingOffset offset) {
        this.event = event;
        this.url = url;
        this.offset = offset;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final TrackingOffset getOffset() {
        return this.offset;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tracking)) {
            return false;
        } else {
            Tracking tracking = (Tracking) other;
            // The event is compared by reference with !=, while url and offset go through
            // Objects.equals, which treats two null offsets as equal.
            if (this.event != tracking.event) {
                return false;
            } else if (!Objects.equals(this.url, tracking.url)) {
                return false;
            } else if (!Objects.equals(this.offset, tracking.offset)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31: hash = (event*31 + url)*31 + offset, where a
        // null offset adds 0. For example, event hash 1, url hash 2 and no offset give (31+2)*31 =
        // 1023.
        var result = this.event.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31;
        TrackingOffset trackingOffset = this.offset;
        return result + (trackingOffset == null ? 0 : trackingOffset.hashCode());
    }

    @NotNull
    public final TrackingEvent getEvent() {
        return this.event;
    }

    @Override
    @NotNull
    public String toString() {
        return "Tracking(event=" + this.event + ", url=" + this.url + ", offset=" + this.offset + ')';
    }
}
