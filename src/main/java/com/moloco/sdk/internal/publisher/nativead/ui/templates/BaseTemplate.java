package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines a base template for native ads, containing all elements common to all layouts.
 *
 * @property title The ad's title.
 * @property description The ad's optional description.
 * @property icon The ad's icon or logo.
 * @property rating The ad's optional star rating.
 * @property cta The call-to-action button's data.
 */
public class BaseTemplate {
    /**
     * All fields are final and public, and each getter returns the same reference as its field, so
     * no field changes after construction.
     */
    @NotNull
    public final TextAsset title;
    @Nullable
    public final TextAsset description;
    @NotNull
    public final ImageAsset icon;
    @Nullable
    public final RatingAsset rating;
    @NotNull
    public final CtaButton cta;
    /**
     * Template-level click handlers are kept apart from each asset's own onClick; this class does
     * not decide which one runs when both are set.
     */
    @Nullable
    public final Function0<Unit> mainClick;
    @Nullable
    public final Function0<Unit> secondaryClick;

    /**
     * Arguments are stored as given: the null annotations are not checked at runtime, and
     * description and rating may be null for layouts that leave them out.
     */
    public BaseTemplate(
            @NotNull TextAsset title,
            @Nullable TextAsset description,
            @NotNull ImageAsset icon,
            @Nullable RatingAsset rating,
            @NotNull CtaButton cta,
            @Nullable Function0<Unit> mainClick,
            @Nullable Function0<Unit> secondaryClick
    ) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.rating = rating;
        this.cta = cta;
        this.mainClick = mainClick;
        this.secondaryClick = secondaryClick;
    }

    @Nullable
    public final Function0<Unit> getMainClick() {
        return mainClick;
    }

    @Nullable
    public final Function0<Unit> getSecondaryClick() {
        return secondaryClick;
    }

    @Nullable
    public final RatingAsset getRating() {
        return rating;
    }

    @NotNull
    public final TextAsset getTitle() {
        return title;
    }

    @Nullable
    public final TextAsset getDescription() {
        return description;
    }

    @NotNull
    public final ImageAsset getIcon() {
        return icon;
    }

    @NotNull
    public final CtaButton getCta() {
        return cta;
    }

    /**
     * Represents a generic text element with an action.
     *
     * @property text The display string for the text element.
     * @property onClick A callback for when the text element is clicked.
     */
    @StabilityInferred(parameters = 0)
    public static final class TextAsset {
        @NotNull
        public final String text;
        @Nullable
        public final Function0<Unit> onClick;

        public TextAsset(@NotNull String text, @Nullable Function0<Unit> onClick) {
            this.text = text;
            this.onClick = onClick;
        }

        @NotNull
        public final String getText() {
            return text;
        }

        @Nullable
        public final Function0<Unit> getOnClick() {
            return onClick;
        }
    }

    /**
     * Represents a generic image element with an action.
     *
     * @property uri The URI of the image to display.
     * @property onClick A callback for when the image is clicked.
     */
    @StabilityInferred(parameters = 0)
    public static final class ImageAsset {
        /**
         * The URI is kept as a plain string and is not parsed here, so an empty or malformed value
         * is not caught by this class.
         */
        @NotNull
        public final String uri;
        @Nullable
        public final Function0<Unit> onClick;

        public ImageAsset(@NotNull String uri, @Nullable Function0<Unit> onClick) {
            this.uri = uri;
            this.onClick = onClick;
        }

        @NotNull
        public final String getUri() {
            return uri;
        }

        @Nullable
        public final Function0<Unit> getOnClick() {
            return onClick;
        }
    }

    /**
     * Represents a call-to-action (CTA) button's data.
     *
     * @property text The text to display on the button.
     * @property onClick A callback for when the CTA button is clicked.
     */
    @StabilityInferred(parameters = 0)
    public static final class CtaButton {
        /**
         * The CTA is the only element whose callback is required; every other onClick, and both
         * template click slots, may be null and must be checked before use.
         */
        @NotNull
        public final String text;
        @NotNull
        public final Function0<Unit> onClick;

        public CtaButton(@NotNull String text, @NotNull Function0<Unit> onClick) {
            this.text = text;
            this.onClick = onClick;
        }

        @NotNull
        public final String getText() {
            return text;
        }

        @NotNull
        public final Function0<Unit> getOnClick() {
            return onClick;
        }
    }

    /**
     * Represents a star rating element.
     *
     * @property stars The numerical rating.
     * @property count The total number of ratings.
     * @property onClick An optional click callback.
     */
    @StabilityInferred(parameters = 0)
    public static final class RatingAsset {
        /**
         * Neither stars nor count is range checked, so zero, negative or out-of-scale values are
         * kept as passed and any bound has to be applied where they are shown.
         */
        public final float stars;
        public final int count;
        @Nullable
        public final Function0<Unit> onClick;

        public RatingAsset(float stars, int count, @Nullable Function0<Unit> onClick) {
            this.stars = stars;
            this.count = count;
            this.onClick = onClick;
        }

        public final float getStars() {
            return stars;
        }

        public final int getCount() {
            return count;
        }

        @Nullable
        public final Function0<Unit> getOnClick() {
            return onClick;
        }
    }
}
