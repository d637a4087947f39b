/*
 * Wraps an InitializationCompletedEventRequest builder with two setters, for the static and
 * dynamic device info, and a build that returns the request message.
 */
package gateway.v1

class InitializationCompletedEventDsl private constructor(
    private val builder: InitializationCompletedEventRequestOuterClass.InitializationCompletedEventRequest.Builder
) {
    fun setStaticDeviceInfo(value: StaticDeviceInfoOuterClass.StaticDeviceInfo) {
        builder.setStaticDeviceInfo(value)
    }

    fun setDynamicDeviceInfo(value: DynamicDeviceInfoOuterClass.DynamicDeviceInfo) {
        builder.setDynamicDeviceInfo(value)
    }

    fun build(): InitializationCompletedEventRequestOuterClass.InitializationCompletedEventRequest =
        builder.build()

    /**
     * The private constructor leaves create as the only way to get an instance, tied to the
     * builder passed in.
     */
    companion object {
        fun create(builder: InitializationCompletedEventRequestOuterClass.InitializationCompletedEventRequest.Builder) =
            InitializationCompletedEventDsl(builder)
    }
}
