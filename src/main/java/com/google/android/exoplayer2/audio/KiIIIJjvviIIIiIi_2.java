package com.google.android.exoplayer2.audio;

/**
 * All three methods are empty, so a call never touches the listener or uses the value passed in.
 */
public final class KiIIIJjvviIIIiIi_2 {

    public static void JJnvllKMvj(AudioSink.Listener listener, long playoutStartSystemTimeMs) {}

    public static void ViIIIiIiMiIIIiIivvVVjji(AudioSink.Listener listener, long bufferSize) {}

    public static void mVvnjiIIIiIi(AudioSink.Listener audioSinkListener) {}
}
