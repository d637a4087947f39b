/*
 * Gathers connect, read, write and overall timeout values into a RequestTimeoutPolicy message. The
 * wrapper is created internally around a builder, each setter forwards one value to it, and build
 * returns the finished message.
 */
package gateway.v1

/**
 * DSL wrapper around a [NativeConfigurationOuterClass.RequestTimeoutPolicy] builder.
 */
class RequestTimeoutPolicyDsl private constructor(
    private val builder: NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder,
) {
    fun setConnectTimeout(value: Int) {
        builder.setConnectTimeout(value)
    }

    fun setReadTimeout(value: Int) {
        builder.setReadTimeout(value)
    }

    fun setWriteTimeout(value: Int) {
        builder.setWriteTimeout(value)
    }

    fun setOverallTimeout(value: Int) {
        builder.setOverallTimeout(value)
    }

    internal fun build(): NativeConfigurationOuterClass.RequestTimeoutPolicy = builder.build()

    companion object {
        // Only code inside the module can wrap a builder, because the constructor is private.
        internal fun create(builder: NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder): RequestTimeoutPolicyDsl = RequestTimeoutPolicyDsl(builder)
    }
}
