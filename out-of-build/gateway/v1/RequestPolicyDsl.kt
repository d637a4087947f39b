/*
 * Combines a timeout policy and a retry policy into a request policy message by setting both on
 * the wrapped protobuf builder; build returns the result, which setters called afterwards leave
 * unchanged.
 */
package gateway.v1

/**
 * Wrapper that fills a [NativeConfigurationOuterClass.RequestPolicy] through its builder.
 */
public class RequestPolicyDsl private constructor(
    @JvmField val builder: NativeConfigurationOuterClass.RequestPolicy.Builder
) {

    public fun setTimeoutPolicy(value: NativeConfigurationOuterClass.RequestTimeoutPolicy) {
        builder.setTimeoutPolicy(value)
    }


    /**
     * Replaces any retry policy set earlier.
     */
    public fun setRetryPolicy(value: NativeConfigurationOuterClass.RequestRetryPolicy) {
        builder.setRetryPolicy(value)
    }


    public fun build(): gateway.v1.NativeConfigurationOuterClass.RequestPolicy =
        builder.build()


    public companion object {
        public fun create(builder: NativeConfigurationOuterClass.RequestPolicy.Builder): RequestPolicyDsl =
            RequestPolicyDsl(builder)
    }
}
