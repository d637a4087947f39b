package player.music.play.song.app;

import static app.download.DownloadManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.ConfigStorage;
import musicserver.MusicStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.music.play.song.app.constants.Config;

@RunWith(RobolectricTestRunner.class)
public class MusicApplicationConfigTest {
    private final MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();
    private MusicStubServer server;
    private String serverSetting; // surefire points it at no server

    @Before
    public void startServer() throws Exception {
        server = MusicStubServer.start(0);
        serverSetting = System.setProperty("music.server.url", server.baseUrl());
        MusicApplication.config = new Config();
        MusicApplication.fakeCheckPassed = true;
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty("music.server.url", serverSetting);
        MusicApplication.config = new Config();
        MusicApplication.fakeCheckPassed = true;
    }

    @Test
    public void remoteConfigIsFetchedSavedAndOpensTheOnlineEntries() throws Exception {
        app.fetchRemoteConfig();
        waitFor(() -> MusicApplication.config.openDownload);

        assertTrue(MusicApplication.config.openDownload);
        assertEquals(160, MusicApplication.config.ov);
        assertEquals("karaoke", MusicApplication.config.art);
        assertFalse(MusicApplication.fakeCheckPassed);
        assertTrue(ConfigStorage.load().openDownload);
    }

    @Test
    public void withTheServerDownTheAppKeepsItsClosedDefaults() throws Exception {
        server.stop();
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
        app.applyConfig(config, "");
        assertTrue(MusicApplication.fakeCheckPassed);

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
