/*
 * Builds the VAST component as a BidTokenService from objects supplied by each collaborator's
 * factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.content.Context;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaFactoryKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.CoreFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VastFactoryKt {
    @NotNull
    public static final VastComponent createVastComponent(@NotNull Context context) {
        // Fails fast on a null context; only the ad renderer factory receives it, while the clock,
        // media, listener, timer and core parts are created without it.
        Intrinsics.checkNotNullParameter(context, "context");
        return new BidTokenService(Clock.create(), MediaFactoryKt.create(), ListenerFactory.create(), ServiceLocator.Registry.Timer.create(), CoreFactory.create(), AdRendererFactory.create(context));
    }
}
