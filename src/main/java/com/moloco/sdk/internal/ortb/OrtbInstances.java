/*
 * Exposes one shared bid response source, which BidResponseSourceInitializer builds on the first
 * read and which is reused after that.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class OrtbInstances {
    @NotNull
    public static final Lazy<BidResponseSourceImpl> instanceLazy = LazyKt.lazy(BidResponseSourceInitializer.INSTANCE);

    public static final BidResponseSource getLazyInstance() {
        return (BidResponseSource) instanceLazy.getValue();
    }

    @NotNull
    public static final BidResponseSource getInstance() {
        return getLazyInstance();
    }
}
