/*
 * Drives RecommendListModule.applyRecommendModel with a refresh that holds eight top articles and
 * two recommended rows. It then reads the module's dataList directly. The recommended rows must
 * survive, in order, behind the top articles, and the listener's onDataReady must fire.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendListModuleTest {

    /**
     * Only type 1 rows get an ArticleModel, so the top rows are articles and the type 5 rows carry
     * none.
     */
    private static RecommendItemModel row(String uuid, int dataType) {
        RecommendItemModel item = new RecommendItemModel();
        item.setDataEntityUuid(uuid);
        item.setDataType(dataType);
        if (dataType == 1) {
            item.setArticle(new ArticleModel());
        }
        return item;
    }

    @Test
    public void aRefreshWithEightTopArticlesKeepsTheRecommendedRows() {
        List<RecommendItemModel> top = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            top.add(row("top" + i, 1));
        }
        RecommendDataModel model = new RecommendDataModel();
        model.setTopList(top);
        model.setRecommendList(new ArrayList<>(List.of(row("list0", 5), row("list1", 5))));
        // A one-element array lets the anonymous listener record the callback, because a captured
        // local must be effectively final.
        boolean[] ready = {false};
        RecommendListModule module = new RecommendListModule();
        module.setListener(new RecommendListModule.RecommendListener() {
            @Override public void onRequestStart() { }
            @Override public void onDataChanged() { }
            @Override public void onDataReady() { ready[0] = true; }
        });

        module.applyRecommendModel(model, true);

        // The eight top articles make two groups of four, followed by the two recommended rows.
        assertEquals(4, module.dataList.size());
        // Indexes 2 and 3 come after the two top groups at 0 and 1, so the recommended rows keep
        // their order.
        assertEquals("list0", module.dataList.get(2).getData().getDataEntityUuid());
        assertEquals("list1", module.dataList.get(3).getData().getDataEntityUuid());
        assertTrue(ready[0]);
    }
}
