package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger

/**
 * Lazily created shared request provider. Falls back to a non-persistent request
 * when the persistent one can't be created.
 */
private val lazyProvider: Lazy<HttpRequestProvider> = lazy { createRequest() }

/**
 * Same shared instance as provider, exposed through its BidTokenApi type.
 */
internal val requestProvider: BidTokenApi
    get() = provider

internal val provider: HttpRequestProvider
    get() = lazyProvider.value

@VisibleForTesting
internal fun createRequest(): HttpRequestProvider =
    HttpRequestProvider(
        try {
            PersistentTransportHolder.createPersistentRequest()
        } catch (e: Exception) {
            MolocoLogger.warn(
                "BestAttemptHttpRequest",
                "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest",
                e
            )

            // Any Exception from the persistent path lands here, so the lazy value is still
            // initialised with a fallback instead of rethrowing on every access.
            NonPersistentRequestProvider.create()
        }
    )
