package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Provides the privacy FSM [androidx.datastore.core.DataStore] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class PrivacyFsmDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        // Arguments are resolved left to right: the Context first, then the dispatcher named
        // io_dispatcher. The default and main dispatchers are not used here.
        return moduleInstance.privacyFsmDataStore(
                registry.resolveService(ServiceKey("", Context::class)) as Context,
                registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
