package com.moloco.sdk.internal.services.proto;

import android.util.Base64;

import com.moloco.sdk.UserIntent;

import org.jetbrains.annotations.NotNull;

public interface UserAdEncoder {
    @NotNull
    String encode(@NotNull UserIntent.UserAdInteractionExt input, int flags);

    final class UserAdEncoderDefaults {
        public static String encode$default(UserAdEncoder userAdEncoder, UserIntent.UserAdInteractionExt userAdInteractionExt, int flags, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encodeUserAdInteractionExt");
            }
            // Bit 2 of the mask means flags were omitted. The default, NO_WRAP plus URL_SAFE, gives a
            // single line that uses - and _ in place of + and /.
            if ((mask & 2) != 0) {
                flags = Base64.NO_WRAP | Base64.URL_SAFE;
            }
            return userAdEncoder.encode(userAdInteractionExt, flags);
        }
    }
}
