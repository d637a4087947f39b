/*
 * Source of the current time, read as a long through invoke.
 */
package com.moloco.sdk.internal.services;

public interface Clock {
    long invoke();
}
