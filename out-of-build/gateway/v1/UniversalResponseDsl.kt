/*
 * Wraps a UniversalResponse builder: create takes the builder, setError writes an error into it,
 * and build returns the response. Because the builder is internal, module code can also change it
 * directly.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.UniversalResponse`
 */
public class UniversalResponseDsl private constructor(
    internal val builder: UniversalResponseOuterClass.UniversalResponse.Builder
) {

    public companion object {
        @kotlin.jvm.JvmSynthetic
        public fun create(builder: UniversalResponseOuterClass.UniversalResponse.Builder): UniversalResponseDsl =
            UniversalResponseDsl(builder)
    }

    public fun setError(value: ErrorOuterClass.Error) {
        builder.setError(value)
    }

    @kotlin.jvm.JvmSynthetic
    public fun build(): UniversalResponseOuterClass.UniversalResponse = builder.build()
}
