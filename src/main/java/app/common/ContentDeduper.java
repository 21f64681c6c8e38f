/*
 * Keeps one process-wide set of UUIDs that callers mark as shown, and filters content lists so
 * that items whose UUID is already in the set are dropped. The set is static, so every caller
 * shares it: markSeen, unmarkSeen and clearSeen change it, while filterUnseen and isSeen only read
 * it. Filtering removes only items whose UUIDs were marked before the call.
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

public class ContentDeduper {

    /**
     * Lives for the whole process until clearSeen runs; HashSet accepts null, so a null UUID is
     * stored and matched like any other key.
     */
    private static Set<String> seenUuids = new HashSet<>();

    /**
     * Marking the same UUID twice still leaves a single entry.
     */
    public static void markSeen(String uuid) {
        if (!seenUuids.contains(uuid)) {
            seenUuids.add(uuid);  // 记录已展示的 UUID
        }
    }

    /**
     * The type code picks the class the list is cast to, and the casts are unchecked, so elements
     * of another class fail with ClassCastException while the loop reads them. The result is a new
     * list in input order: for [a, b, c] with b marked, it returns [a, c]. A null list throws
     * NullPointerException for any known code.
     */
    public static <T> List<T> filterUnseen(int dataType, List<T> dataList) {
        List<T> filteredList = new ArrayList<>();

        switch (dataType) {
            // Codes 1, 3, 4, 12 and 13 all share the video model.
            case 1:
            case 3:
            case 4:
            case 12:
            case 13:
                for (VideoContentModel item : (List<VideoContentModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;
            case 2:
                for (ArticleModel item : (List<ArticleModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;
            case 5:
                for (ServiceInfoModel item : (List<ServiceInfoModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;

            case 6:
                for (TopicInfoModel item : (List<TopicInfoModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;

            case 7:
                for (PostModel item : (List<PostModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;
            case 8:
                for (FansListModel item : (List<FansListModel>) dataList) {
                    if (!seenUuids.contains(item.getUuid())) {
                        filteredList.add((T) item);
                    }
                }
                break;
            // Unknown codes return the caller's own list object, unfiltered and uncopied.
            default:
                return dataList;
        }
        return filteredList;
    }

    /**
     * After this, every item passes filterUnseen again.
     */
    public static void clearSeen() {
        seenUuids.clear();
    }

    // 检查某个uuid是否已经被展示过
    public static boolean isSeen(String uuid) {
        return seenUuids.contains(uuid);
    }

    // 从已展示的数据中删除特定的 ID
    public static void unmarkSeen(String uuid) {
        // Removing a UUID that was never marked changes nothing.
        seenUuids.remove(uuid);
    }
}
