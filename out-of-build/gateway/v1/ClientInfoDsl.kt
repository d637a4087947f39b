/*
 * Wraps a ClientInfo builder: setters forward app, mediation, locale and test-mode values to it,
 * one getter reads a value back, and build returns the message. Callers get an instance only
 * through create.
 */
package gateway.v1

import enummap.MediationProvider
import enummap.MediationSettings

class ClientInfoDsl private constructor(
    private val builder: ClientInfoOuterClass.ClientInfo.Builder,
) {
    fun setAppName(value: String) {
        builder.setAppName(value)
    }

    fun setAppVersion(value: String) {
        builder.setAppVersion(value)
    }

    fun setMediationProvider(value: MediationProvider) {
        builder.setMediationProvider(value)
    }

    fun setMediationSettings(value: MediationSettings) {
        builder.setMediationSettings(value)
    }

    fun setMediationKey(value: String) {
        builder.setMediationKey(value)
    }

    /**
     * Reads from the wrapped builder, so it returns whatever mediation provider that builder
     * holds, whether it was set through this wrapper or before create was called.
     */
    fun getMediationProvider(): MediationProvider {
        return builder.getMediationProvider()
    }

    fun setLocale(value: String) {
        builder.setLocale(value)
    }

    fun setTestMode(value: Boolean) {
        builder.setTestMode(value)
    }

    fun setVersionCode(value: Int) {
        builder.setVersionCode(value)
    }

    fun build(): ClientInfoOuterClass.ClientInfo = builder.build()

    companion object {
        fun create(builder: ClientInfoOuterClass.ClientInfo.Builder) = ClientInfoDsl(builder)
    }
}
