/*
 * Tracks content uuids in one static HashSet shared by every caller and filters model lists
 * against it. markViewed, unmarkViewed and clearViewed change the set, and isViewed reads it.
 * filterUnviewed builds a new list without the marked items, casting each element to the model
 * class chosen by contType. The set lives only in memory, so it starts empty in each process.
 */
package app.common;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewedContentFilter {
    /**
     * HashSet accepts null, so markViewed(null) stores it and isViewed(null) then returns true.
     */
    public static Set<String> viewedUuids = new HashSet<>();

    public static void markViewed(String uuid) {
        // Set.add already ignores duplicates, so a uuid marked twice is still stored once and one
        // unmarkViewed call removes it.
        if (!viewedUuids.contains(uuid)) {
            viewedUuids.add(uuid);
        }
    }

    public static void unmarkViewed(String uuid) {
        viewedUuids.remove(uuid);
    }

    // Drops items whose uuid was marked viewed; the element type depends on contType
    public static <T> List<T> filterUnviewed(int contType, List<T> list) {
        List<T> result = new ArrayList<>();
        // contType picks the element class: 1, 3, 4, 12 and 13 are VideoContentModel, 2
        // ArticleModel, 5 ServiceInfoModel, 6 TopicInfoModel, 7 PostModel and 8 FansListModel; an
        // element of another class throws ClassCastException. For example, contType 7 with posts a
        // and b, where b's uuid was marked, yields [a], keeping the original order.
        switch (contType) {
            case 1:
            case 3:
            case 12:
            case 13:
                // A null list throws NullPointerException here for every known type, while an
                // empty list yields a new empty list.
                for (T item : list) {
                    VideoContentModel model = (VideoContentModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 6:
                for (T item : list) {
                    TopicInfoModel model = (TopicInfoModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 4:
                for (T item : list) {
                    VideoContentModel model = (VideoContentModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 8:
                for (T item : list) {
                    FansListModel model = (FansListModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 7:
                for (T item : list) {
                    PostModel model = (PostModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 5:
                for (T item : list) {
                    ServiceInfoModel model = (ServiceInfoModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            case 2:
                for (T item : list) {
                    ArticleModel model = (ArticleModel) item;
                    if (!viewedUuids.contains(model.getUuid())) {
                        result.add(item);
                    }
                }
                return result;
            default:
                // Unknown types return the caller's own list unfiltered, not a copy, so changes to
                // the result also show in the input.
                return list;
        }
    }

    public static boolean isViewed(String uuid) {
        return viewedUuids.contains(uuid);
    }

    public static void clearViewed() {
        viewedUuids.clear();
    }
}
