package com.moloco.sdk.internal.services.proto;

import com.moloco.sdk.UserIntent;

import org.jetbrains.annotations.NotNull;

public interface UserAdEncoder {
    @NotNull
    String encode(@NotNull UserIntent.UserAdInteractionExt input, int flags);

    final class UserAdEncoderDefaults {
        public static String encode$default(UserAdEncoder userAdEncoder, UserIntent.UserAdInteractionExt userAdInteractionExt, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encodeUserAdInteractionExt");
            }
            // Bit 2 of the mask means flags were omitted. 10 is NO_WRAP (2) plus URL_SAFE (8): a
            // single line that uses - and _ in place of + and /.
            if ((i2 & 2) != 0) {
                // Base64.NO_WRAP | Base64.URL_SAFE
                i = 10;
            }
            return userAdEncoder.encode(userAdInteractionExt, i);
        }
    }
}
