/*
 * Registers a content provider that answers every query with null under the media authority, then
 * asks MediaLoader for songs. The callback must arrive within ten seconds with an empty list
 * rather than be skipped.
 */
package app.media.query;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaLoaderTest {

    /** A media provider that answers every query with no cursor, as an unavailable one does. */
    public static class NoCursorProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void songsAreAnsweredWithAnEmptyListWhenTheProviderGivesNoCursor() throws Exception {
        // media is MediaStore's authority, so the loader's MediaStore queries reach this provider.
        Robolectric.setupContentProvider(NoCursorProvider.class, "media");
        // The latch waits for the callback, which may run off the test thread. The one-slot array
        // carries the list out of the lambda.
        CountDownLatch done = new CountDownLatch(1);
        final List<?>[] songs = new List<?>[1];
        MediaLoader.loadSongs(RuntimeEnvironment.getApplication(), list -> {
            songs[0] = list;
            done.countDown();
        });
        // The ten-second timeout turns a callback that never comes into a failure instead of a
        // hang.
        assertTrue("callback called", done.await(10, TimeUnit.SECONDS));
        assertTrue(songs[0].isEmpty());
    }
}
