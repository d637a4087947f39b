package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

/**
 * Provides the [com.unity3d.ads.adplayer.GetAdAssetLoader] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class GetAdAssetLoaderProvider(
    private val registry: ServicesRegistry
): () -> GetAdAssetLoader {
    /**
     * The Context is looked up on every call, so it must already be in the registry when this
     * provider runs.
     */
    override fun invoke(): GetAdAssetLoader {
        return provideGetAdCacheAssetLoader(
                registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
