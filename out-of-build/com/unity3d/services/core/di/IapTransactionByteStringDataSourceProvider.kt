package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Provides the IAP transaction [com.unity3d.ads.core.data.datasource.ByteStringDataSource] built by [UnityAdsModule] for dependency injection
 * The [registry] is the [ServicesRegistry] that contains the service for this provider. It's used
 * when invoking the provider to resolve the dependencies of the service.
 */
internal class IapTransactionByteStringDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // The name iap_transaction.pb picks this entry among the DataStore registrations. The cast
        // checks only DataStore, so the ByteStringStore type argument is not verified at runtime.
        return moduleInstance.iapTransactionDataStore(
                registry.resolveService(ServiceKey("iap_transaction.pb", DataStore::class)) as DataStore<ByteStringStore>
        )
    }
}
