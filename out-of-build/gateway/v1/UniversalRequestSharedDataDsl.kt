/*
 * Wraps the SharedData builder nested in UniversalRequest, forwarding session token, consent, Pii,
 * session id and timing values to it before build returns the message. Instances come only from
 * create.
 */
package gateway.v1

import com.google.protobuf.Timestamp

class UniversalRequestSharedDataDsl private constructor(
    private val builder: UniversalRequestOuterClass.UniversalRequest.SharedData.Builder,
) {
    fun setLimitedSessionToken(value: UniversalRequestOuterClass.LimitedSessionToken) {
        builder.setLimitedSessionToken(value)
    }

    fun setDeveloperConsent(value: DeveloperConsentOuterClass.DeveloperConsent) {
        builder.setDeveloperConsent(value)
    }

    /**
     * Takes a finished Pii message, such as one returned by PiiDsl.build.
     */
    fun setPii(value: PiiOuterClass.Pii) {
        builder.setPii(value)
    }

    fun setSessionId(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setSessionId(value)
    }

    /**
     * Sent and received times use the single protobuf Timestamp type, unlike setTimestamps, which
     * takes a Timestamps message.
     */
    fun setSentAt(value: Timestamp) {
        builder.setSentAt(value)
    }

    fun setReceivedAt(value: Timestamp) {
        builder.setReceivedAt(value)
    }

    fun setTimestamps(value: TimestampsOuterClass.Timestamps) {
        builder.setTimestamps(value)
    }

    fun build(): UniversalRequestOuterClass.UniversalRequest.SharedData = builder.build()

    companion object {
        fun create(builder: UniversalRequestOuterClass.UniversalRequest.SharedData.Builder) =
            UniversalRequestSharedDataDsl(builder)
    }
}
