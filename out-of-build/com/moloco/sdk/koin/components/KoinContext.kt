/*
 * Holds one SDK-wide Koin container built from the stored application context and a fixed list of
 * modules. init must run before the first getKoin call, because the lazy builder reads the context
 * at that point and throws if it is null. Once built, the container keeps that context, so a
 * repeated init only logs an error and swaps the stored value.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.koin.modules.AdapterModule
import com.moloco.sdk.koin.modules.ExtraModule
import com.moloco.sdk.koin.modules.NetworkModule
import com.moloco.sdk.koin.modules.ServiceModule
import com.moloco.sdk.koin.modules.StorageModule
import com.moloco.sdk.koin.modules.ClientModule
import com.moloco.sdk.koin.modules.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

object KoinContext {

    private var appContext: Context? = null

    // Built on first access; init must have been called before.
    private val koinLazy = lazy {
        koinApplication {
            androidContext(
                getAppContext()
                    ?: throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
            )
            modules(StorageModule.getModule())

            modules(ClientModule.getModule())
            modules(ClientModule.getAdditionalModule())

            modules(ServiceModule.getModule())
            modules(AdapterModule.getModule())
            modules(NetworkModule.getModule(), ExtraModule.getModule())
            modules(AppModules.getModule())
        }.koin
    }

    fun init(context: Context) {
        if (appContext != null) {
            MolocoLogger.error("MolocoSDKKoinContext", "Already initialized!")
        }
        appContext = context.applicationContext
    }

    private fun getAppContext(): Context? = appContext

    fun getKoin(): Koin {
        // A throw from the first build is not cached by lazy, so calling again after init retries
        // the build.
        return koinLazy.value
    }
}
