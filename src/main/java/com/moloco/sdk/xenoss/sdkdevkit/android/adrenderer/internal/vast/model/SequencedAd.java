/*
 * Pairs a required Ad with an optional id and an optional sequence number, either of which may be
 * null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SequencedAd {

    @Nullable
    public final Integer sequence;
    @NotNull
    public final Ad ad;
    @Nullable
    public final String adId;

    /**
     * The arguments come in the order id, sequence, ad, which differs from the field order. adId
     * has no getter and is read from the field.
     */
    public SequencedAd(@Nullable String adId, @Nullable Integer sequence, @NotNull Ad child) {
        this.adId = adId;
        this.sequence = sequence;
        this.ad = child;
    }

    @Nullable
    public final Integer getSequence() {
        return this.sequence;
    }

    @NotNull
    public final Ad getAd() {
        return this.ad;
    }
}
