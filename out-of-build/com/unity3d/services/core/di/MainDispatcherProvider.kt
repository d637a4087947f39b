package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the main [CoroutineDispatcher] from [UnityAdsModule] for dependency injection
 */
internal class MainDispatcherProvider(
    private val moduleInstance: UnityAdsModule
): () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        // No registry lookup is needed, because the module supplies the dispatcher directly.
        return moduleInstance.mainDispatcher()
    }
}
