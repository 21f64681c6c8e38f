/*
 * Checks which topics HashtagParser.extractHashtags takes from a text, and that an empty text
 * gives an empty list.
 */
package post;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.common.HashtagParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HashtagParserTest {

    @Test
    public void topicsAreShortRunsBetweenTwoHashesAndBlankOnesAreDropped() {
        // #追剧# and #a b# are kept, with the inner space. The blank #   # and the 21-digit run are
        // dropped, and 今天 is outside any pair of hashes.
        assertEquals(List.of("追剧", "a b"),
                HashtagParser.extractHashtags("#追剧# 今天 #   # #a b# #123456789012345678901#"));
        assertEquals(List.of(), HashtagParser.extractHashtags(""));
    }
}
