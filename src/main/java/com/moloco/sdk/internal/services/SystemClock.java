/*
 * Clock backed by wall-clock time, in milliseconds since the Unix epoch.
 */
package com.moloco.sdk.internal.services;

public final class SystemClock implements Clock {
    @Override
    public long invoke() {
        return java.lang.System.currentTimeMillis();
    }
}
