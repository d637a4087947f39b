/*
 * Single boolean query, isEnabled, reporting whether something is currently switched on.
 */
package com.moloco.sdk.internal.services;

public interface FlagChecker {
    boolean isEnabled();
}
