/*
 * Runs a local origin on a socket and fetches a clip through the app's proxy URL. One test checks
 * that the proxied bytes match the origin's bytes exactly. The other holds the origin after half
 * the body and drops the cache's count limit to 0 mid-download, then checks that the temp file is
 * still there. The origin sends in two halves, gated by a CountDownLatch the test controls.
 */
package proxycache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import config.ActiveCacheRegistry;
import config.AppContext;
import config.CryptoConfig;
import storage.FileCache;

/**
 * Config(application = Application.class) gives Robolectric a plain Application, so AppContext is
 * set up only by the tests' own init calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProxyCacheServerTest {

    /**
     * The origin of the current test, closed in tearDown; it stays null if a test fails before
     * serve.
     */
    private ServerSocket origin;

    @After
    public void tearDown() throws Exception {
        // The proxy is a shared singleton, so it is shut down after each test to keep its state
        // out of the next one.
        ProxyCacheServer.getServer().shutdown();
        if (origin != null) {
            origin.close();
        }
    }

    @Test
    public void playerGetsTheSourceThroughTheStartedLocalProxy() throws Exception {
        byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) {
            // i * 31 is cast to a byte, so for example i = 9 gives 279 − 256 = 23; the bytes vary,
            // and a shifted or reordered copy would fail assertArrayEquals.
            body[i] = (byte) (i * 31);
        }
        // A latch at count 0 makes await return at once, so the whole body goes out without a
        // pause.
        origin = serve(body, new CountDownLatch(0));
        String source = "http://127.0.0.1:" + origin.getLocalPort() + "/clip.mp4";

        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // init supplies the context before start is called.
        AppContext.start();
        String proxyUrl = ActiveCacheRegistry.getInstance().getProxyUrl(source, false, false, "mp4");
        // A different URL shows the source was rewritten to the proxy and not returned as is.
        assertNotEquals(source, proxyUrl);

        HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
        // A stalled proxy makes the test fail after 10 s instead of hanging.
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                received.write(buffer, 0, read);
            }
            assertArrayEquals(body, received.toByteArray());
        }
    }

    @Test
    public void aTrimWhilePlayingKeepsTheFileBeingCached() throws Exception {
        // Count 1 holds the origin after the first 10000 bytes, so the file is still being cached
        // when the limit is dropped.
        CountDownLatch rest = new CountDownLatch(1);
        origin = serve(new byte[20000], rest);
        String source = "http://127.0.0.1:" + origin.getLocalPort() + "/trim.mp4";
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppContext.start();
        String proxyUrl = ActiveCacheRegistry.getInstance().getProxyUrl(source, false, false, "mp4");

        HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // One read confirms the download through the proxy has begun.
            in.read(new byte[4096]);
            // the cache's limits are enforced while the first half is being cached
            ProxyCacheServer.getServer().setCountLimit(0);
            // The temp file's name is the hashed source plus TEMP_POSTFIX; its presence after the
            // limit drops to 0 shows the trim spared it.
            File caching = new File(ActiveCacheRegistry.getInstance().getCacheDir(),
                    CryptoConfig.getFileName(source) + FileCache.TEMP_POSTFIX);
            assertTrue(caching.exists());
        } finally {
            // Restores the limit on the shared server and releases the origin thread, which would
            // otherwise wait on the latch.
            ProxyCacheServer.getServer().setCountLimit(Integer.MAX_VALUE);
            rest.countDown();
        }
    }

    /**
     * An origin server answering every request with the body as video/mp4, until closed; the
     * second half is sent once rest is counted down.
     */
    private static ServerSocket serve(byte[] body, CountDownLatch rest) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                    String line;
                    // Reads the request line and headers up to the blank line; no request body is
                    // read.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        // request line and headers: the body is the same for any request
                    }
                    OutputStream out = client.getOutputStream();
                    // Content-Length covers the whole body though it is sent in two writes: 20000
                    // splits as 10000 + 10000, and 20001 would split as 10000 + 10001.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    rest.await();
                    out.write(body, body.length / 2, body.length - body.length / 2);
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        // A daemon thread does not keep the JVM alive if a test leaves it blocked.
        thread.setDaemon(true);
        thread.start();
        return server;
    }
}
