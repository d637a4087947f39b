/*
 * Supplies the factory that the lazy holder in OrtbInstances uses to build a bid response source
 * from the SDK's ORTB dependencies.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.moloco.sdk.internal.SdkDependencies;

import org.jetbrains.annotations.NotNull;

// Creates the bid response source when the lazy holder is first read
public final class BidResponseSourceInitializer extends Lambda<BidResponseSourceImpl>
        implements Function0<BidResponseSourceImpl> {
    public static final BidResponseSourceInitializer INSTANCE = new BidResponseSourceInitializer();

    public BidResponseSourceInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    @NotNull
    public final BidResponseSourceImpl invoke() {
        // Each call builds a new instance; only the lazy holder keeps a single one.
        return new BidResponseSourceImpl(SdkDependencies.getOrtbDependencies());
    }
}
