package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import VnlIiiliJiIIIiIiIKVv.VlliiIIIiIi_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Native ad layout whose main element is a still image; mainImage is kept apart from the icon
 * inherited from BaseTemplate.
 */
public final class ImageTemplate extends BaseTemplate {
    @NotNull
    public final ImageAsset mainImage;

    public ImageTemplate(
            @NotNull ImageAsset mainImage,
            @NotNull TextAsset title,
            @Nullable TextAsset description,
            @NotNull ImageAsset icon,
            @Nullable RatingAsset rating,
            @NotNull CtaButton cta,
            @Nullable ClickCallbacks.ClickCallback<VlliiIIIiIi_2> mainClick,
            @Nullable ClickCallbacks.ClickCallback<VlliiIIIiIi_2> secondaryClick
    ) {
        super(title, description, icon, rating, cta, mainClick, secondaryClick);
        // Stored as given, with no runtime check against null.
        this.mainImage = mainImage;
    }

    @NotNull
    public final ImageAsset getMainImage() {
        return mainImage;
    }
}
