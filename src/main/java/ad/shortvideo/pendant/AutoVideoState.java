/*
 * Holds the mutable state for an auto-playing list of short videos: the ordered videoList, the
 * current, next and previous picks as both items and id strings, index and progress counters, and
 * per-uuid detail and played/watched sets. Fields are public and also have plain getters and
 * setters, so callers may use either, and the class keeps no link between related fields. The only
 * logic is lookup by uuid or by position over videoList. Every int and long counter starts at -1
 * as an unset marker, except playIndex, which starts at 0.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import app.util5.NumberUtils2;

import com.veldato.maiduidui.http.model.AutoVideoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoVideoState {
    /**
     * Defaults to false, so auto play stays off until a caller turns it on.
     */
    public boolean autoPlayEnabled;

    public int selectedIndex = -1;
    /**
     * The reference is final, so callers change the contents in place through getVideoList instead
     * of replacing the list; the lookups below scan it in order.
     */
    @NotNull
    public final ArrayList<AutoVideoItem> videoList = new ArrayList<>();
    @NotNull
    public final Map<String, ShortVideoPendant> vodDetailMap = new LinkedHashMap<>();
    @Nullable
    public AutoVideoItem nextVideo;
    public int pageIndex = -1;
    public int playIndex;
    @Nullable
    public AutoVideoItem currentVideo;
    public int pendingIndex = -1;
    @Nullable
    public String currentVideoId;
    @NotNull
    public final Set<String> watchedUuids = new LinkedHashSet<>();
    @Nullable
    public String nextVideoId;
    public int progress = -1;
    @Nullable
    public String previousVideoId;
    public long lastTime = -1L;

    public final boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public final void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NotNull
    public final ArrayList<AutoVideoItem> getVideoList() {
        return videoList;
    }

    public final int getVideoCount() {
        return videoList.size();
    }

    /**
     * Linear scan that returns the first position whose uuid matches. It returns -1 when the list
     * is empty, when uuid is null or empty, or when nothing matches; with uuids [a, b, a], looking
     * up a gives 0.
     */
    public final int indexOfVideo(@Nullable String uuid) {
        if (videoList.isEmpty() || TextUtils.isEmpty(uuid)) {
            return -1;
        }
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(uuid, videoList.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public final AutoVideoItem getVideoAt(int index) {
        // Out-of-range indexes, as judged by NumberUtils2.isValidIndex, yield null instead of
        // throwing.
        if (NumberUtils2.isValidIndex(index, videoList)) {
            return videoList.get(index);
        }
        return null;
    }

    /**
     * Same scan as indexOfVideo but returns the item itself; null covers the empty list, an empty
     * uuid and no match alike.
     */
    @Nullable
    public final AutoVideoItem findVideo(@Nullable String uuid) {
        if (videoList.isEmpty() || TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (AutoVideoItem item : videoList) {
            if (TextUtils.equals(item.getUuid(), uuid)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public final AutoVideoItem getNextVideo() {
        return nextVideo;
    }

    public final void setNextVideo(@Nullable AutoVideoItem nextVideo) {
        this.nextVideo = nextVideo;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPlayIndex() {
        return playIndex;
    }

    public final void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    @Nullable
    public final AutoVideoItem getCurrentVideo() {
        return currentVideo;
    }

    @Nullable
    public final String getCurrentVideoUuid() {
        // Derived from currentVideo on each call; nothing here keeps it equal to the separately
        // stored currentVideoId string.
        return currentVideo != null ? currentVideo.getUuid() : null;
    }

    public final void setCurrentVideo(@Nullable AutoVideoItem currentVideo) {
        this.currentVideo = currentVideo;
    }

    public final int getPendingIndex() {
        return pendingIndex;
    }

    public final void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    @Nullable
    public final String getCurrentVideoId() {
        return currentVideoId;
    }

    public final void setCurrentVideoId(@Nullable String currentVideoId) {
        this.currentVideoId = currentVideoId;
    }

    @NotNull
    public final Map<String, ShortVideoPendant> getVodDetailMap() {
        return vodDetailMap;
    }

    @Nullable
    public final ShortVideoPendant getVodDetail(@NotNull String vodUuid) {
        // A null vodUuid is rejected with an exception by the Kotlin parameter check before the
        // map is read; an unknown uuid returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vodUuid, "vodUuid");
        return vodDetailMap.get(vodUuid);
    }

    @NotNull
    public final Set<String> getPlayedUuids() {
        return playedUuids;
    }

    /**
     * Declared after its getter, which works because instance fields are initialized before any
     * method can run; this set is separate from watchedUuids.
     */
    @NotNull
    public final Set<String> playedUuids = new LinkedHashSet<>();

    public final boolean isCoverHidden() {
        // Constant result; no field backs it.
        return false;
    }

    @NotNull
    public final Set<String> getWatchedUuids() {
        return watchedUuids;
    }

    @Nullable
    public final String getNextVideoId() {
        return nextVideoId;
    }

    public final void setNextVideoId(@Nullable String nextVideoId) {
        this.nextVideoId = nextVideoId;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    @Nullable
    public final String getPreviousVideoId() {
        return previousVideoId;
    }

    public final void setPreviousVideoId(@Nullable String previousVideoId) {
        this.previousVideoId = previousVideoId;
    }

    public final long getLastTime() {
        return lastTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final void resetLastTime() {
        // Restores the same -1 unset marker that lastTime starts with.
        lastTime = -1;
    }
}
