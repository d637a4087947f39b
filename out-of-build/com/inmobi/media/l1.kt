/*
 * Overrides each k1 callback to pass its arguments straight to one BannerAdEventListener method,
 * keeping no state of its own. Callbacks typed Any cast the ad to InMobiBanner first, while the a,
 * b and c overloads already receive a banner. Log data takes a separate path and is handed by
 * reflection to an optional IMraidLog class.
 */
package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

/* Forwards banner ad events to the given BannerAdEventListener. */
class l1(@JvmField val a: BannerAdEventListener) : k1() {
    override fun a(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        a.onAdFetchFailed(ad, status)
    }

    /**
     * The ad must be an InMobiBanner; any other type throws ClassCastException before the listener
     * runs.
     */
    override fun onAdClicked(ad: Any, params: Map<Any?, Any?>) {
        // forward click
        a.onAdClicked(ad as InMobiBanner, params)
    }

    override fun onAdFetchSuccessful(ad: Any, info: AdMetaInfo) {
        a.onAdFetchSuccessful(ad as InMobiBanner, info)
    }

    override fun onAdImpression(ad: Any) {
        // forward impression
        a.onAdImpression(ad as InMobiBanner)
    }

    override fun onAdLoadFailed(ad: Any, status: InMobiAdRequestStatus) {
        val tag: String = k1::class.java.simpleName
        a.onAdLoadFailed(ad as InMobiBanner, status)
    }

    override fun onAdLoadSucceeded(ad: Any, info: AdMetaInfo) {
        a.onAdLoadSucceeded(ad as InMobiBanner, info)
    }

    override fun onImraidLog(ad: Any, data: String) {
        val banner = ad as InMobiBanner
        // Calls IMraidLog.imraidLog reflectively when that class is present
        try {
            val cls = Class.forName("IMraidLog")
            // Each call builds a new IMraidLog through its no-argument constructor, then passes it
            // the listener, banner and data.
            cls.getDeclaredMethod("imraidLog",
                BannerAdEventListener::class.java, InMobiBanner::class.java,
                String::class.java).invoke(cls.newInstance(),
                a, banner, data)
        } catch (e: Exception) {
            // A missing class or method and any error thrown inside imraidLog all end here, so
            // this callback never throws to its caller.
            e.printStackTrace()
        }
    }

    override fun a(ad: InMobiBanner) {
        a.onAdDismissed(ad)
    }

    override fun a(ad: InMobiBanner, rewards: Map<Any, Any>) {
        a.onRewardsUnlocked(ad, rewards)
    }

    override fun b(ad: InMobiBanner) {
        a.onAdDisplayed(ad)
    }

    override fun c(ad: InMobiBanner) {
        a.onUserLeftApplication(ad)
    }

    override fun onRequestPayloadCreated(payload: ByteArray?) {
        a.onRequestPayloadCreated(payload)
    }

    override fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus) {
        a.onRequestPayloadCreationFailed(status)
    }
}
