/*
 * Turns the shared PlaybackState into a flat list of row beans for a short drama, pairing the
 * drama's content model with each episode and a flag that says whether it is the last one. Callers
 * fill the state obtained from getShortDramaData, then call wrapperListData, then read getDatas.
 * The list is rebuilt in place, so a reference taken earlier sees the new rows. The uuid getters
 * read straight through to the playback state.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean;

import ad.shortvideo.pendant.PlaybackState;
import ad.shortvideo.pendant.RenderParams;

import app.common.EpisodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 短剧数据ViewModel
 */
public final class ShortDramaDataViewModel extends ViewModel {

    private final PlaybackState shortDramaData = new PlaybackState();
    private final List<ShortDramaItemWrapperBean> datas = new ArrayList<>();
    private final RenderParams vodRenderSize = new RenderParams();

    public final void wrapperListData() {
        // Clearing first means a missing content model or episode list leaves an empty list rather
        // than stale rows from the previous build.
        datas.clear();
        VideoContentModel videoContentModel = shortDramaData.getContentModel();
        if (videoContentModel == null) return;
        List<VideoEpisode> episodes = shortDramaData.getEpisodes();
        if (episodes == null) return;
        VideoEpisode lastVideoEpisode = null;
        // The final element is taken as is, before null entries are skipped, so it can itself be
        // null; for an empty list it stays null and the loop adds nothing.
        if (episodes.size() > 0) {
            lastVideoEpisode = episodes.get(episodes.size() - 1);
        }
        for (VideoEpisode videoEpisode : episodes) {
            // Null episodes are dropped, so the result can be shorter than the episode list.
            if (videoEpisode == null) continue;
            datas.add(new ShortDramaItemWrapperBean(videoContentModel, videoEpisode, EpisodeUtils.isLastEpisode(videoEpisode, lastVideoEpisode)));
        }
    }

    @NotNull
    public final List<ShortDramaItemWrapperBean> getDatas() {
        // Returns the live backing list, not a copy; it changes on the next wrapperListData call.
        return datas;
    }

    /**
     * 返回当前播放剧集的uuid
     *
     * @return episodeUuid
     */
    @Nullable
    public final String getEpisodeUuid() {
        VideoEpisode currentEpisode = shortDramaData.getCurrentEpisode();
        if (currentEpisode != null) {
            return currentEpisode.getUuid();
        }
        return null;
    }

    @NotNull
    public final PlaybackState getShortDramaData() {
        return shortDramaData;
    }

    @NotNull
    public final RenderParams getVodRenderSize() {
        return vodRenderSize;
    }

    @Nullable
    public final String getVodUuid() {
        return shortDramaData.getVideoId();
    }
}
