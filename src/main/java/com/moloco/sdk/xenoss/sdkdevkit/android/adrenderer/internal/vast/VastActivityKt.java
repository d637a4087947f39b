/*
 * Renders a VAST interstitial in Compose. VastInterstitial resolves a view factory, using the
 * default one when none is passed, and hosts the view it builds in an AndroidView. It routes back
 * presses to the ad's goNextAdPartOrDismissAd and then adds the activity's content. The composable
 * runs inside a restart group, and on exit it registers an updater. That updater calls
 * showVastInterstitial, which calls straight back into VastInterstitial with the same activity, ad
 * and factory, so a recomposition repeats the whole sequence.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ActivityContentKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PrivacyProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VastActivityKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VastInterstitial(final Activity vastActivity, final VastAd vastAd, Function2<? super Context, ? super PrivacyProvider, ? extends View> viewFactory, Composer composer, final int changed, final int defaults) {
        // Holds either the caller's factory or the default one, and is captured by both the view
        // provider and the recomposition updater below.
        final Function2<? super Context, ? super PrivacyProvider, ? extends View> resolvedViewFactory;
        // Every path must reach the endRestartGroup call at the end, which closes the group this
        // call opens.
        Composer startRestartGroup = composer.startRestartGroup(-1255275512);
        // Bit 1 of the defaults mask means no view factory was passed, so the default one is used.
        if ((defaults & 2) != 0) {
            resolvedViewFactory = VastComposeDefaults.create$default(0L, null, null, null, null, null, null, null, null, null, null, 2047, null);
        } else {
            resolvedViewFactory = viewFactory;
        }
        // Paired with the traceEventEnd after ActivityContent, so an event opened here is closed
        // once the content has been composed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1255275512, changed, -1, "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastInterstitial (VastActivity.kt:219)");
        }
        // Adapts the two-argument factory to the one-argument context callback that AndroidView
        // expects, passing the ad itself as the PrivacyProvider.
        class VastViewProviderAction extends Lambda<View> implements Function1<Context, View> {
            public VastViewProviderAction() {
                super(1);
            }

            @Override
            @NotNull
            public final View invoke(@NotNull Context context) {
                // Throws before the factory runs if the Context is null.
                Intrinsics.checkNotNullParameter(context, "ctx");
                return resolvedViewFactory.invoke(context, vastAd);
            }
        }

        AndroidView_androidKt.AndroidView(new VastViewProviderAction(), null, null, startRestartGroup, 0, 6);
        // Bound reference to goNextAdPartOrDismissAd on this particular ad, wrapped as a
        // no-argument function that returns Unit.
        class GoNextAdAction extends FunctionReferenceImpl implements Function0 {
            public GoNextAdAction(VastAd vastAd) {
                super(0, vastAd, VastAd.class, "goNextAdPartOrDismissAd", "goNextAdPartOrDismissAd()V", 0);
            }

            @Override
            public Object invoke() {
                invokeReference();
                return Unit.INSTANCE;
            }

            public final void invokeReference() {
                ((VastAd) this.receiver).goNextAdPartOrDismissAd();
            }
        }
        // A back press advances to the next ad part or dismisses the ad.
        BackHandlerKt.BackHandler(false, new GoNextAdAction(vastAd), startRestartGroup, 0, 1);
        ActivityContentKt.ActivityContent(vastActivity, startRestartGroup, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Re-runs this composable with the same arguments when its scope is recomposed.
        class VastInterstitialContentUpdater extends Lambda implements Function2 {
            public VastInterstitialContentUpdater() {
                super(2);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int force) {
                // Re-enters through showVastInterstitial with the lowest changed bit set and the
                // original defaults mask, so a missing factory is replaced by the default again on
                // restart.
                showVastInterstitial(vastActivity, vastAd, resolvedViewFactory, composer, changed | 1, defaults);
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A null scope means nothing can restart this group, so no updater is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VastInterstitialContentUpdater());
        }
    }

    /**
     * Plain pass-through that the recomposition updater uses to restart VastInterstitial.
     */
    public static final void showVastInterstitial(Activity activity, VastAd vastAd, Function2<? super Context, ? super PrivacyProvider, ? extends View> viewFactory, Composer composer, int changed, int defaults) {
        VastInterstitial(activity, vastAd, viewFactory, composer, changed, defaults);
    }
}
