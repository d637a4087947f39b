/*
 * Exercises AdManager's open, back, banner, MREC, native and after-download placements, with a
 * config that switches every placement on. AdManager reaches each placement through getInstance,
 * and their retry counts and flags are static or singleton state. So setUp replaces every
 * singleton and resets the static counters before each test. The tests step time with
 * PlayerFixture.idle, which lets retry timers and the loading dialog's timeout be checked to the
 * millisecond. tearDown puts back an empty Config.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playback.PlayerFixture.idle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.constants.Config;
import player.music.play.song.app.widget.NativeAdLayout;

// The ad SDK stand-in answers every load with "no fill": each placement must end in its no-ad state.
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AppCompatActivity activity;
    private final AdManager ads = AdManager.getInstance();

    @Before
    public void setUp() {
        // Gson reads this JSON with unquoted keys into Config. Any field absent from it keeps the
        // value Config's construction gives it, as withoutAConfigNoAdIsRequested relies on.
        MusicApplication.config = new Gson().fromJson("{showAd:true, openAd:true, backAd:true,"
                + " bannerAd:true, downBannerAd:true, mrecAd:true, completedAd:true}", Config.class);
        InterstitialAdController.instance = new InterstitialAdController();
        InterstitialAdLoader.instance = new InterstitialAdLoader();
        InterstitialAdManager.instance = new InterstitialAdManager();
        // With the count at three, the test below sees shouldShowAd false after the first and
        // second showCompletedAdIfReady calls and true only after the third.
        InterstitialAdManager.showsRemaining = 3;
        BannerAdController.instance = new BannerAdController();
        MrecAdManager.instance = new MrecAdManager();
        // The flag is static, so it is reset here; otherwise a value left by another test would
        // carry over.
        AdManager.openAdShowing = false;
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @After
    public void tearDown() {
        MusicApplication.config = new Config();
    }

    @Test
    public void openAdOnStartGetsNoFillAndRetriesWithGrowingDelays() {
        ads.loadOpenAd(activity);
        idle(0);
        InterstitialAdController open = InterstitialAdController.getInstance();
        assertFalse(open.isAdReady());
        assertEquals(1, open.retryAttempts);
        // The first failure, at 0 ms, makes attempt 1, and the retry after 2000 ms makes 2. The
        // next retry waits 4000 ms, so 3999 ms later the count is still 2 and one more millisecond
        // makes 3.
        idle(2_000);
        assertEquals(2, open.retryAttempts);
        idle(3_999);
        assertEquals(2, open.retryAttempts);
        idle(1);
        assertEquals(3, open.retryAttempts);
    }

    @Test
    public void loadingDialogOnTheMainScreenClosesAfterFourSecondsAndLeavesTheAdWaiting() {
        ads.showOpenAdWithLoading(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());

        // A second call while the dialog is open reuses that dialog instead of stacking another.
        ads.showOpenAdWithLoading(activity);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // After 4000 ms the dialog closes, but showWhenLoaded stays set, so an ad that arrives
        // later is still wanted. The activity is not finished either.
        idle(4_000);
        assertFalse(dialog.isShowing());
        assertTrue(InterstitialAdController.getInstance().showWhenLoaded);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAConfigNoAdIsRequested() {
        // An empty Config leaves every placement switched off, so no placement may create an ad
        // object or add a view.
        MusicApplication.config = new Config();
        FrameLayout slot = new FrameLayout(activity);
        ads.loadOpenAd(activity);
        ads.loadBackAd(activity);
        ads.showBannerIn(activity, slot);
        ads.showMrecAd(activity, slot);
        ads.loadCompletedAd(activity);
        assertNull(InterstitialAdController.getInstance().interstitialAd);
        assertNull(InterstitialAdLoader.getInstance().interstitialAd);
        assertNull(InterstitialAdManager.getInstance().interstitialAd);
        // Zero children in the shared slot shows that neither the banner nor the MREC placement
        // added its container.
        assertEquals(0, slot.getChildCount());
        assertFalse(ads.canShowDownMusicAd());
    }

    @Test
    public void backInterstitialHasNoAdSoNothingShowsOnExit() {
        ads.loadBackAd(activity);
        idle(0);
        assertEquals(1, InterstitialAdLoader.getInstance().retryAttempts);

        ads.showBackAdOnExit();
        assertFalse(InterstitialAdLoader.getInstance().isAdReady());
        // A null next activity shows that exiting started nothing while no ad was ready.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerSlotIsRemovedAndHiddenWhenNoBannerComes() {
        FrameLayout slot = new FrameLayout(activity);
        ads.showBannerIn(activity, slot);
        // The banner's container is added at once, before the load answers. The failure, delivered
        // on the next looper pass, removes it and hides the slot.
        assertEquals(1, slot.getChildCount());
        idle(0);
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void mrecSlotStaysEmptyAndIsClearedWhenThePlayerCloses() {
        FrameLayout slot = new FrameLayout(activity);
        ads.showMrecAd(activity, slot);
        idle(0);
        // Unlike the banner's, the MREC container stays in the slot with nothing inside. Only
        // destroyMrecAd removes it and drops the manager's adView.
        assertEquals(1, slot.getChildCount());
        assertEquals(0, ((ViewGroup) slot.getChildAt(0)).getChildCount());

        ads.destroyMrecAd();
        assertEquals(0, slot.getChildCount());
        assertNull(MrecAdManager.getInstance().adView);
    }

    @Test
    public void nativeAdSlotInAListStaysEmpty() {
        NativeAdLayout slot = new NativeAdLayout(activity);
        slot.loadAd();
        idle(0);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void interstitialAfterDownloadsIsDueEveryThirdCompletedDownload() {
        ads.loadCompletedAd(activity);
        idle(0);
        assertEquals(1, InterstitialAdManager.getInstance().retryAttempts);

        // Each call counts one completed download. After the third, shouldShowAd turns true, yet
        // no ad is ready, so nothing shows.
        ads.showCompletedAdIfReady();
        assertFalse(InterstitialAdManager.shouldShowAd());
        ads.showCompletedAdIfReady();
        assertFalse(InterstitialAdManager.shouldShowAd());
        ads.showCompletedAdIfReady();
        assertTrue(InterstitialAdManager.shouldShowAd());
        assertFalse(InterstitialAdManager.getInstance().isAdReady());
    }
}
