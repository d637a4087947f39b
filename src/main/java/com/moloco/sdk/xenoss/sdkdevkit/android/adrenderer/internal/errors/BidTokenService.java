/*
 * Two static functions, toFullscreen and toBanner, map each MraidError to the counterpart for one
 * placement. A generic (unprefixed) error is given the placement prefix, an error from the other
 * placement is switched across, and an error already of the target placement is returned as is.
 * Applying either function twice gives the same result as applying it once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

// Maps MRAID errors to their fullscreen or banner variants.
public final class BidTokenService {

    /**
     * Returns the fullscreen counterpart of any MRAID error; for example
     * MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR becomes
     * MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR.
     */
    @NotNull
    public static final MraidError toFullscreen(@NotNull MraidError $this$toFullscreen) {
        MraidError result;
        // Switching on a null reference throws NullPointerException before any case runs.
        switch ($this$toFullscreen) {
            case MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
                break;
            case MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
                break;
            case MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
                break;
            case MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
                break;
            // Errors that are already fullscreen, including the activity show failure, pass
            // through unchanged.
            case MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
            case MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
            case MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
            case MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
            case MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR:
                result = $this$toFullscreen;
                break;
            // Banner errors are switched to the fullscreen error with the same cause, so callers
            // can convert between placements directly.
            case MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
                break;
            case MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
                break;
            case MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
                break;
            case MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
                result = MraidError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
                break;
            // Reached only by a constant not listed above, such as one added to MraidError later;
            // it throws instead of returning a guessed value.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Mirror of toFullscreen; for example MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR becomes
     * MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR.
     */
    @NotNull
    public static final MraidError toBanner(@NotNull MraidError $this$toBanner) {
        MraidError result;
        switch ($this$toBanner) {
            case MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
                break;
            case MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
                break;
            case MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
                break;
            case MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
                break;
            case MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
                break;
            case MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
                break;
            case MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
                break;
            case MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
                result = MraidError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
                break;
            // MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR has no banner counterpart in this
            // switch, so toBanner returns it unchanged alongside the errors that are already
            // banner errors.
            case MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR:
            case MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR:
            case MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR:
            case MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR:
            case MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR:
                result = $this$toBanner;
                break;
            // Throws for any constant not covered above, so a new MraidError must be added to both
            // switches.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
