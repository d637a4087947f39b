/*
 * Produces identifiers as random version 4 UUIDs in the 36-character hyphenated form, so repeated
 * calls yield distinct values with overwhelming probability.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class UuidIdGenerator implements IdGenerator {
    @Override // com.moloco.sdk.internal.services.usertracker.IdGenerator
    @NotNull
    public String generate() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return uuid;
    }
}
