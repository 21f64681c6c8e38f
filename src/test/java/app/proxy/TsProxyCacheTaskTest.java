/*
 * Checks that TsProxyCacheTask, with XOR scrambling switched on through CryptoConfig's static
 * fields, serves a segment from its FileCache with the same bytes the source first gave. First,
 * with cacheEnabled set, copyBuffered streams the source into one buffer. Then respondFromCache
 * answers into a second buffer, writing headers followed by the cached body. The body after the
 * header break is compared byte for byte with the first output.
 */
package app.proxy;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.cache.SourceCache;
import cache.proxy.SourceInfo;
import config.CryptoConfig;
import proxy.source.AbstractProxySource;
import storage.FileCache;
import util.ProxyConfig;

/** With scrambling on, a segment served again from the cache reaches the player as the first time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsProxyCacheTaskTest {
    private static final String URL = "http://example.invalid/seg1.ts";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * CryptoConfig's fields are static, so they are reset after each test. Otherwise scrambling
     * and the key would carry over into other tests in the same JVM.
     */
    @After
    public void tearDown() {
        CryptoConfig.encryptEnabled = false;
        CryptoConfig.xorKey = null;
    }

    @Test
    public void cachedSegmentIsServedAsTheSourceWas() throws Exception {
        CryptoConfig.encryptEnabled = true;
        CryptoConfig.xorKey = new byte[]{0x5A, 0x13, 0x7F};
        // Three full buffers plus 100 bytes, so the data does not end on a buffer boundary and a
        // final short chunk is exercised.
        byte[] data = new byte[ProxyConfig.BUFFER_SIZE * 3 + 100];
        for (int i = 0; i < data.length; i++) {
            // Values cycle from 0 to 250, so the content varies with position and a chunk placed
            // at the wrong offset would not compare equal.
            data[i] = (byte) (i % 251);
        }
        BytesSource source = new BytesSource(data);
        FileCache cache = new FileCache("seg1", new File(tmp.getRoot(), "seg1.ts"), 0);
        TsProxyCacheTask task = new TsProxyCacheTask(URL, source, cache);
        // Switched on by writing the field directly before the first copy.
        task.cacheEnabled = true;

        ByteArrayOutputStream first = new ByteArrayOutputStream();
        task.copyBuffered(source, first, 0);
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // Starts at offset 0, like the first copy, so both outputs should cover the whole segment.
        task.respondFromCache(new ProxyRequest(), second, 0);

        byte[] response = second.toByteArray();
        // The headers end at the first blank line. ISO-8859-1 maps each byte to exactly one char,
        // so the char index of "\n\n" plus 2 is also the body's byte offset, even though the body
        // is binary.
        int bodyStart = new String(response, "ISO-8859-1").indexOf("\n\n") + 2;
        assertArrayEquals(first.toByteArray(), Arrays.copyOfRange(response, bodyStart, response.length));
    }

    /**
     * Feeds the test bytes through AbstractProxySource. Only read is overridden; the rest comes
     * from the base class.
     */
    static class BytesSource extends AbstractProxySource {
        final ByteArrayInputStream in;

        BytesSource(byte[] data) {
            // Backed by a SourceCache that stores nothing. The last argument maps every URL to an
            // empty map.
            super("seg1", URL, new NoSourceCache(), url -> Collections.emptyMap());
            // Records the full data length on the inherited cacheItem before any read happens.
            cacheItem.length = data.length;
            in = new ByteArrayInputStream(data);
        }

        @Override
        public int read(byte[] buffer) {
            // ByteArrayInputStream returns -1 once the array is used up, which marks the end of
            // the source.
            return in.read(buffer, 0, buffer.length);
        }
    }

    /**
     * Answers every lookup with null and ignores every store, so no earlier source info can affect
     * the test.
     */
    static class NoSourceCache implements SourceCache {
        @Override public SourceInfo getByUuid(String uuid) { return null; }
        @Override public void putByUrl(String url, SourceInfo sourceInfo) { }
        @Override public void putByUuid(String uuid, SourceInfo sourceInfo) { }
        @Override public SourceInfo get(String url) { return null; }
        @Override public void release() { }
    }
}
