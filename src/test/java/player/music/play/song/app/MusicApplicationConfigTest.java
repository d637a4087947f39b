/*
 * Checks how MusicApplication fetches, saves and applies the remote config held in the static
 * MusicApplication.config, using a local server from MusicServerRule. Both config and
 * fakeCheckPassed are static, so they are reset before and after each test. applyConfig is also
 * called directly to check the region gate on fakeCheckPassed.
 */
package player.music.play.song.app;

import static app.download.DownloadManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.ConfigStorage;
import musicserver.MusicServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.music.play.song.app.constants.Config;

@RunWith(RobolectricTestRunner.class)
public class MusicApplicationConfigTest {
    private final MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();
    @Rule
    public final MusicServerRule server = new MusicServerRule();

    @Before
    public void freshConfig() {
        MusicApplication.config = new Config();
        MusicApplication.fakeCheckPassed = true;
    }

    @After
    public void resetConfig() {
        MusicApplication.config = new Config();
        MusicApplication.fakeCheckPassed = true;
    }

    @Test
    public void remoteConfigIsFetchedSavedAndOpensTheOnlineEntries() throws Exception {
        app.fetchRemoteConfig();
        // The fetch finishes off the test thread, so waitFor polls until openDownload turns true.
        waitFor(() -> MusicApplication.config.openDownload);

        assertTrue(MusicApplication.config.openDownload);
        // These values come from the rule's server, and ConfigStorage.load must return the saved
        // copy.
        assertEquals(160, MusicApplication.config.ov);
        assertEquals("karaoke", MusicApplication.config.art);
        assertFalse(MusicApplication.fakeCheckPassed);
        assertTrue(ConfigStorage.load().openDownload);
    }

    @Test
    public void withTheServerDownTheAppKeepsItsClosedDefaults() throws Exception {
        server.stop();
        // With no server the fetch fails. Half a second gives it time to end, and the idle runs
        // anything it posted; after that, the closed defaults must still stand.
        app.fetchRemoteConfig();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MusicApplication.config.openDownload);
        assertTrue(MusicApplication.fakeCheckPassed);
    }

    @Test
    public void regionGateHidesTheOnlineEntriesInListedCountriesFromVersion159() {
        Config config = new Config();
        config.ov = 160;
        config.level = 2;
        config.specialcountry = "FR,US";
        // Every case reuses one Config and writes the same static flag, so a false result may
        // carry over from the case before.
        app.applyConfig(config, "");
        assertTrue(MusicApplication.fakeCheckPassed);

        // With ov 160 and level 2, listing "FR,US" leaves the flag true, while "FR" alone clears
        // it.
        config.specialcountry = "FR";
        app.applyConfig(config, "");
        assertFalse(MusicApplication.fakeCheckPassed);

        config.level = 0;
        config.specialcountry = "US";
        app.applyConfig(config, "");
        assertFalse(MusicApplication.fakeCheckPassed);

        config.ov = 158; // older configs leave the gate as it stands
        config.level = 2;
        app.applyConfig(config, "");
        assertFalse(MusicApplication.fakeCheckPassed);
    }
}
