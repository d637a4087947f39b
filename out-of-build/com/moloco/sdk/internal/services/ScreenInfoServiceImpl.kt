/*
 * Reports screen width and height in dp, plus density, by building an ad renderer device info
 * service from the context and copying its screen metrics into AdSizeDp.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererDeviceInfoServiceFactory

internal class ScreenInfoServiceImpl(
    private val context: Context,
) : ScreenInfoService {

    override suspend fun invoke(): AdSizeDp {
        // A new device info service is created on every call, and nothing is cached between calls.
        val deviceInfo = AdRendererDeviceInfoServiceFactory.create(context)
        val screenInfo = deviceInfo.getScreenMetrics()
        return AdSizeDp(
            widthDpInt = screenInfo.widthDp,
            heightDpInt = screenInfo.heightDp,
            density = screenInfo.density,
        )
    }
}
