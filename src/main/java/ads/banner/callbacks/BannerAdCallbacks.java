/*
 * Provides static default bodies for the banner ad view listener callbacks, one per event. Each
 * one only rejects a null ad info, and the load failure case also rejects a null error. The
 * delegate argument is accepted by every method but never read, so any listener, including null,
 * may be passed.
 */
package ads.banner.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：横幅广告监听器回调的默认实现，仅校验参数非空。
 */
public final class BannerAdCallbacks {

  public static void onAdLoaded(LevelPlayBannerAdViewListener delegate,
                                @NotNull LevelPlayAdInfo info) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
  }

  /**
   * The info check runs before the error check, so when both are null the thrown exception names
   * adInfo, not error.
   */
  public static void onAdLoadFailed(LevelPlayBannerAdViewListener delegate,
                                    @NotNull LevelPlayAdInfo info,
                                    @NotNull LevelPlayAdError error) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
    Intrinsics.checkNotNullParameter(error, "error");
  }

  public static void onAdDisplayed(LevelPlayBannerAdViewListener delegate,
                                   @NotNull LevelPlayAdInfo info) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
  }

  public static void onAdExpanded(LevelPlayBannerAdViewListener delegate,
                                  @NotNull LevelPlayAdInfo info) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
  }

  public static void onAdCollapsed(LevelPlayBannerAdViewListener delegate,
                                   @NotNull LevelPlayAdInfo info) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
  }

  public static void onAdClicked(LevelPlayBannerAdViewListener delegate,
                                 @NotNull LevelPlayAdInfo info) {
    Intrinsics.checkNotNullParameter(info, "adInfo");
  }

}
