/*
 * Exercises VideoPlayDataWrapper.updateVideoEpisodeSubjectModel with theme adverts built from
 * JSON. The theme helper turns video ids into a VideoEpisodeSubjectModel through Gson and wraps it
 * in an advert item. The test passes two such themes and the playing video's id, then inspects
 * which themes the wrapper kept and what each still lists.
 */
package com.veldato.maiduidui.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayDataWrapperTest {

    /**
     * Builds the vodList JSON by hand with one object per id, each with the same sideImage, so an
     * id holding a quote or backslash would break the JSON.
     */
    private static AdvertModel.AdvertsItemModel theme(String... vodUuids) {
        StringBuilder vods = new StringBuilder();
        for (String uuid : vodUuids) {
            // A comma goes before every entry but the first, so ids a and b give two objects
            // joined by one comma.
            if (vods.length() > 0) vods.append(',');
            vods.append("{\"vodUuid\":\"").append(uuid).append("\",\"sideImage\":\"s.png\"}");
        }
        VideoEpisodeSubjectModel subject = new Gson().fromJson(
                "{\"vodThemeVo\":{\"deliveryStyle\":0,\"vodList\":[" + vods + "]}}", VideoEpisodeSubjectModel.class);
        AdvertModel.AdvertsItemModel item = new AdvertModel.AdvertsItemModel();
        item.setMaterialObject(subject);
        return item;
    }

    @Test
    public void aThemeKeepsTheVideosOfAnEarlierSkippedTheme() {
        List<AdvertModel.AdvertsItemModel> themes = new ArrayList<>();
        // Holds the playing video, so only two are left and the theme is skipped.
        themes.add(theme("a", "b", "playing"));
        themes.add(theme("a", "b", "c"));
        VideoPlayDataWrapper wrapper = new VideoPlayDataWrapper(VideoPlayDataWrapper.TYPE_VOD);

        wrapper.updateVideoEpisodeSubjectModel(themes, "r1", "playing");

        // Only one theme is kept, which is the second one.
        assertEquals(1, wrapper.getEpisodeSubjectModels().size());
        // The kept theme still lists all three of its videos, a, b and c, although a and b also
        // appeared in the skipped theme.
        assertEquals(3, wrapper.getEpisodeSubjectModels().get(0).getVideoEpisodeSubjectModel().getVodThemeVo().getVodList().size());
    }
}
