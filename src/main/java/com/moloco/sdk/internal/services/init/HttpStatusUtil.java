package com.moloco.sdk.internal.services.init;

public final class HttpStatusUtil {
    // Client errors (4xx) are final, except 429 (Too Many Requests).
    public static final boolean shouldRetry(int code) {
        // 1xx to 3xx, 429 and every 5xx are retried; 404, for example, is not.
        return code == 429 || code < 400 || code >= 500;
    }
}
