package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PrivacyProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the data structure for a native ad's Video template.
 *
 * @property video The main video content.
 */
public final class VideoTemplate extends BaseTemplate {

    /**
     * Set once in the constructor and never reassigned; the public field and getVideo() return the
     * same object.
     */
    @NotNull
    public final VideoAsset video;

    public VideoTemplate(
            @NotNull VideoAsset video,
            @NotNull TextAsset title,
            @Nullable TextAsset description,
            @NotNull ImageAsset icon,
            @Nullable RatingAsset rating,
            @NotNull CtaButton cta,
            @Nullable Function0<Unit> mainClick,
            @Nullable Function0<Unit> secondaryClick
    ) {
        // Shared elements are stored by BaseTemplate, so a video layout exposes the same title,
        // icon, rating and CTA accessors as an image layout.
        super(title, description, icon, rating, cta, mainClick, secondaryClick);
        this.video = video;
    }

    /**
     * Defines the data structure for the video element.
     *
     * @property vastAdViewModel The VAST ad view model.
     * @property onClick A callback for when the video is clicked.
     */
    @StabilityInferred(parameters = 0)
    public static final class VideoAsset {
        @NotNull
        public final PrivacyProvider vastViewModel;
        @Nullable
        public final Function0<Unit> onClick;


        /**
         * Both arguments are stored as given; nothing checks the null annotations at runtime, so a
         * null view model is not rejected here.
         */
        public VideoAsset(@NotNull PrivacyProvider vastAdViewModel,
                          @Nullable Function0<Unit> onClick) {
            this.vastViewModel = vastAdViewModel;
            this.onClick = onClick;
        }

        @NotNull
        public final PrivacyProvider getVastViewModel() {
            return vastViewModel;
        }

        @Nullable
        public final Function0<Unit> getOnClick() {
            return onClick;
        }
    }

    @NotNull
    public final VideoAsset getVideo() {
        return video;
    }
}
