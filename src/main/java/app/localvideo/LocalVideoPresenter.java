/*
 * Links the local video screen to playback by resolving an episode's local play URL asynchronously
 * and handing it to a callback; its lifecycle hooks do nothing.
 */
package app.localvideo;

import ad.reward.ItemCallback;

import android.os.Bundle;

import app.account.LifecycleListener;
import app.common.EpisodeDownloadUtil;

import com.veldato.maiduidui.activity.LocalVideoViewActivity;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalVideoPresenter implements LifecycleListener {
    @NotNull
    public final LocalVideoViewActivity activity;

    public LocalVideoPresenter(@NotNull LocalVideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to EpisodeDownloadUtil with the flag true; the URL arrives through callback, not
     * as a return value.
     */
    public final void loadPlayUrl(@NotNull VideoEpisode videoEpisode,
                                  @NotNull ItemCallback<String> callback) {
        EpisodeDownloadUtil.resolveLocalUrlAsync(videoEpisode, true, callback);
    }

    @NotNull
    public final LocalVideoViewActivity getActivity() {
        return activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }
}
