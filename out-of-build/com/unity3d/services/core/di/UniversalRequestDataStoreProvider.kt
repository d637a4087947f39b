package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.UniversalRequestStoreOuterClass.UniversalRequestStore

/**
 * Provides the universal request [androidx.datastore.core.DataStore] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class UniversalRequestDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> DataStore<UniversalRequestStore> {
    override fun invoke(): DataStore<UniversalRequestStore> {
        // The stored type is UniversalRequestStore, not ByteStringStore. It depends on the Context
        // and io_dispatcher, which are resolved in that order on every call.
        return moduleInstance.universalRequestDataStore(
                registry.resolveService(ServiceKey("", Context::class)) as Context,
                registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
