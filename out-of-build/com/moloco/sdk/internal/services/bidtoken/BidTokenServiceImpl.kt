/*
 * Hands out a bid token, reusing a cached one until a privacy-settings change, an empty cache, an
 * unparseable token or expiry calls for a fresh fetch. bidToken holds a mutex, asks
 * shouldRefreshBidToken whether to refetch, and if so calls the API with the latest privacy
 * settings and caches whatever comes back. The cached token and the remembered privacy settings
 * are shared state, changed only under that lock.
 */
package com.moloco.sdk.internal.services.bidtoken

import androidx.annotation.VisibleForTesting

import com.moloco.sdk.internal.InitResponse
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.bidtoken.BidTokenParser
import com.moloco.sdk.internal.bidtoken.BidTokenPayload
import com.moloco.sdk.internal.services.Clock
import com.moloco.sdk.publisher.privacy.MolocoPrivacy

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Concrete implementation of the BidTokenService interface.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal class BidTokenServiceImpl(
    private val bidTokenApi: BidTokenApi,
    private val bidTokenParser: BidTokenParser,
    private val privacyProvider: PrivacyProvider,
    private val nowUnixMillis: Clock,
) : BidTokenService {

    private val tag: String = "BidTokenServiceImpl"
    private var cachedBidToken: String = ""

    /**
     * Snapshot taken at construction; hasPrivacyChanged compares the provider's current settings
     * against it and then replaces it.
     */
    private var lastPrivacySettings: MolocoPrivacy.PrivacySettings = privacyProvider.privacySettings

    private val mutex = Mutex()

    /**
     * Checks run in order and stop at the first reason to refresh; the privacy check comes first,
     * so its update of lastPrivacySettings happens on every call.
     */
    private suspend fun shouldRefreshBidToken(): Boolean {
        if (hasPrivacyChanged()) {
            MolocoLogger.info(tag, "privacy was updated, needs refresh")
            return true
        }
        if (cachedBidToken.isEmpty()) {
            MolocoLogger.info(tag, "cached bidToken is empty, needs refresh")
            return true
        }
        // A parse failure counts as needing a refresh rather than trusting a token whose expiry
        // can't be read.
        val payloadResult = bidTokenParser.parse(cachedBidToken)
        when (payloadResult) {
            is Result.Success<BidTokenPayload> -> {
                if (isExpired(payload = payloadResult.value, nowUnixMillis = nowUnixMillis)) {
                    MolocoLogger.info(tag, "Bid token expired, needs refresh")
                    return true
                } else {
                    MolocoLogger.info(tag, "Bid token has not expired")
                }
            }
            is Result.Error -> {
                MolocoLogger.info(tag, "Failed to parse cached token for expiration, needs refresh")
                return true
            }
        }
        MolocoLogger.info(tag, "Bid token doesn't need refresh")
        return false
    }

    /**
     * Not side-effect free: each call overwrites lastPrivacySettings, so a change is reported once
     * and the next call sees no change.
     */
    private fun hasPrivacyChanged(): Boolean {
        val tmpLastPrivacySettings: MolocoPrivacy.PrivacySettings = lastPrivacySettings
        lastPrivacySettings = privacyProvider.privacySettings

        return (tmpLastPrivacySettings != lastPrivacySettings).also { isPrivacyChanged ->
            MolocoLogger.info(
                tag,
                "${if (isPrivacyChanged) "privacy updated" else "privacy didn't change"}",
            )
        }
    }

    /**
     * Returns a cached bid token if it's not expired, or fetches a new one if it's expired.
     */
    override suspend fun bidToken(): String {
        // The lock keeps concurrent callers from fetching in parallel and from racing on
        // cachedBidToken and lastPrivacySettings.
        mutex.withLock {
            if (shouldRefreshBidToken()) {
                // lastPrivacySettings was just updated by hasPrivacyChanged, so the request
                // carries the current settings.
                val bidTokenResponse: Result<String, InitResponse> = bidTokenApi.fetchBidToken(lastPrivacySettings)

                val bidToken =
                    when (bidTokenResponse) {
                        is Result.Error -> {
                            // On failure an empty string is returned and cached, so the next call
                            // finds an empty cache and fetches again.
                            MolocoLogger.error(
                                tag,
                                "bidtoken request failed: ${bidTokenResponse.error.code}, details: ${bidTokenResponse.error.details}",
                            )

                            ""
                        }
                        is Result.Success<String> -> {
                            val tmpBidToken = bidTokenResponse.value
                            MolocoLogger.info(tag, "bidtoken request success")

                            tmpBidToken
                        }
                    }

                cachedBidToken = bidToken
                return cachedBidToken
            }
            MolocoLogger.info(tag, "bidToken doesn't need refresh, returning cached")

            return cachedBidToken
        }
    }
}
