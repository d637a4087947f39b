/*
 * Shared fallback UserEventConfig with both flags off and empty URLs, reachable by field or
 * getter.
 */
package com.moloco.sdk.internal.services.events;

import org.jetbrains.annotations.NotNull;

public final class UserEventConfigDefaults {
    @NotNull
    public static final UserEventConfig DEFAULT = new UserEventConfig(false, false, "", "");

    @NotNull
    public static final UserEventConfig getDefault() {
        return DEFAULT;
    }
}
