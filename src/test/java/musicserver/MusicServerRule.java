package musicserver;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/**
 * Starts the replacement music server on a free port for each test and points the app's server setting
 * at it; afterwards stops it and puts the setting back (surefire points it at no server).
 */
public class MusicServerRule extends ExternalResource {
    private MusicStubServer server;
    private String serverSetting;

    @Override
    protected void before() throws IOException {
        server = MusicStubServer.start(0);
        serverSetting = System.setProperty("music.server.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.setProperty("music.server.url", serverSetting);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stops the server while the setting still points at it: a server that is down. */
    public void stop() {
        server.stop();
    }
}
