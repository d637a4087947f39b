package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

/**
 * Provides the [com.unity3d.services.core.domain.task.InitializeStateNetworkError] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class InitializeStateNetworkErrorProvider(
    private val registry: ServicesRegistry
): () -> InitializeStateNetworkError {
    /**
     * Each call builds a new InitializeStateNetworkError. Its dispatchers come from the registry
     * at the time of the call, not when this provider is created.
     */
    override fun invoke(): InitializeStateNetworkError {
        return InitializeStateNetworkError(
                registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        )
    }
}
