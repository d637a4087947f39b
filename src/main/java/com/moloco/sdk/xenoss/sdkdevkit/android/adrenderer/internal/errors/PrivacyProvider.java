/*
 * Converts a placement-neutral StaticAdError into the matching constant of a separate enum, either
 * StaticFullscreenAdError or StaticBannerAdError. Unlike the MRAID mapping, the result is a
 * different type from the input, so these functions cannot be chained or re-applied to their own
 * output. Each of the four input constants maps one-to-one by cause.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

// Maps static ad errors to their fullscreen or banner variants.
public final class PrivacyProvider {

    /**
     * For example STATIC_AD_WEBVIEW_RECEIVED_ERROR becomes
     * STATIC_FULLSCREEN_AD_WEBVIEW_RECEIVED_ERROR; a null argument makes the switch throw
     * NullPointerException.
     */
    @NotNull
    public static final StaticFullscreenAdError toFullscreen(@NotNull StaticAdError $this$toFullscreen) {
        StaticFullscreenAdError result;
        switch ($this$toFullscreen) {
            case STATIC_AD_UNKNOWN_ERROR:
                result = StaticFullscreenAdError.STATIC_FULLSCREEN_AD_UNKNOWN_ERROR;
                break;
            case STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR:
                result = StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR;
                break;
            case STATIC_AD_WEBVIEW_RECEIVED_ERROR:
                result = StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_RECEIVED_ERROR;
                break;
            case STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR:
                result = StaticFullscreenAdError.STATIC_FULLSCREEN_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR;
                break;
            // Throws for any StaticAdError constant other than the four listed, so a new constant
            // needs a case here and in toBanner.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Same mapping for banners; for example STATIC_AD_UNKNOWN_ERROR becomes
     * STATIC_BANNER_AD_UNKNOWN_ERROR.
     */
    @NotNull
    public static final StaticBannerAdError toBanner(@NotNull StaticAdError $this$toBanner) {
        StaticBannerAdError result;
        switch ($this$toBanner) {
            case STATIC_AD_UNKNOWN_ERROR:
                result = StaticBannerAdError.STATIC_BANNER_AD_UNKNOWN_ERROR;
                break;
            case STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR:
                result = StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR;
                break;
            case STATIC_AD_WEBVIEW_RECEIVED_ERROR:
                result = StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_RECEIVED_ERROR;
                break;
            case STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR:
                result = StaticBannerAdError.STATIC_BANNER_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR;
                break;
            // Throws when the input has no banner case above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
