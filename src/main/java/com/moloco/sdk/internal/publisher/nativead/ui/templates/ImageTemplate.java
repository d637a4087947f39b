/*
 * Holds the data for an image-based native ad: the shared title, description, icon, rating,
 * call-to-action and click callbacks from BaseTemplate, plus a required main image.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTemplate extends BaseTemplate {
    @NotNull
    public final ImageAsset mainImage;

    /**
     * The main image comes first; the remaining arguments follow BaseTemplate's constructor order
     * and pass straight through.
     */
    public ImageTemplate(
            @NotNull ImageAsset mainImage,
            @NotNull TextAsset title,
            @Nullable TextAsset description,
            @NotNull ImageAsset icon,
            @Nullable RatingAsset rating,
            @NotNull CtaButton cta,
            @Nullable Function0<Unit> mainClick,
            @Nullable Function0<Unit> secondaryClick
    ) {
        super(title, description, icon, rating, cta, mainClick, secondaryClick);
        this.mainImage = mainImage;
    }

    @NotNull
    public final ImageAsset getMainImage() {
        return mainImage;
    }
}
