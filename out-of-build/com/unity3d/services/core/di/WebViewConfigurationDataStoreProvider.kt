package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.WebviewConfigurationStore.WebViewConfigurationStore

/**
 * Provides the WebView configuration [androidx.datastore.core.DataStore] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class WebViewConfigurationDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> DataStore<WebViewConfigurationStore> {
    override fun invoke(): DataStore<WebViewConfigurationStore> {
        // This store holds WebViewConfigurationStore rather than ByteStringStore, but it is wired
        // like the others: the Context and io_dispatcher are resolved in that order on each
        // invocation.
        return moduleInstance.webViewConfigurationDataStore(
                registry.resolveService(ServiceKey("", Context::class)) as Context,
                registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
