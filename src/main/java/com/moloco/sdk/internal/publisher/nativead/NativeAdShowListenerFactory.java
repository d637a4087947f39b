/*
 * Adapts a BidTokenResult into a NativeAdShowListener by wrapping it in a local class that passes
 * each callback to the wrapped object. NativeShowListenerFunction reaches this code through
 * asShowListener.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.jvm.internal.Intrinsics;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.BidTokenResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError;

import org.jetbrains.annotations.NotNull;

public final class NativeAdShowListenerFactory {
    // Wraps the given listener so it can be used as a native ad show listener, forwarding every callback.
    public static final NativeAdShowListener createShowListener(BidTokenResult delegate) {
        // The adapter keeps no state of its own and captures only the delegate parameter, so every
        // call creates a fresh, independent wrapper.
        final class ShowListenerAdapter implements NativeAdShowListener, BidTokenResult {
            @Override
            public void onShown() {
                delegate.onShown();
            }

            @Override
            public void onClicked(boolean isAutoRedirect) {
                delegate.onClicked(isAutoRedirect);
            }

            @Override
            public void onShowError(@NotNull RenderError internalShowError) {
                // A null error is rejected here, before it can reach the delegate.
                Intrinsics.checkNotNullParameter(internalShowError, "internalShowError");
                delegate.onShowError(internalShowError);
            }
        }

        return new ShowListenerAdapter();
    }

    /**
     * Adds nothing beyond createShowListener, so each call still returns a new adapter.
     */
    public static final NativeAdShowListener asShowListener(BidTokenResult listener) {
        return createShowListener(listener);
    }
}
