package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * Provides the [AsyncTokenStorage] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class AsyncTokenStorageProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> AsyncTokenStorage {
    override fun invoke(): AsyncTokenStorage {
        // TokenStorage is resolved before SDKMetricsSender, following argument order. Both casts
        // are non-null, so a null lookup result throws before asyncTokenStorage is called.
        return moduleInstance.asyncTokenStorage(
                registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage,
                registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender
        )
    }
}
