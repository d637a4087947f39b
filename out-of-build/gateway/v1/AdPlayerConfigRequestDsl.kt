/*
 * Fills an ad player config request by passing each setter value straight into the protobuf
 * builder handed to create; that builder is stored as given, so its owner shares every edit.
 */
package gateway.v1

import com.google.protobuf.ByteString

/**
 * Wrapper that fills an [AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest] through its builder.
 */
public class AdPlayerConfigRequestDsl private constructor(
    @JvmField val builder: AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder
) {

    public fun setConfigId(value: String) {
        builder.setConfigId(value)
    }


    public fun setPayload(value: ByteString) {
        builder.setPayload(value)
    }


    public fun setExtras(value: ByteString) {
        builder.setExtras(value)
    }


    /**
     * Snapshots the builder's current fields, so later setter calls do not alter a message already
     * returned.
     */
    public fun build(): AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest =
        builder.build()


    public companion object {
        public fun create(builder: AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder): AdPlayerConfigRequestDsl =
            AdPlayerConfigRequestDsl(builder)
    }
}
