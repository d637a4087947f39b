/*
 * Process-wide registry that hands out the SDK's services. Constructing it stores the context and
 * initializes ServiceModules with it. After that, each service getter forwards to a module
 * singleton inside ServiceModules, except getPersistentTransport, which reads
 * PersistentTransportHolder. The shared instance lives in a static field set through the
 * companion, so a locator must be constructed and passed to setInstance before getInstance is
 * called.
 */
package com.moloco.sdk.service_locator;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.moloco.sdk.Init;
import com.moloco.sdk.internal.SdkComponent;
import com.moloco.sdk.internal.services.CoreServices;
import com.moloco.sdk.internal.services.ForegroundListener;
import com.moloco.sdk.internal.services.init.InitCallbackHandler;
import com.moloco.sdk.internal.services.init.InitService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererResult;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import org.jetbrains.annotations.NotNull;

public final class ServiceLocator {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Holds a Context statically, which is what the lint suppression covers. It stays null until
     * setInstance runs, and being public it can also be written directly.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static ServiceLocator instance;
    @NotNull
    public final Context context;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Checking this first lets callers avoid the exception that getInstance throws when no
         * instance has been set.
         */
        public final boolean isInitialized() {
            return ServiceLocator.instance != null;
        }

        /**
         * Overwrites any earlier instance without a check, so a second call replaces the locator
         * that every later getInstance returns.
         */
        public final void setInstance(@NotNull ServiceLocator serviceLocator) {
            Intrinsics.checkNotNullParameter(serviceLocator, "<set-?>");
            ServiceLocator.instance = serviceLocator;
        }

        @NotNull
        public final ServiceLocator getInstance() {
            ServiceLocator serviceLocator = ServiceLocator.instance;
            if (serviceLocator != null) {
                return serviceLocator;
            }
            // Throws an uninitialized-property exception naming component, so the return below is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("component");
            return null;
        }
    }

    public ServiceLocator(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Building a locator initializes ServiceModules with this context before any getter runs.
        // It does not register the locator as the shared instance; only setInstance does that.
        ServiceModules.INSTANCE.init(context);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final CoreServices getCoreServices() {
        return ServiceModules.CoreServicesModule.INSTANCE.getCoreServices();
    }

    /**
     * The suffix on this getter and the next two marks them as module-internal members.
     */
    @NotNull
    public final AdRenderer getAdRenderer$com_moloco_sdk_android_xenoss_sdkdevkit_internal() {
        return ServiceModules.AdRendererModule.INSTANCE.getAdRenderer();
    }

    @NotNull
    public final InitCallbackHandler getInitCallbackHandler$com_moloco_sdk_android_xenoss_sdkdevkit_internal() {
        return ServiceModules.InitModule.INSTANCE.getInitCallbackHandler();
    }

    @NotNull
    public final InitService getInitService$com_moloco_sdk_android_xenoss_sdkdevkit_internal() {
        return ServiceModules.InitModule.INSTANCE.getInitService();
    }

    @NotNull
    public final ForegroundListener getDataServices() {
        return ServiceModules.DataServicesModule.INSTANCE.getDataServices();
    }

    @NotNull
    public final AdRendererResult getRenderer() {
        return ServiceModules.AdRendererModule.INSTANCE.getRenderer();
    }

    @NotNull
    public final PersistentTransport getPersistentTransport() {
        return PersistentTransportHolder.getPersistentTransport();
    }

    @NotNull
    public final com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServiceBundle getCoreServiceBundle() {
        return ServiceModules.CoreServiceBundleModule.INSTANCE.getCoreServiceBundle();
    }

    @NotNull
    public final SdkComponent createSdkComponent(@NotNull Init.SDKInitResponse initResponse) {
        // A null response fails here, before InitModule is asked to build the component.
        Intrinsics.checkNotNullParameter(initResponse, "initResponse");
        return ServiceModules.InitModule.INSTANCE.createSdkComponent(initResponse);
    }
}
