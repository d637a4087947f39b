/*
 * Lets Kotlin code fill a PrivacyUpdateRequest through a wrapped builder: create wraps a builder
 * it is given, setVersion and setData write straight into it, and build returns the message
 * holding whatever was set before the call.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.PrivacyUpdateRequest`
 */
public class PrivacyUpdateRequestDsl private constructor(
    private val builder: PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest.Builder
) {
    public companion object {
        @kotlin.jvm.JvmSynthetic
        public fun create(
            builder: PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest.Builder
        ): PrivacyUpdateRequestDsl = PrivacyUpdateRequestDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    public fun build(): PrivacyUpdateRequestOuterClass.PrivacyUpdateRequest = builder.build()

    public fun setVersion(value: kotlin.Int) {
        builder.setVersion(value)
    }

    public fun setData(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setData(value)
    }
}
