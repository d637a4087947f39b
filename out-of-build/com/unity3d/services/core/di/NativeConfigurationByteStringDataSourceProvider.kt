package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Provides the native configuration [com.unity3d.ads.core.data.datasource.ByteStringDataSource] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class NativeConfigurationByteStringDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // Several entries share DataStore::class, so only the name native_configuration.pb selects
        // this one. The erased type argument is not checked by the cast.
        return moduleInstance.nativeConfigurationDataStore(
                registry.resolveService(ServiceKey("native_configuration.pb", DataStore::class)) as DataStore<ByteStringStore>
        )
    }
}
