/*
 * Classifies the device's current network as Wifi, Cellular or Unknown. getNetworkInfo gets the
 * ConnectivityManager and then takes one of two paths. Below API 23 it reads the deprecated active
 * network type. Otherwise it delegates to a capabilities-based extension. In both paths a Cellular
 * result carries the name returned by the device info service's network name provider.
 */
package com.moloco.sdk.internal.services

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import androidx.annotation.RequiresApi

internal class NetworkInfoServiceImpl(
    private val context: Context,
    private val deviceInfoService: DeviceInfoService,
) : NetworkInfoService {
    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission")
    private suspend fun ConnectivityManager.networkInfoApi23Plus(): NetworkInfo {
        if (activeNetwork == null) {
            return NetworkInfo.Unknown
        } else {
            // Capabilities can be null even when an active network exists, and that case also
            // yields Unknown.
            val activeNetwork = getNetworkCapabilities(activeNetwork) ?: return NetworkInfo.Unknown
            // Wifi is tested first, so a network reporting both transports counts as Wifi.
            return if (activeNetwork.hasTransport(TRANSPORT_WIFI)) {
                NetworkInfo.Wifi
            } else if (activeNetwork.hasTransport(TRANSPORT_CELLULAR)) {
                NetworkInfo.Cellular(deviceInfoService.getNetworkNameProvider().getNetworkName())
            } else {
                NetworkInfo.Unknown
            }
        }
    }

    override suspend fun getNetworkInfo(): NetworkInfo {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetwork and getNetworkCapabilities need API 23, which is why the two paths split
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            return when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkInfo.Wifi
                ConnectivityManager.TYPE_MOBILE -> NetworkInfo.Cellular(deviceInfoService.getNetworkNameProvider().getNetworkName())
                else -> NetworkInfo.Unknown
            }
        }
        return connectivityManager.networkInfoApi23Plus()
    }
}
