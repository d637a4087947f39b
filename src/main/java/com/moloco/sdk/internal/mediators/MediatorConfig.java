/*
 * Holds mediator-specific settings: it picks an auction timeout and tells whether a mediator is
 * one of two named ones, both by exact, case-sensitive string match.
 */
package com.moloco.sdk.internal.mediators;

import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.Nullable;

public final class MediatorConfig {
    // Duration of 29 seconds for MAX, 14 seconds for every other mediator
    public static final long getAuctionTimeout(@Nullable String mediator) {
        // A null or unmatched name, such as "max" in lower case, gets the shorter value.
        return Intrinsics.areEqual(mediator, "MAX")
                ? DurationKt.toDuration(29, DurationUnit.SECONDS)
                : DurationKt.toDuration(14, DurationUnit.SECONDS);
    }

    public static final boolean isMaxOrLevelPlay(@Nullable String mediator) {
        // A null mediator returns false.
        return Intrinsics.areEqual(mediator, "MAX") || Intrinsics.areEqual(mediator, "LevelPlay");
    }
}
