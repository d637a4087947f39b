/*
 * Wraps a Campaign builder from CampaignStateOuterClass, passing each setter through to it and
 * returning the message from build, with create as the sole entry point.
 */
package gateway.v1

class CampaignDsl private constructor(
    private val builder: CampaignStateOuterClass.Campaign.Builder,
) {
    fun setStartTime(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setStartTime(value)
    }

    fun setCampaignId(value: Int) {
        builder.setCampaignId(value)
    }

    /**
     * Created and updated times take a Timestamps message, while start time and duration take the
     * imVvvVViJlNlnIiK_2 type.
     */
    fun setCreatedTimes(value: TimestampsOuterClass.Timestamps) {
        builder.setCreatedTimes(value)
    }

    fun setUpdatedTimes(value: TimestampsOuterClass.Timestamps) {
        builder.setUpdatedTimes(value)
    }

    fun setCampaignName(value: String) {
        builder.setCampaignName(value)
    }

    fun setDuration(value: com.google.protobuf.imVvvVViJlNlnIiK_2) {
        builder.setDuration(value)
    }

    fun build(): CampaignStateOuterClass.Campaign = builder.build()

    companion object {
        fun create(builder: CampaignStateOuterClass.Campaign.Builder) = CampaignDsl(builder)
    }
}
