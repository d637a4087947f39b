/*
 * Records timings, either as one duration or as start and end timestamps.
 */
package com.moloco.sdk.internal.services.analytics;

public interface AnalyticsTracker {
    void trackDuration(long durationMs);

    void trackInterval(long startMs, long endMs);
}
