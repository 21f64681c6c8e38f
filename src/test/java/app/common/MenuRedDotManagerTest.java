/*
 * Fills the red-dot manager singleton with one day listing channels a, b and c. It then syncs
 * against a server day that lists only c. The case checked is two adjacent channels removed in one
 * pass, and the result must hold c alone.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.maiduidui.model.PreviewData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Syncing the red-dot list with the server's drops every channel the server no longer lists. */
@RunWith(RobolectricTestRunner.class)
public class MenuRedDotManagerTest {

    /**
     * Gson needs the TypeToken subclass to keep the List<PreviewData> element type at runtime.
     */
    private static List<PreviewData> days(String json) {
        return new Gson().fromJson(json, new TypeToken<List<PreviewData>>() {}.getType());
    }

    @Test
    public void twoGoneChannelsInARowAreBothRemoved() {
        MenuRedDotManager manager = MenuRedDotManager.getInstance();
        manager.setDataFromObject(days("[{\"date\":\"d1\",\"list\":["
                + "{\"uuid\":\"a\",\"dramaTrailerList\":[]},"
                + "{\"uuid\":\"b\",\"dramaTrailerList\":[]},"
                + "{\"uuid\":\"c\",\"dramaTrailerList\":[]}]}]"));
        manager.syncPreviewList(days("[{\"date\":\"d1\",\"list\":[{\"uuid\":\"c\",\"dramaTrailerList\":[]}]}]"));

        List<PreviewData.Chanel> left = manager.getPreviewList().get(0).getChanel();
        assertEquals(1, left.size());
        assertEquals("c", left.get(0).getUuid());
    }
}
