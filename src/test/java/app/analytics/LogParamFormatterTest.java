/*
 * Checks how LogParamFormatter joins the fields marked with MddLogFormatParam into comma-separated
 * text in index order.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veldato.maiduidui.log.annotation.MddLogFormatParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogParamFormatterTest {

    /**
     * The fields have indexes 0, 1 and 2, so the output has three slots.
     */
    static class Row {
        @MddLogFormatParam(index = 0)
        String first;
        @MddLogFormatParam(index = 1)
        String second;
        @MddLogFormatParam(index = 2)
        Integer third;
    }

    /**
     * The indexes 0, 2 and 4 leave gaps. The output must still be "a,b,c", with no empty slots for
     * 1 and 3.
     */
    static class Spaced {
        @MddLogFormatParam(index = 0)
        String first = "a";
        @MddLogFormatParam(index = 2)
        String second = "b";
        @MddLogFormatParam(index = 4)
        String third = "c";
    }

    @Test
    public void anEmptyFirstValueKeepsItsPosition() {
        Row row = new Row();
        row.first = "";
        row.second = "b";
        row.third = null;
        // The empty string keeps its slot, so the text starts with a comma; the null Integer comes
        // out as -1.
        assertEquals(",b,-1", new LogParamFormatter().formatParams(row, Row.class));
    }

    @Test
    public void indexesZeroTwoFourAreStillFormatted() {
        assertEquals("a,b,c", new LogParamFormatter().formatParams(new Spaced(), Spaced.class));
    }
}
