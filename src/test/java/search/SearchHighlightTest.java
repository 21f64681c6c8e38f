/*
 * Checks that SearchKeywordHelper colours matches of the stored query and of server-supplied
 * fields with ForegroundColorSpans. The title's text must stay unchanged, including angle brackets
 * and ampersands. A title with no matches comes back as a plain String. The coloured helper reads
 * back the text under each span and asserts its colour.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.common.SearchKeywordHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHighlightTest {

    /**
     * Returns the text each ForegroundColorSpan covers, in the order getSpans yields them. The
     * Spanned cast throws on an unhighlighted result, so only call this on titles that have
     * matches.
     */
    private static List<String> coloured(CharSequence text) {
        Spanned spanned = (Spanned) text;
        List<String> parts = new ArrayList<>();
        for (ForegroundColorSpan span : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(0xFF00A9FF, span.getForegroundColor());
            parts.add(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        }
        return parts;
    }

    @Test
    public void theStoredQueryAndTheServersFieldsAreColouredInTheTitle() {
        SearchKeywordHelper.getInstance().setQuery("apple");
        CharSequence title = SearchKeywordHelper.highlight("red apple pie", List.of("pie", "apple"));
        assertEquals("red apple pie", title.toString());
        assertEquals(List.of("apple", "pie"), coloured(title));
    }

    @Test
    public void angleBracketsAndAmpersandsInAMatchedTitleAreKept() {
        // A null field list is accepted, and the HTML-like text is kept literally rather than
        // parsed as markup.
        CharSequence title = SearchKeywordHelper.buildHighlightedText("<b>Tom & Jerry</b> apple", "apple", null);
        assertEquals("<b>Tom & Jerry</b> apple", title.toString());
        assertEquals(List.of("apple"), coloured(title));
    }

    @Test
    public void aTitleWithoutMatchesStaysPlainText() {
        CharSequence title = SearchKeywordHelper.buildHighlightedText("a <b> c", "x", List.of("y"));
        assertTrue(title instanceof String);
        assertEquals("a <b> c", title);
    }
}
