package com.moloco.sdk.internal.mediators;

import kotlin.jvm.internal.Intrinsics;

import JjnVvVvJvVViJm.IJIIINlVvvIvVVIKIi_2;
import JjnVvVvJvVViJm.JjIivVViIv_2;

import org.jetbrains.annotations.Nullable;

public final class MediatorConfig {
    // Duration of 29 seconds for MAX, 14 seconds for every other mediator
    public static final long getAuctionTimeout(@Nullable String mediator) {
        // isMaxOrLevelPlay uses this same check on "MAX", so any mediator it accepts as MAX also
        // gets the longer timeout.
        return Intrinsics.areEqual(mediator, "MAX")
                ? IJIIINlVvvIvVVIKIi_2.kjmIM(29, JjIivVViIv_2.SECONDS)
                : IJIIINlVvvIvVVIKIi_2.kjmIM(14, JjIivVViIv_2.SECONDS);
    }

    public static final boolean isMaxOrLevelPlay(@Nullable String mediator) {
        return Intrinsics.areEqual(mediator, "MAX") || Intrinsics.areEqual(mediator, "LevelPlay");
    }
}
