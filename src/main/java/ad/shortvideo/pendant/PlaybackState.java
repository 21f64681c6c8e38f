/*
 * Mutable holder for one player's state: the current episode and its index, play and completion
 * flags, resolution, bitrate list, source URL, speed, and the episode list of the current drama.
 * Setters and getters give plain field access with no checks or side effects, so callers must keep
 * currentEpisode, currentIndex and the list consistent themselves. Lookup helpers search episodes
 * by episode number or uuid. They return null or -1 when the list is null, the key is rejected, or
 * no entry matches.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util5.NumberUtils2;

public final class PlaybackState {
    @Nullable public VideoEpisode currentEpisode;
    public boolean playing;
    public boolean completed;
    @Nullable public String resolution;
    public boolean autoPlay = true;
    @Nullable public String dramaId;
    /**
     * selectedIndex, pendingIndex and currentIndex start at -1 and change only through their
     * setters; nothing here ties them to the episodes list.
     */
    public int selectedIndex = -1;
    public int pendingIndex = -1;
    @Nullable public VideoContentModel contentModel;
    @Nullable public List<VideoEpisode> episodes;
    @Nullable public String videoId;

    public int currentIndex = -1;
    @Nullable public List<? extends MddBitrateModel> bitrates;
    @Nullable public String sourceUrl;
    /**
     * Starts at 1.0f; setSpeed stores any value, including zero or negative.
     */
    public float speed = 1.0f;
    public boolean multiRateOpen;

    public final int getEpisodeCount() {
        List<VideoEpisode> current = episodes;
        return current != null ? current.size() : 0;
    }

    @Nullable
    public final VideoEpisode getEpisodeAt(int index) {
        // Returns null when isValidIndex rejects index or episodes is null, so callers need no
        // bounds check of their own.
        return NumberUtils2.isValidIndex(index, episodes) && episodes != null ? episodes.get(index) : null;
    }

    @org.jetbrains.annotations.Nullable
    public final String getDramaId() {
        return dramaId;
    }

    @Nullable
    public final String getVideoId() {
        return videoId;
    }

    @Nullable
    public final VideoContentModel getContentModel() {
        return contentModel;
    }

    @Nullable
    public final VideoEpisode getCurrentEpisode() {
        return currentEpisode;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final boolean isCompleted() {
        return completed;
    }

    @Nullable
    public final String getResolution() {
        return resolution;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getPendingIndex() {
        return pendingIndex;
    }

    @Nullable
    public final List<VideoEpisode> getEpisodes() {
        return episodes;
    }

    @Nullable
    public final List<MddBitrateModel> getBitrates() {
        // Casts the stored wildcard list without copying, so the caller gets the same list object
        // that setBitrates stored.
        return (List<MddBitrateModel>) bitrates;
    }

    @Nullable
    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final float getSpeed() {
        return speed;
    }

    public final boolean isMultiRateOpen() {
        return multiRateOpen;
    }

    public final void setMultiRateOpen(boolean b) {
        multiRateOpen = b;
    }

    @Nullable
    public final VideoEpisode findEpisodeByNum(int episodeNum) {
        // Zero and negative numbers never match; the scan returns the first non-null episode whose
        // getNum equals episodeNum, so with duplicate numbers later entries are unreachable.
        if (episodeNum <= 0){
            return null;
        }

        if (this.episodes != null){
            for (VideoEpisode episode: this.episodes){
                if (episode != null && episodeNum == episode.getNum()){
                    return episode;
                }
            }
        }

        return null;
    }

    /**
     * 通过 episodeNum 获取剧集在数组中的真实 position（index）
     * */
    public final int indexOfNum(int episodeCard) {
        if (episodeCard <= 0){
            return -1;
        }

        // Scans by position so the result is a list index usable with getEpisodeAt; for episodes
        // numbered 1 to N in order, episode 3 gives index 2.
        int maxEpisodeCard = getEpisodeCount();
        if (maxEpisodeCard <= 0){
            return -1;
        }

        for (int i = 0; i < maxEpisodeCard; i++) {
            VideoEpisode t = this.episodes != null ? this.episodes.get(i) : null;
            if (t != null && t.getNum() == episodeCard){
                return i;
            }
        }
        return -1;
    }

    // === episodes UUID 相关工具 ===
    @Nullable
    public final VideoEpisode findEpisodeByUuid(@Nullable String uuid) {
        // A null or empty uuid returns null at once; null entries compare as a null uuid, which
        // never equals a non-empty one.
        if (TextUtils.isEmpty(uuid)) return null;
        if (episodes != null){
            for (int i = 0; i < episodes.size(); i++) {
                VideoEpisode t = episodes.get(i);
                if (TextUtils.equals(uuid, t != null ? t.getUuid() : null)) return t;
            }
        }
        return null;
    }

    public final int indexOfUuid(@Nullable String uuid) {
        // Unlike findEpisodeByUuid, a null or empty uuid is not rejected here: TextUtils.equals
        // treats two nulls as equal, so a null uuid matches the first null entry or the first
        // entry whose uuid is null.
        final int n = getEpisodeCount();
        if (n <= 0) return -1;
        for (int i = 0; i < n; i++) {
            String u = episodes != null && episodes.get(i) != null ? episodes.get(i).getUuid(): null;
            if (TextUtils.equals(u, uuid)) return i;
        }
        return -1;
    }

    @Nullable
    public final VideoEpisode nextEpisodeByUuid(@Nullable String uuid) {
        if (TextUtils.isEmpty(uuid)) return null;
        // found flips on the first match and the next iteration returns that element, which can
        // itself be null; a match on the last element, or no match at all, yields null. Example:
        // uuids [a, b, c] with b returns c.
        boolean found = false;
        if (episodes != null){
            for (int i = 0; i < episodes.size(); i++) {
                VideoEpisode v = episodes.get(i);
                if (found) return v;
                if (TextUtils.equals(uuid, v != null ? v.getUuid() : null)) {
                    found = true;
                }
            }
        }
        return null;
    }

    public final void setCompleted(boolean b) {
        completed = b;
    }

    public final void setCurrentEpisode(@Nullable VideoEpisode v) {
        currentEpisode = v;
    }

    public final void setCurrentIndex(int m) {
        currentIndex = m;
    }

    public final void setPlaying(boolean b) {
        playing = b;
    }

    public final void setBitrates(@Nullable List<? extends MddBitrateModel> list) {
        bitrates = list;
    }

    public final void setResolution(@Nullable String s) {
        resolution = s;
    }

    public final void setSourceUrl(@Nullable String u) {
        sourceUrl = u;
    }

    public final void setAutoPlay(boolean b) {
        autoPlay = b;
    }

    public final void setContentModel(@Nullable VideoContentModel videoContentModel) {
        contentModel = videoContentModel;
    }

    public final void setDramaId(@Nullable String s) {
        dramaId = s;
    }

    public final void setEpisodes(@Nullable List<VideoEpisode> list) {
        episodes = list;
    }

    public final void setPendingIndex(int i) {
        pendingIndex = i;
    }

    public final void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public final void setSpeed(float f) {
        speed = f;
    }

    public final void setVideoId(@Nullable String s) {
        videoId = s;
    }
}
