/*
 * Fills an ad response with a status code, a retry count, a webview configuration, an error
 * message and several byte blobs such as ad data, markup and signature. Each value is forwarded to
 * the wrapped protobuf builder until build returns the finished message.
 */
package gateway.v1

import com.google.protobuf.ByteString

/**
 * Wrapper that fills an [AdResponseOuterClass.AdResponse] through its builder.
 */
class AdResponseDsl private constructor(
    @JvmField val builder: AdResponseOuterClass.AdResponse.Builder
) {

    public fun setStatusCode(value: Int) {
        builder.setStatusCode(value)
    }


    public fun setWebViewConfiguration(value: gateway.v1.WebviewConfiguration.WebViewConfiguration) {
        builder.setWebViewConfiguration(value)
    }


    public fun setAdData(value: ByteString) {
        builder.setAdData(value)
    }


    public fun setMarkup(value: ByteString) {
        builder.setMarkup(value)
    }


    public fun setError(value: gateway.v1.ErrorOuterClass.Error) {
        builder.setError(value)
    }


    public fun setRetryCount(value: Int) {
        builder.setRetryCount(value)
    }


    /**
     * The signature is stored as the given bytes, and nothing here checks it against the ad data
     * or markup.
     */
    public fun setSignature(value: ByteString) {
        builder.setSignature(value)
    }


    public fun setExtras(value: ByteString) {
        builder.setExtras(value)
    }


    public fun build(): AdResponseOuterClass.AdResponse =
        builder.build()


    public companion object {
        public fun create(builder: AdResponseOuterClass.AdResponse.Builder): AdResponseDsl =
            AdResponseDsl(builder)
    }
}
