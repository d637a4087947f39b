package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

/**
 * Provides the [com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class GetWebViewCacheAssetLoaderProvider(
    private val registry: ServicesRegistry
): () -> GetWebViewCacheAssetLoader {
    override fun invoke(): GetWebViewCacheAssetLoader {
        // The Context is resolved on each call. The cast throws ClassCastException if the entry
        // under this key is not a Context.
        return provideGetWebViewCacheAssetLoader(
                registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
