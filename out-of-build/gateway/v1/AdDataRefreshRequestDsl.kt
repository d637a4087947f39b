/*
 * Wraps an AdDataRefreshRequest builder so callers fill its fields through setter calls and take
 * the message from build. Because the constructor is private, create is the only way in.
 */
package gateway.v1

/**
 * Holds the caller's builder itself rather than a copy, so each setter below also changes that
 * builder.
 */
class AdDataRefreshRequestDsl private constructor(
    private val builder: AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder,
) {
    fun setDynamicDeviceInfo(value: DynamicDeviceInfoOuterClass.DynamicDeviceInfo) {
        builder.setDynamicDeviceInfo(value)
    }

    fun setCampaignState(value: CampaignStateOuterClass.CampaignState) {
        builder.setCampaignState(value)
    }

    fun setRequestTime(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setRequestTime(value)
    }

    fun setStaticDeviceInfo(value: StaticDeviceInfoOuterClass.StaticDeviceInfo) {
        builder.setStaticDeviceInfo(value)
    }

    fun setSessionCounters(value: SessionCountersOuterClass.SessionCounters) {
        builder.setSessionCounters(value)
    }

    fun setAdId(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setAdId(value)
    }

    fun build(): AdDataRefreshRequestOuterClass.AdDataRefreshRequest = builder.build()

    companion object {
        fun create(builder: AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder) =
            AdDataRefreshRequestDsl(builder)
    }
}
