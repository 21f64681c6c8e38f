/*
 * Checks SearchAllResultBeanFactory.createBeans when the search result is one module marked exact
 * and a top internal ad is also present. The module holds a single video. The test passes the
 * module list and the ad to the factory, then scans every row the factory returns.
 */
package com.veldato.maiduidui.model;

import static org.junit.Assert.assertFalse;

import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.shortvideo.pendant.SearchTopInternalAdBean;

@RunWith(RobolectricTestRunner.class)
public class SearchAllResultBeanFactoryTest {

    @Test
    public void anExactResultBelowTheTopAdShowsNoTipsRow() {
        VideoContentModel video = new VideoContentModel();
        video.setName("城市之光");
        List<VideoContentModel> videos = new ArrayList<>();
        videos.add(video);
        SearchResultModel exact = new SearchResultModel();
        // The module is typed 1 and named as a video module, and it carries the list with the
        // single video.
        exact.setType(1);
        exact.setTypeName("视频");
        exact.setIsExact(1);
        exact.setVodList(videos);
        List<SearchResultModel> modules = new ArrayList<>();
        modules.add(exact);
        // The ad is non-null, so this is the case where the exact result sits below a top ad.
        SearchTopInternalAdBean ad = new SearchTopInternalAdBean("ad1", false, "", "", 0, "", "", "-1", 0, 0, "-1", null, 0);

        List<TempSearchResultModel> rows = SearchAllResultBeanFactory.createBeans(modules, ad, false, "chengshi");

        // Each row is checked, so a row of type 210 at any position fails the test. An empty row
        // list passes.
        for (TempSearchResultModel row : rows) {
            assertFalse(row.getItemType() == 210);
        }
    }
}
