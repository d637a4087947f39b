/*
 * Supplies a non-null string identifier from generate.
 */
package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;

public interface IdGenerator {
    @NotNull
    String generate();
}
