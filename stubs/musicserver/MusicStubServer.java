// Stand-in for the online music server that the app talks to and that can't be had: the server behind
// the online search and downloads (api.music.download.MusicApi) and the remote config that MusicApplication
// fetches through Retrofit (dance-player.json). A small working replacement on 127.0.0.1, plain JDK HTTP:
//   GET /dance-player.json     the remote config (CONFIG below; fields as player.music.play.song.app.constants.Config)
//   GET /api/search?q=&source= the songs of its small catalogue whose title or artist contains q
//   GET /media/<id>.wav        the song's audio, a tone written on the fly (Range honoured); 404 for a listed
//                              song whose file is missing
//   GET /img/<id>.png          the song's cover, a plain square in the song's colour
// Run: java stubs/musicserver/MusicStubServer.java --port 8088   (tests: MusicStubServer.start(0))
package musicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class MusicStubServer {

    static final String CONFIG = "{\"showAd\":false,\"openDownload\":true,\"openFilterWord\":true,\"ov\":160,"
            + "\"level\":1,\"specialcountry\":\"\",\"art\":\"karaoke\",\"sex\":\"\",\"rewardpop\":3,\"completedpop\":3}";

    /** id, title, artist, seconds, source, whether its audio file exists. */
    static final Object[][] CATALOGUE = {
            {"morning-light", "Morning Light", "The Paper Boats", 4, "1", true},
            {"slow-river", "Slow River", "Ana Veld", 5, "1", true},
            {"night-train", "Night Train", "The Paper Boats", 3, "1", true},
            {"night-train-karaoke", "Night Train (Karaoke)", "Sing Along Band", 3, "1", true},
            {"lost-tape", "Lost Tape", "Nobody Knows", 4, "1", false},
            {"river-song", "River Song", "Kofi Mensah", 4, "2", true},
            {"light-years", "Light Years", "Ana Veld", 5, "2", true},
            {"blue-hour", "Blue Hour", "Kofi Mensah", 3, "2", true},
    };

    static final int RATE = 22050;

    private final HttpServer server;

    private MusicStubServer(int port) throws IOException {
        // Listens on the loopback address only, so unlike the online server it imitates, it
        // answers only clients on the same machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public static MusicStubServer start(int port) throws IOException {
        return new MusicStubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8088;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        }
        System.out.println("Music server on " + start(port).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if (path.equals("/dance-player.json")) {
                send(ex, 200, "application/json", CONFIG.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/search")) {
                send(ex, 200, "application/json", search(ex).getBytes(StandardCharsets.UTF_8));
            } else if ((m = Pattern.compile("/media/([\\w-]+)\\.wav").matcher(path)).matches() && song(m.group(1)) != null
                    && (Boolean) song(m.group(1))[5]) {
                sendAudio(ex, wav((Integer) song(m.group(1))[3], m.group(1).hashCode()));
            } else if ((m = Pattern.compile("/img/([\\w-]+)\\.png").matcher(path)).matches() && song(m.group(1)) != null) {
                send(ex, 200, "image/png", png(m.group(1).hashCode()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static Object[] song(String id) {
        for (Object[] s : CATALOGUE) if (s[0].equals(id)) return s;
        return null;
    }

    private static String search(HttpExchange ex) {
        String q = param(ex, "q").toLowerCase(Locale.ROOT);
        String source = param(ex, "source");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
        StringBuilder json = new StringBuilder("{\"query\":" + quote(q) + ",\"items\":[");
        int n = 0;
        for (Object[] s : CATALOGUE) {
            String title = (String) s[1], artist = (String) s[2];
            if (!source.isEmpty() && !source.equals(s[4])) continue;
            if (!(title + "\n" + artist).toLowerCase(Locale.ROOT).contains(q)) continue;
            int sec = (Integer) s[3];
            json.append(n++ == 0 ? "" : ",").append("{\"id\":").append(quote((String) s[0]))
                    .append(",\"title\":").append(quote(title)).append(",\"artist\":").append(quote(artist))
                    .append(",\"url\":").append(quote(base + "media/" + s[0] + ".wav"))
                    .append(",\"image\":").append(quote(base + "img/" + s[0] + ".png"))
                    .append(",\"duration\":").append(quote(String.format(Locale.ROOT, "%02d:%02d", sec / 60, sec % 60)))
                    .append("}");
        }
        return json.append("]}").toString();
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A mono 16-bit WAV of the given length: a tone whose pitch comes from the song. */
    static byte[] wav(int seconds, int seed) {
        int samples = RATE * seconds, dataLen = samples * 2;
        byte[] b = new byte[44 + dataLen];
        writeAscii(b, 0, "RIFF");
        writeLe(b, 4, 36 + dataLen, 4);
        writeAscii(b, 8, "WAVEfmt ");
        writeLe(b, 16, 16, 4);
        writeLe(b, 20, 1, 2);
        writeLe(b, 22, 1, 2);
        writeLe(b, 24, RATE, 4);
        writeLe(b, 28, RATE * 2, 4);
        writeLe(b, 32, 2, 2);
        writeLe(b, 34, 16, 2);
        writeAscii(b, 36, "data");
        writeLe(b, 40, dataLen, 4);
        // The audio is a pure sine tone of the listed length rather than a recording. The pitch is
        // 220 Hz plus the id's hash taken mod 440, so each id keeps one pitch between 220 and 659
        // Hz.
        double hz = 220 + Math.floorMod(seed, 440);
        for (int i = 0; i < samples; i++) {
            writeLe(b, 44 + i * 2, (int) (8000 * Math.sin(2 * Math.PI * hz * i / RATE)), 2);
        }
        return b;
    }

    private static void writeAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void writeLe(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) b[at + i] = (byte) (value >> (8 * i));
    }

    static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Covers are one flat 64-pixel square whose hue comes from the id's hash mod 360, at fixed
        // saturation and brightness.
        int rgb = Color.HSBtoRGB(Math.floorMod(seed, 360) / 360f, 0.6f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The whole file, or the asked byte range, written in chunks with short pauses as a slow network would. */
    private static void sendAudio(HttpExchange ex, byte[] data) throws IOException {
        int from = 0, to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        boolean partial = m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
        if (partial) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        int len = to - from + 1;
        ex.sendResponseHeaders(partial ? 206 : 200, ex.getRequestMethod().equals("HEAD") ? -1 : len);
        if (ex.getRequestMethod().equals("HEAD")) return;
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at <= to; at += 32 * 1024) {
                out.write(data, at, Math.min(32 * 1024, to + 1 - at));
                out.flush();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
