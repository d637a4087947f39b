/*
 * Orders VAST models by a score computed against target ratio, bitrate, width and height, putting
 * higher-scoring models first.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastModel;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VastModelComparator implements Comparator<VastModel> {
    public final double ratio;
    /**
     * Bitrate, width and height may be null and are passed to the scorer unchanged, so the scorer
     * decides how a missing target is handled.
     */
    @Nullable
    public final Long bitrate;
    @Nullable
    public final Integer width;
    @Nullable
    public final Integer height;

    public VastModelComparator(double ratio, @Nullable Long bitrate, @Nullable Integer width, @Nullable Integer height) {
        this.ratio = ratio;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    @Override
    public int compare(@NotNull VastModel vastModel, @NotNull VastModel vastModel2) {
        Intrinsics.checkNotNullParameter(vastModel, "mf1");
        Intrinsics.checkNotNullParameter(vastModel2, "mf2");
        // Both models are scored together in one call, and the first value of the pair is treated
        // as mf1's score.
        Pair<Integer, Integer> scores = VastModelScoring.comparePair(vastModel, vastModel2, this.ratio, this.bitrate, this.width, this.height);
        int firstScore = ((Number) scores.getFirst()).intValue();
        // Higher scores sort first.
        return Intrinsics.compare(((Number) scores.getSecond()).intValue(), firstScore);
    }
}
