/*
 * Callback pair invoked on transitions to foreground and to background.
 */
package com.moloco.sdk.internal.services;

public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
