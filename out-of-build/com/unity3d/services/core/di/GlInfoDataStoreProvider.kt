package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Provides the GL info [androidx.datastore.core.DataStore] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class GlInfoDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        // Unlike the other stores, this one also takes a DataMigration registered under glinfo.
        // All three dependencies are resolved in argument order before glInfoDataStore runs.
        return moduleInstance.glInfoDataStore(
                registry.resolveService(ServiceKey("", Context::class)) as Context,
                registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
                registry.resolveService(ServiceKey("glinfo", DataMigration::class)) as DataMigration<ByteStringStore>
        )
    }
}
