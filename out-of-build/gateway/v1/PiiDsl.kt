/*
 * Wraps a Pii builder so its data and key fields, both of type imVvvVViJlNlnIiK_2, can be set
 * before build returns the message.
 */
package gateway.v1

class PiiDsl private constructor(
    private val builder: PiiOuterClass.Pii.Builder,
) {
    fun setPiiData(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setPiiData(value)
    }

    fun setPiiKey(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setPiiKey(value)
    }

    fun build(): PiiOuterClass.Pii = builder.build()

    companion object {
        fun create(builder: PiiOuterClass.Pii.Builder) = PiiDsl(builder)
    }
}
