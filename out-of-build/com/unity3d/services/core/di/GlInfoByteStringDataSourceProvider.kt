package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Provides the GL info [com.unity3d.ads.core.data.datasource.ByteStringDataSource] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class GlInfoByteStringDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // The store is chosen by the name glinfo.pb, which differs from glinfo, the name used for
        // the migration. Both name and class must match.
        return moduleInstance.glInfoDataStore(
                registry.resolveService(ServiceKey("glinfo.pb", DataStore::class)) as DataStore<ByteStringStore>
        )
    }
}
