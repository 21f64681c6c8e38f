/*
 * Checks that Mp4ProxyCache.readData returns -1 when its source fails mid-stream. DroppedSource
 * throws ProxyCacheException on every read, and the task reads through a FileCache kept in a
 * temporary folder. Because the caller keeps streaming until it gets -1, any other value would let
 * that loop go on reading from a dead connection.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import proxy.source.ProxySource;
import storage.FileCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Mp4ProxyCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A source whose connection drops on the first read. */
    private static final class DroppedSource implements ProxySource {
        /**
         * Empty stream, returned only so getInputStream has something to give back.
         */
        private final InputStream stream = new ByteArrayInputStream(new byte[0]);
        @Override public String getUrl() { return "http://127.0.0.1/clip.mp4"; }
        @Override public String getCacheUrl() { return getUrl(); }
        @Override public String getMime() { return "video/mp4"; }
        /**
         * A nonzero length, so the task sees data still to come and actually attempts a read.
         */
        @Override public long length() { return 20000; }
        @Override public boolean open(long offset) { return true; }
        /**
         * Every read fails, whatever the buffer, so the very first read hits the error path.
         */
        @Override public int read(byte[] buffer) throws ProxyCacheException {
            throw new ProxyCacheException("connection reset");
        }
        @Override public void close() { }
        @Override public InputStream getInputStream() { return stream; }
    }

    @Test
    public void aDroppedConnectionEndsTheStreamingLoop() throws Exception {
        FileCache cache = new FileCache("clip", new File(folder.getRoot(), "clip.mp4"), 1024 * 1024);
        // Wires the task to the failing source and the file cache. Nothing is read before readData
        // is called.
        Mp4ProxyCache task = new Mp4ProxyCache("http://127.0.0.1/clip.mp4", new DroppedSource(), cache);

        // responseWithCache streams while readData returns anything but -1
        assertEquals(-1, task.readData(new byte[4096], 0, 4096));
    }
}
