/*
 * Holds width and height for a banner size in the wrapped protobuf builder; the built message is
 * the type AdRequestDsl.setBannerSize accepts.
 */
package gateway.v1

/**
 * Wrapper that fills an [AdRequestOuterClass.BannerSize] through its builder.
 */
public class BannerSizeDsl private constructor(
    @JvmField val builder: AdRequestOuterClass.BannerSize.Builder
) {

    /**
     * There is no range check, so zero or negative widths pass through as given.
     */
    public fun setWidth(value: Int) {
        builder.setWidth(value)
    }


    public fun setHeight(value: Int) {
        builder.setHeight(value)
    }


    public fun build(): AdRequestOuterClass.BannerSize =
        builder.build()


    public companion object {
        public fun create(builder: AdRequestOuterClass.BannerSize.Builder): BannerSizeDsl =
            BannerSizeDsl(builder)
    }
}
