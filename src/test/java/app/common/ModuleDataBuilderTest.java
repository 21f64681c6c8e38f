/*
 * Feeds ModuleDataBuilder one module at a time, each with an entry list that ends in a null, and
 * checks the rows it builds. Counting items across all rows through videoCount shows that no real
 * entry is lost to the trailing null. The topic case also checks that the final partial row is
 * flagged as the last item.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Modules whose entry list ends with a null item keep their last partial row. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDataBuilderTest {

    /**
     * Each module gets a uuid built from its type and showTitle set to 1, so only the type and the
     * entry list differ between cases.
     */
    private static ModuleCategoryModel module(int type) {
        ModuleCategoryModel m = new ModuleCategoryModel();
        m.setUuid("m" + type);
        m.setModuleType(type);
        m.setShowTitle(1);
        return m;
    }

    /**
     * Returns n empty videos plus one trailing null, so the list size is n + 1.
     */
    private static List<VideoContentModel> videos(int n) {
        List<VideoContentModel> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new VideoContentModel());
        }
        list.add(null);
        return list;
    }

    /**
     * Sums content-list sizes over all rows, so every row passed in must carry a non-null content
     * list.
     */
    private static int videoCount(List<ModuleDataWrapper> rows) {
        int n = 0;
        for (ModuleDataWrapper row : rows) {
            n += row.getContentModelList().size();
        }
        return n;
    }

    @Test
    public void aTrailingNullItemDropsNoVideoOrTopic() {
        ModuleCategoryModel rowsOfThree = module(1);
        rowsOfThree.setPsVodModuleEntryList(videos(4));
        List<ModuleDataWrapper> rows = ModuleDataBuilder.buildModuleDataWrappers(Arrays.asList(rowsOfThree), 0, 0);
        // Four videos in rows of three give 3 + 1: two rows, the second one partial.
        assertEquals(2, rows.size());
        assertEquals(4, videoCount(rows));

        ModuleCategoryModel rowsOfTwo = module(2);
        rowsOfTwo.setPsVodModuleEntryList(videos(3));
        rows = ModuleDataBuilder.buildModuleDataWrappers(Arrays.asList(rowsOfTwo), 0, 0);
        // Three videos in rows of two give 2 + 1, again two rows.
        assertEquals(2, rows.size());
        assertEquals(3, videoCount(rows));

        ModuleCategoryModel topics = module(6);
        List<TopicInfoModel> topicList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            topicList.add(new TopicInfoModel());
        }
        topicList.add(null);
        topics.setPsTopicList(topicList);
        rows = ModuleDataBuilder.buildModuleDataWrappers(Arrays.asList(topics), 0, 0);
        // a title row (type 6 always shows one), then [1, 2], [3, 4], [5]
        assertEquals(4, rows.size());
        ModuleDataWrapper last = rows.get(3);
        assertEquals(1, last.getTopicInfoModelList().size());
        assertTrue(last.isItemLastPosition());
    }
}
