// Stand-in for Flurry Analytics' FlurryPerformance (com.flurry.android:analytics, an analytics service; see
// FlurryAgent): the performance-metrics flag the app passes to FlurryAgent.Builder.
package com.flurry.android;

public final class FlurryPerformance {

    public static final int ALL = 1;

    private FlurryPerformance() {
    }
}
