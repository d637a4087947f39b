/*
 * Collects a request's retry settings into a RequestRetryPolicy message. Internal code obtains a
 * wrapper through create, callers apply the setters, and build then produces the message from the
 * wrapped builder.
 */
package gateway.v1

/**
 * DSL wrapper around a [NativeConfigurationOuterClass.RequestRetryPolicy] builder.
 */
class RequestRetryPolicyDsl private constructor(
    private val builder: NativeConfigurationOuterClass.RequestRetryPolicy.Builder,
) {
    fun setMaxAttempts(value: Int) {
        builder.setMaxAttempts(value)
    }

    fun setMinDelay(value: Int) {
        builder.setMinDelay(value)
    }

    fun setMaxDelay(value: Int) {
        builder.setMaxDelay(value)
    }

    fun setBackoffMultiplier(value: Float) {
        builder.setBackoffMultiplier(value)
    }

    fun setRetryOnTimeout(value: Boolean) {
        builder.setRetryOnTimeout(value)
    }

    fun setJitterFactor(value: Float) {
        builder.setJitterFactor(value)
    }

    /**
     * Each call builds from the same retained builder, so setters called after one build also show
     * up in the next one.
     */
    internal fun build(): NativeConfigurationOuterClass.RequestRetryPolicy = builder.build()

    companion object {
        internal fun create(builder: NativeConfigurationOuterClass.RequestRetryPolicy.Builder): RequestRetryPolicyDsl = RequestRetryPolicyDsl(builder)
    }
}
