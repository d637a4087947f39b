/*
 * Maps a mediator name, compared case-sensitively with enum constant names, to a timeout: 29
 * seconds for MAX and 14 for any other name, null included.
 */
package com.moloco.sdk.internal.mediators

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun getTimeout(mediatorName: String?): Duration {
    return if (mediatorName == MediatorType.MAX.name) {
        29.toDuration(DurationUnit.SECONDS)
    } else {
        14.toDuration(DurationUnit.SECONDS)
    }
}

fun isMaxOrLevelPlay(mediatorName: String?): Boolean {
    // Null matches neither name.
    return mediatorName == MediatorType.MAX.name || mediatorName == MediatorType.LevelPlay.name
}
