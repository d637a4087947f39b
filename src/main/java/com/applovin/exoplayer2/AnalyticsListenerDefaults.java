/*
 * Static methods that each take an event time first, then the details of one player event, and do
 * nothing with them. Every body is empty and returns nothing, so any of them can be called as a
 * no-op default handler for that event without side effects. No state is kept between calls.
 */
package com.applovin.exoplayer2;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.j.h;

public final class AnalyticsListenerDefaults {

    public static void onMetadata(an.b eventTime, am metadata) {}

    public static void JJnvllKMvj(an.b eventTime, ak format) {}

    public static void onPlaybackParametersChanged(an.b eventTime, an.a playbackParameters) {}

    public static void JjJmnIiIIIiIivVV(an.b eventTime, an loadEventInfo, an.c mediaLoadData) {}

    /**
     * Marked deprecated, but still callable, and still takes only the event time.
     */
    @Deprecated
    public static void KiIIIJjvviIIIiIi(an.b eventTime) {}

    public static void LJjVmvk(an.b eventTime, boolean isLoading) {}

    public static void onRepeatModeChanged(an.b eventTime, int repeatMode) {}

    public static void onShuffleModeChanged(an.b eventTime, boolean shuffleModeEnabled) {}

    /**
     * Both positions and the reason are ignored. A discontinuity reported here leaves no trace.
     */
    public static void onPositionDiscontinuity(an.b eventTime, an.e oldPosition, an.e newPosition, int reason) {}

    @Deprecated
    public static void onPlaybackSuppressionReasonChanged(an.b eventTime, int playbackSuppressionReason) {}

    public static void onPlayerStateChanged(an.b eventTime, boolean playWhenReady, int playbackState) {}

    @Deprecated
    public static void onIsPlayingChanged(an.b eventTime, boolean isPlaying) {}

    public static void ViIIIiIiMiIIIiIivvVVjji(an.b eventTime, ac state) {}

    public static void iJVvVvVIiNJiIiJ(an.b eventTime, com.applovin.exoplayer2.h.ad loadEventInfo, h mediaLoadData) {}

    /**
     * The error may be null, and nothing reads it, so a null error is accepted without a check.
     */
    public static void onPlayerErrorChanged(an.b eventTime, @Nullable ak error) {}

    public static void imVvvVViJlNlnIiK(an.b eventTime, int playbackSpeed) {}

    public static void kjmIM(an.b eventTime, boolean isLoading) {}

    @Deprecated
    public static void onPlayWhenReadyChanged(an.b eventTime, boolean playWhenReady, int reason) {}

    public static void onTimelineChanged(an.b eventTime, ba timeline, int reason) {}

    /**
     * The media item may be null, and nothing reads it, so a transition with no item is accepted
     * as it is.
     */
    public static void onMediaItemTransition
            (an.b eventTime, @Nullable ab mediaItem, int reason) {}

    public static void vVVVJMvVVJjiIIIiIiMvVVimv(an.b eventTime, int position) {}
}
