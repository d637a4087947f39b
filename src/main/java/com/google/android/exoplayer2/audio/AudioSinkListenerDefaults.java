/*
 * Static no-op handlers for three AudioSink.Listener events; each method ignores its listener and
 * arguments and returns at once.
 */
package com.google.android.exoplayer2.audio;

public final class AudioSinkListenerDefaults {

    public static void onPositionAdvancing(AudioSink.Listener listener, long playoutStartSystemTimeMs) {}

    public static void onOffloadBufferFull(AudioSink.Listener listener, long bufferSize) {}

    public static void onOffloadBufferEmptying(AudioSink.Listener audioSinkListener) {}
}
