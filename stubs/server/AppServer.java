/*
 * Stand-in for the app's server (the API hosts that the Retrofit services and the request code
 * name, which can't be had here): a small HTTP server on this machine's loopback.
 *
 * Every path of routes.tsv (generated from the Retrofit annotations) is answered with the request's
 * method, in the envelope that the app's ResponseModel reads (msg, msgType, status, time, data;
 * msgType 0 is success, 1..99 is "token expired", other values are errors). Paths with sample data
 * are answered by SampleData from sample.json; the others get an empty but valid success envelope
 * (an empty list, an empty object, "", 0 or true, as their data type is; null for other paths).
 * Under /media/ it serves HLS playlists of placeholder segments (an episode's as long as its sample
 * duration says, in segments of up to 10 s; others two segments of 2 s) and small placeholder
 * images (and the files uploaded, images, voices and videos, under /media/upload/: a post's photos
 * are put there, a post's video comes to /vod/upload with its signature); under /page/ the small web pages that its configuration names (the policies, the company
 * information, the captcha, whose answer /captcha/verify checks).
 *
 * Started by the start command (src/test/java/host/StartApp.java) and by the tests that need it;
 * the app is pointed at it with the system property mdd.server (see README, "Start").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class AppServer {

    /** The system property that points the app at a server (base URL without the trailing "/"). */
    public static final String PROPERTY = "mdd.server";

    /**
     * The system property that sets the configuration's first-install log-in guide type
     * (FULL_SCREEN_LOGIN_GUIDE_SWITCH_FOR_INSTALL's androidSwitchType, read when the server starts):
     * 1 opens the full-screen log-in page over home on a first run; unset, the sample's 2.
     */
    public static final String LOGIN_GUIDE = "mdd.loginGuide";

    private static final int SEGMENT_PACKETS = 8;

    private final HttpServer http;
    private final String base;
    private final SampleData data;
    /** "METHOD path" -> shape of ResponseModel.data (list, object, string, value, boolean, none). */
    private final Map<String, String> routes = new HashMap<>();
    /** path -> method, to answer a known path called with another method. */
    private final Map<String, String> methods = new HashMap<>();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        for (String line : read("routes.tsv").split("\n")) {
            String[] cols = line.split("\t");
            if (line.startsWith("#") || cols.length < 3) {
                continue;
            }
            routes.put(cols[0] + " " + cols[1], cols[2].trim());
            methods.put(cols[1], cols[0]);
        }
        data = new SampleData(JsonParser.parseString(read("sample.json").replace("{base}", base)).getAsJsonObject(), base);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:41234 */
    public String url() {
        return base;
    }

    /** The log-in code last sent to a number and not used yet (as the user reads it from the SMS), or null. */
    public String sentCode(String number) {
        return data.sentCode(number);
    }

    /** The texts of the feedback that the member logged in with a number sent, oldest first. */
    public List<String> feedback(String number) {
        return data.feedback(number);
    }

    /** The texts of an episode's danmaku (e.g. "v1-e1"), the sample's and those sent, oldest first. */
    public List<String> danmakus(String episode) {
        return data.danmakus(episode);
    }

    /** Whether the member logged in with a number has youth mode on, as the app last posted it. */
    public boolean youthMode(String number) {
        return data.youthMode(number);
    }

    /** The title of the live room that the member logged in with a number has open, or null. */
    public String openedLive(String number) {
        return data.openedLive(number);
    }

    /** The reports of live-room users that the member logged in with a number sent ("reported member uuid:reportType"), oldest first. */
    public List<String> liveReports(String number) {
        return data.liveReports(number);
    }

    /** A flag (isForbid, isKickOut, isManager, isBlock) that the anchor logged in with a number set on a member of his room; 0 when none. */
    public int livePermission(String number, String memberUuid, String flag) {
        return data.livePermission(number, memberUuid, flag);
    }

    /** A setting the member logged in with a number posted (its value, or isOpen 0/1), or null. */
    public String setting(String number, String key) {
        return data.setting(number, key);
    }

    /** The avatar address of the member logged in with a number (the sample's, or one uploaded), or null. */
    public String avatar(String number) {
        return data.avatar(number);
    }

    /** What the member logged in with a number asked for (cancellation, data downloads), oldest first. */
    public List<String> requests(String number) {
        return data.requests(number);
    }

    /** The title of the component kept with the post of the given text; "" when none. */
    public String postComponent(String content) {
        return data.postComponent(content);
    }

    /** The messages kept in a chat (number's member with another): texts, picture addresses, "share" + kind; oldest first. */
    public List<String> chat(String number, String memberUuid) {
        return data.chat(number, memberUuid);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            // post media: a photo put to the upload slot getCosUploadSign gave; a video the uploader
            // sends with its upload signature (vod/upload?signature=..&fileName=..)
            if (method.equals("PUT") && path.startsWith("media/upload/")) {
                boolean kept = data.putUpload(path.substring("media/upload/".length()), body);
                send(exchange, kept ? 200 : 403, "text/plain", (kept ? "ok" : "no upload slot").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("vod/upload")) {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                JsonObject answer = data.uploadVideo(query.getOrDefault("signature", ""), query.getOrDefault("fileName", ""), body);
                send(exchange, answer == null ? 403 : 200, "application/json;charset=utf-8",
                        String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("media/")) {
                media(exchange, path.substring("media/".length()));
                return;
            }
            if (path.startsWith("page/") && path.endsWith(".html")) {
                String html = data.page(path.substring("page/".length(), path.length() - ".html".length()));
                send(exchange, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("captcha/verify")) {
                String query = exchange.getRequestURI().getQuery();
                JsonElement answer = data.verifyCaptcha(query == null ? "" : query);
                send(exchange, answer == null ? 403 : 200, "application/json;charset=utf-8",
                        String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String shape = routes.get(method + " " + path);
            if (shape == null && methods.containsKey(path)) {
                send(exchange, 405, "text/plain", (methods.get(path) + " only").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject request = parseObject(body);
            byte[] file = multipartFile(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (file != null) {
                // an upload (UploadHelper): its file, and its parameters, which come in the query
                request.addProperty("file", java.util.Base64.getEncoder().encodeToString(file));
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.addProperty(pair.substring(0, eq),
                                java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            JsonObject envelope;
            try {
                JsonElement answer = data.answer(path, request);
                if (answer == null) {
                    answer = empty(shape);
                }
                envelope = envelope(0, "success", answer);
            } catch (SampleData.Refused refused) {
                envelope = envelope(refused.msgType, refused.getMessage(), JsonNull.INSTANCE);
            }
            System.out.println("[server] " + method + " " + path + " -> msgType " + envelope.get("msgType"));
            send(exchange, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonElement empty(String shape) {
        if (shape == null || "none".equals(shape)) {
            return JsonNull.INSTANCE;
        }
        switch (shape) {
            case "list":
                return new JsonArray();
            case "string":
                return new JsonPrimitive("");
            case "value":
                return new JsonPrimitive(0);
            case "boolean":
                return new JsonPrimitive(true);
            default:
                return new JsonObject();
        }
    }

    private static JsonObject envelope(int msgType, String msg, JsonElement answer) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("msg", msg);
        envelope.addProperty("msgType", msgType);
        envelope.addProperty("status", msgType == 0);
        envelope.addProperty("time", System.currentTimeMillis());
        envelope.add("data", answer);
        return envelope;
    }

    /** hls/&lt;episode&gt;/index.m3u8 (and master.m3u8), hls/&lt;episode&gt;/segN.ts, img/&lt;name&gt;.png */
    private void media(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("hls") && parts[2].equals("index.m3u8")) {
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist(parts[1]).getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 3 && parts[0].equals("hls") && parts[2].equals("master.m3u8")) {
            send(exchange, 200, "application/vnd.apple.mpegurl", MASTER.getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 3 && parts[0].equals("hls") && parts[2].matches("seg\\d+\\.ts")
                && playlist(parts[1]).contains("\n" + parts[2] + "\n")) {
            send(exchange, 200, "video/mp2t", segment());
        } else if (parts.length == 2 && parts[0].equals("upload") && data.upload(parts[1]) != null) {
            send(exchange, 200, parts[1].endsWith(".mp3") ? "audio/mpeg" : parts[1].endsWith(".mp4") ? "video/mp4" : "image/jpeg", data.upload(parts[1]));
        } else if (parts.length == 2 && parts[0].equals("img") && parts[1].endsWith(".png")) {
            send(exchange, 200, "image/png", image(parts[1]));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * An episode's master playlist: its bitrates 1 (480P) and 2 (720P) of the vod answers, both
     * served by the episode's one playlist.
     */
    private static final String MASTER = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=854x480\nindex.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\nindex.m3u8\n";

    /** An episode's playlist: its sample duration in segments of up to 10 s; others two segments of 2 s. */
    private String playlist(String name) {
        int seconds = data.episodeDuration(name);
        int target = seconds > 0 ? 10 : 2;
        if (seconds <= 0) seconds = 4;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + target
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i * target < seconds; i++) {
            playlist.append("#EXTINF:").append(Math.min(target, seconds - i * target)).append(".0,\nseg").append(i).append(".ts\n");
        }
        return playlist.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Placeholder bytes in MPEG-TS form: null packets (sync byte 0x47, PID 0x1FFF). */
    static byte[] segment() {
        byte[] bytes = new byte[188 * SEGMENT_PACKETS];
        for (int i = 0; i < SEGMENT_PACKETS; i++) {
            int at = i * 188;
            bytes[at] = 0x47;
            bytes[at + 1] = 0x1F;
            bytes[at + 2] = (byte) 0xFF;
            bytes[at + 3] = (byte) (0x10 | (i & 0x0F));
            for (int j = 4; j < 188; j++) {
                bytes[at + j] = (byte) 0xFF;
            }
        }
        return bytes;
    }

    /** A small one-colour 16:9 image, its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0x3F3F3F);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes of the first file part of a multipart/form-data body, or null for other bodies. */
    private static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/form-data") || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return null;
        }
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                return parsed.getAsJsonObject();
            }
        } catch (RuntimeException notJson) {
            // multipart uploads and other bodies: no parameters to read
        }
        return new JsonObject();
    }

    /** A file of this folder: from the class path when the build copied it, else from stubs/server. */
    private static String read(String name) throws IOException {
        InputStream in = AppServer.class.getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/server/" + name));
        }
        try (InputStream stream = in) {
            return new String(readAll(stream), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
