package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

// Emits the remaining seconds once per second, down to and including zero.
fun countdownSecondsFlow(seconds: UInt): Flow<UInt> = flow {
    var seconds = seconds
    emit(seconds)
    // A zero start emits once and completes without waiting.
    if (seconds <= 0u) return@flow
    delay(1000L)
    do {
        seconds--
        emit(seconds)
        // Stopping here keeps the unsigned count from wrapping below zero.
        if (seconds <= 0u) break
        delay(1000L)
    } while (true)
}

// Remembers the last emitted value so a restarted subscription resumes the countdown from there.
fun countdownSecondsStateFlow(seconds: UInt, scope: CoroutineScope): StateFlow<UInt> {
    var remainingSeconds = seconds
    return flow {
        countdownSecondsFlow(remainingSeconds)
            .collect {
                // A resubscribe restarts from this saved value, re-emitting it first.
                remainingSeconds = it
                emit(it)
            }
    }.stateIn(scope, SharingStarted.WhileSubscribed(), seconds)
}
