/*
 * Checks how QueryParamBinder splits a router link into a query map and a route path, using
 * Robolectric's android.net.Uri.
 */
package route;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.route.QueryParamBinder;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryParamBinderTest {

    @Test
    public void aRouterLinksQueryIsSplitBeforeDecodingAndTheFirstSlashLeavesThePath() {
        Uri uri = Uri.parse("mdd://com.veldato.maiduidui/vod/detail?flag&id=12&name=a%26b%3Dc&=x&&id=13&t=1=2&");
        Map<String, String> query = QueryParamBinder.parseQueryMap(uri);
        // Traced through the query: bare flag maps to "", the unnamed =x and the empty && pieces
        // drop out, and the later id=13 replaces id=12. Splitting happens before decoding, so name
        // becomes a&b=c, and t keeps everything after its first equals sign. Keys keep first-seen
        // order.
        assertEquals(Map.of("flag", "", "id", "13", "name", "a&b=c", "t", "1=2"), query);
        assertEquals("[flag, id, name, t]", query.keySet().toString());
        assertEquals("vod/detail", QueryParamBinder.getRoutePath(uri));
    }
}
