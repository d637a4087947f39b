/*
 * Serializes a user ad interaction message to protobuf bytes and returns them as Base64 text, with
 * the caller's flags choosing the alphabet and line wrapping.
 */
package com.moloco.sdk.internal.services.proto;

import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

import androidx.compose.runtime.internal.StabilityInferred;

import com.moloco.sdk.UserIntent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ProtoUserAdEncoder implements UserAdEncoder {
    @Override // com.moloco.sdk.internal.services.proto.UserAdEncoder
    @NotNull
    public String encode(@NotNull UserIntent.UserAdInteractionExt input, int flags) {
        Intrinsics.checkNotNullParameter(input, "input");
        // With flags 0 the text may contain + and / and line breaks, whereas the interface default
        // of NO_WRAP and URL_SAFE avoids both.
        String encodeToString = Base64.encodeToString(input.toByteArray(), flags);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(input.toByteArray(), flags)");
        return encodeToString;
    }
}
