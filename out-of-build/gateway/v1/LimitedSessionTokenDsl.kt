/*
 * Builds a limited session token by writing string fields such as token, session id, issuer,
 * subject, audience, scope and nonce into the wrapped protobuf builder. A provider, a mediation
 * provider and an expiry in seconds go into the same builder. Unlike the setters, getMediation
 * reads a field back.
 */
package gateway.v1

import proto.MediationProvider
import proto.Provider

/**
 * Wrapper that fills a [UniversalRequestOuterClass.LimitedSessionToken] through its builder.
 */
class LimitedSessionTokenDsl private constructor(
    @JvmField val builder: UniversalRequestOuterClass.LimitedSessionToken.Builder
) {


    public fun setToken(value: String) {
        builder.setToken(value)
    }


    public fun setSessionId(value: String) {
        builder.setSessionId(value)
    }


    public fun setSecret(value: String) {
        builder.setSecret(value)
    }


    public fun setIssuer(value: String) {
        builder.setIssuer(value)
    }


    public fun setProvider(value: Provider) {
        builder.setProvider(value)
    }


    public fun setSubject(value: String) {
        builder.setSubject(value)
    }


    /**
     * Reads the builder's mediationProvider field, so it returns whatever setMediation last
     * stored, or the field's default if it was never set.
     */
    public fun getMediation(): MediationProvider {
        return builder.getMediationProvider()
    }


    public fun setAudience(value: String) {
        builder.setAudience(value)
    }


    public fun setScope(value: String) {
        builder.setScope(value)
    }


    /**
     * The expiry is passed on as given, with no range check.
     */
    public fun setExpirySeconds(value: Int) {
        builder.setExpirySeconds(value)
    }


    public fun setNonce(value: String) {
        builder.setNonce(value)
    }


    public fun setMediation(value: MediationProvider) {
        builder.setMediationProvider(value)
    }


    public fun build(): UniversalRequestOuterClass.LimitedSessionToken =
        builder.build()


    public companion object {
        public fun create(builder: UniversalRequestOuterClass.LimitedSessionToken.Builder): LimitedSessionTokenDsl =
            LimitedSessionTokenDsl(builder)
    }
}
