/*
 * Assembles an ad request from a count, a test flag, a token, a raw payload, device and session
 * messages, campaign state, banner size and settings. Each value is written directly into the
 * wrapped protobuf builder, and build turns the accumulated fields into the message. Setters can
 * run in any order, and a repeated call keeps the last value.
 */
package gateway.v1

import com.google.protobuf.ByteString
import proto.Settings

/**
 * Wrapper that fills an [AdRequestOuterClass.AdRequest] through its builder.
 */
class AdRequestDsl private constructor(
    @JvmField val builder: AdRequestOuterClass.AdRequest.Builder
) {

    public fun setRequestCount(value: Int) {
        builder.setRequestCount(value)
    }


    public fun setTestMode(value: Boolean) {
        builder.setTestMode(value)
    }


    public fun setStaticDeviceInfo(value: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo) {
        builder.setStaticDeviceInfo(value)
    }


    public fun setPayload(value: ByteString) {
        builder.setPayload(value)
    }


    public fun setDynamicDeviceInfo(value: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo) {
        builder.setDynamicDeviceInfo(value)
    }


    public fun setSessionCounters(value: gateway.v1.SessionCountersOuterClass.SessionCounters) {
        builder.setSessionCounters(value)
    }


    public fun setRequestToken(value: String) {
        builder.setRequestToken(value)
    }


    public fun setCampaignState(value: gateway.v1.CampaignStateOuterClass.CampaignState) {
        builder.setCampaignState(value)
    }


    /**
     * The BannerSize value can come from BannerSizeDsl.build, so a banner request is built in two
     * steps: size first, then this call.
     */
    public fun setBannerSize(value: AdRequestOuterClass.BannerSize) {
        builder.setBannerSize(value)
    }


    public fun setSettings(value: Settings) {
        builder.setSettings(value)
    }


    public fun build(): AdRequestOuterClass.AdRequest =
        builder.build()


    public companion object {
        public fun create(builder: AdRequestOuterClass.AdRequest.Builder): AdRequestDsl =
            AdRequestDsl(builder)
    }
}
