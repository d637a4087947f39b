package com.moloco.sdk.internal.ortb;

import VnlIiiliJiIIIiIiIKVv.iiIIvLMJjVvIi_2;
import VnlIiiliJiIIIiIiIKVv.imVvvVViJlNlnIiK_2;

import org.jetbrains.annotations.NotNull;

public final class OrtbInstances {
    @NotNull
    public static final imVvvVViJlNlnIiK_2<BidResponseSourceImpl> instanceLazy = iiIIvLMJjVvIi_2.mVvnjiIIIiIi(BidResponseSourceInitializer.INSTANCE);

    public static final BidResponseSource getLazyInstance() {
        return (BidResponseSource) instanceLazy.getValue();
    }

    @NotNull
    public static final BidResponseSource getInstance() {
        // Same object as getLazyInstance; neither getter builds a second source.
        return getLazyInstance();
    }
}
