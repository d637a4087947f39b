/*
 * Wraps a native ad for mediation, where load hands a bid response string to an AdLoad built by
 * AdLoaders.create, given recreateXenossNativeAd as its callback from a Bid to the renderer it
 * uses. That callback builds a fresh AdManager, EventTracker and optional PrivacyProvider for each
 * bid. The asset getters read from that AdManager's native ad on every access, while the video
 * getter builds a VastRenderAd and VideoView once and caches them. Impressions and clicks go to
 * the AdManager first, then to the interaction and event listeners. resetState clears all per-ad
 * state, and it runs before each rebuild and in destroy.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.OrtbAd
import com.moloco.sdk.internal.publisher.AdEventListener
import com.moloco.sdk.internal.publisher.AdLoaders
import com.moloco.sdk.internal.publisher.EventTracker
import com.moloco.sdk.internal.publisher.PrivacyProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdImageProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdViewProvider
import com.moloco.sdk.internal.services.CoreServices
import com.moloco.sdk.internal.services.ForegroundListener
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdManagerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderAdFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import illLlMIlIVvv.MlkiLiIIIiIinVvVL
import illLlMIlIVvv.ViIIIiIiMiIIIiIivvVVjji
import illLlMIlIVvv.nIIIMIIvVV_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implementation of NativeAdForMediation.
 *
 * Responsibilities:
 * - Load a bid response using AdLoaders.
 * - Build a AdManager for native rendering.
 * - Provide accessors for assets and video views.
 * - Forward impression/click handling to AdManager and interaction/event listeners.
 */
class BidTokenApi(
    private val context: Context,
    private val appLifecycleTrackerService: ForegroundListener,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: CoreServices,
    private val adUnitId: String,
    private val viewVisibilityTracker: AdRenderer,
    private val externalLinkHandler: AdRendererResult,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {
    /**
     * Scope for the whole object, passed to AdLoaders.create. It must be declared above adLoader,
     * because property initializers run in order and adLoader reads it.
     */
    private val scope = ViIIIiIiMiIIIiIivvVVjji()
    override var interactionListener: NativeAdForMediation.InteractionListener? = null
    private var eventListener: AdEventListener? = null
    /**
     * Built with the 9-second loadTimeout from the companion and a bound reference to
     * recreateXenossNativeAd, so each bid the loader accepts replaces this object's per-ad state.
     */
    private val adLoader: AdLoad = AdLoaders.create(
        scope,
        loadTimeout,
        adUnitId,
        ::recreateXenossNativeAd,
    )

    /**
     * Cancels the loader scope and releases resources tied to the current ad.
     */
    override fun destroy() {
        // MlkiLiIIIiIinVvVL runs on the object-wide scope before resetState tears down the per-ad
        // render job, video and listeners. The interaction listener is cleared last.
        scope.MlkiLiIIIiIinVvVL()
        resetState()
        interactionListener = null
    }

    /**
     * Provides access to the main rendered video view when a video asset exists.
     */
    override val video: View?
        get() {
            // Return the cached video view if it exists.
            if (videoView != null) {
                // The cached view is returned as is; only releaseVideoView, reached through
                // resetState on a new bid or destroy, makes the getter build a new one.
                return videoView
            }

            val adRenderer = this.adRenderer ?: return null
            val nativeAdData = adRenderer.nativeAd() ?: return null
            val nativeAdAssets = nativeAdData.assets() ?: return null
            // Asset id 3 holds the video, the same id handleVideoViewClick reports. A missing
            // entry makes the getter return null through the safe call below.
            val videoAsset = nativeAdAssets[3]
            val videoRenderData = videoAsset?.vastRender() ?: return null
            // isAudioEnabled is called once, here, so the value stays fixed for the life of this
            // video ad.
            videoAd = VastRenderAdFactory.create(
                videoRenderData,
                externalLinkHandler,
                context,
                customUserEventBuilderService,
                audioService.isAudioEnabled(),
                false,
                0,
                0,
                0,
                false,
                false,
            )
            // prepare runs before the ad is wrapped, and the non-null assertion below holds
            // because videoAd was assigned just above. Taps on the view reach notifyClick(3)
            // through handleVideoViewClick.
            videoAd?.prepare()
            videoView = VideoView(context, videoAd!!, viewVisibilityTracker, ::handleVideoViewClick)
            return videoView
        }

    /**
     * Notifies the native ad loader that an impression occurred.
     */
    override fun handleImpression() {
        // Nothing here prevents repeats, so each call notifies all three targets again. With no ad
        // loaded, adRenderer and eventListener are both null, and only the interaction listener is
        // told.
        this.adRenderer?.onImpression()
        this.interactionListener?.onImpressionHandled()
        this.eventListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    /**
     * Forwards click events to the native ad loader with the correct asset id.
     */
    private fun notifyClick(clickedAssetId: Int?) {
        // Asset ids used by the callers: null for a general click, 0 for the icon, 1 for the main
        // image, 3 for the video.
        val adRenderer = adRenderer ?: return
        val handled = adRenderer.handleClick(clickedAssetId)
        // Listeners hear of the click only when the AdManager reports it as handled, so a rejected
        // click sends no click event.
        if (!handled) return
        this.interactionListener?.onGeneralClickHandled()
        this.eventListener?.onAdClicked(createAdInfo(adUnitId))
    }

    override fun handleGeneralAdClick() {
        notifyClick(null)
    }

    override fun handleIconClick() {
        notifyClick(0)
    }

    override fun handleMainImageClick() {
        notifyClick(1)
    }

    private fun handleVideoViewClick() {
        notifyClick(3)
    }

    /**
     * Returns whether the underlying ad has loaded successfully.
     */
    override fun isLoaded() = adLoader.isLoaded()

    /**
     * Loads the ad by decoding a bid response and building a native renderer.
     */
    override fun load(
        bidResponseJson: String,
        listener: AdLoad.Listener?,
    ) {
        // Returns Unit. Success or failure reaches the caller only through listener.
        return adLoader.load(bidResponseJson, listener)
    }

    // region: Ad Native View assets
    override val iconUri: String?
        get() {
            // Each asset getter asks the current AdManager again on every read, passing an empty
            // lambda to the finder. Any null along the chain gives null, including when no ad is
            // loaded.
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findIcon(data) {}
                }?.uri
        }

    override val mainImageUri: String?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdImageProvider.findMainImage(data) {}
                }?.uri
        }

    override val title: String?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findTitle(data) {}
                }?.text
        }

    override val callToActionText: String?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findCta(data) {}
                }?.text
        }

    override val sponsorText: String?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findSponsor(data) {}
                }?.text
        }

    override val description: String?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findDescription(data) {}
                }?.text
        }

    override val rating: Float?
        get() {
            return this.adRenderer
                ?.nativeAd()
                ?.let { data ->
                    NativeAdViewProvider.findRating(data) {}
                }?.stars
        }

    // endregion

    private fun recreateXenossNativeAd(bid: Bid): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad {
        // State from the previous bid (video, render job, listeners) is released before the new
        // AdManager is built, so two ads never share a video view.
        resetState()
        // This per-ad job is handed to AdManagerFactory and kept so that resetState can call
        // MlkiLiIIIiIinVvVL on it later.
        this.renderJob = ViIIIiIiMiIIIiIivvVVjji()
        this.adRenderer =
            AdManagerFactory.create(
                context,
                bid.adMarkup(),
                this.renderJob!!,
                externalLinkHandler,
            )
        val bidInfo = bid.bidInfo()
        this.bid = bidInfo?.ad()
        this.adProvider = bid.privacyInfo()?.let {
            PrivacyProvider(it, bid.privacyExtra())
        }
        // The lambdas read this.bid and this.adProvider each time the tracker calls them, so they
        // return null after resetState instead of holding old values.
        this.eventListener = EventTracker(
            null,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            { this.bid },
            { this.adProvider },
        )
        // The new AdManager is returned to the loader as the renderer-level AdLoad for this bid.
        return this.adRenderer!!
    }

    /**
     * The video goes first, while renderJob and adRenderer are still set, and every per-ad
     * reference is nulled after that.
     */
    private fun resetState() {
        releaseVideoView()
        this.renderJob?.MlkiLiIIIiIinVvVL()
        this.renderJob = null
        this.adRenderer = null
        this.eventListener = null
        this.bid = null
        this.adProvider = null
    }

    /**
     * The view is released before the VastRenderAd it wraps is destroyed.
     */
    private fun releaseVideoView() {
        this.videoView?.release()
        this.videoView = null
        this.videoAd?.destroy()
        this.videoAd = null
    }


    companion object {
        /**
         * A timeout of 9 seconds, used only as the load timeout given to AdLoaders.create.
         */
        private val loadTimeout = 9.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Per-ad state, set by recreateXenossNativeAd and cleared by resetState; videoAd and videoView
     * are filled later by the video getter.
     */
    private var bid: OrtbAd? = null
    private var adProvider: PrivacyProvider? = null
    private var adRenderer: AdManager? = null
    private var videoAd: VastRenderAd? = null
    private var renderJob: nIIIMIIvVV_2? = null
    private var videoView: VideoView? = null
}
