package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the [com.unity3d.ads.core.utils.CoroutineTimer] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class CoroutineTimerProvider(
    private val registry: ServicesRegistry
): () -> CoroutineTimer {
    override fun invoke(): CoroutineTimer {
        // The dispatcher is matched by name and class together, so a dispatcher registered under
        // another name is never used here.
        return CommonCoroutineTimer(
                registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
