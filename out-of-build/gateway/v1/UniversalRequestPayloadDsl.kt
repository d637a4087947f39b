/*
 * Lets Kotlin code fill a UniversalRequest.Payload through a wrapped builder. create wraps a
 * builder it is given, and each setter and the diagnosticEventRequest property write straight into
 * that one builder. build returns a payload from whatever the builder holds at that moment. Values
 * must therefore be set before build is called, or that payload will not carry them.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.UniversalRequest.Payload`
 */
public class UniversalRequestPayloadDsl private constructor(
    private val builder: UniversalRequestOuterClass.UniversalRequest.Payload.Builder
) {
    public companion object {
        @kotlin.jvm.JvmSynthetic
        public fun create(
            builder: UniversalRequestOuterClass.UniversalRequest.Payload.Builder
        ): UniversalRequestPayloadDsl = UniversalRequestPayloadDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    public fun build(): UniversalRequestOuterClass.UniversalRequest.Payload = builder.build()

    public fun setAdPlayerConfigRequest(value: gateway.v1.AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest) {
        builder.setAdPlayerConfigRequest(value)
    }

    public fun setAdDataRefreshRequest(value: gateway.v1.AdDataRefreshRequestOuterClass.AdDataRefreshRequest) {
        builder.setAdDataRefreshRequest(value)
    }

    public fun setAdRequest(value: gateway.v1.AdRequestOuterClass.AdRequest) {
        builder.setAdRequest(value)
    }

    public fun setInitializationCompletedEventRequest(
        value: gateway.v1.InitializationCompletedEventRequestOuterClass.InitializationCompletedEventRequest
    ) {
        builder.setInitializationCompletedEventRequest(value)
    }

    public fun setTransactionEventRequest(value: gateway.v1.TransactionEventRequestOuterClass.TransactionEventRequest) {
        builder.setTransactionEventRequest(value)
    }

    /**
     * Unlike the other fields, this one is a read-write property whose getter reads back from the
     * builder, so it shows the most recent value set.
     */
    public var diagnosticEventRequest: gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEventRequest
        /**
         * The JvmName annotations give this property's accessors the plain
         * getDiagnosticEventRequest and setDiagnosticEventRequest names on the JVM.
         */
        @JvmName("getDiagnosticEventRequest")
        get() = builder.getDiagnosticEventRequest()
        @JvmName("setDiagnosticEventRequest")
        set(value) {
            builder.setDiagnosticEventRequest(value)
        }

    public fun setOperativeEventRequest(value: gateway.v1.OperativeEventRequestOuterClass.OperativeEventRequest) {
        builder.setOperativeEventRequest(value)
    }

    public fun setPrivacyUpdateRequest(value: gateway.v1.PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest) {
        builder.setPrivacyUpdateRequest(value)
    }

    public fun setInitializationRequest(value: gateway.v1.InitializationRequestOuterClass.InitializationRequest) {
        builder.setInitializationRequest(value)
    }
}
