/*
 * Controls the ad view inside an episode-list host; every call names the host it attaches,
 * detaches, checks or refreshes, and none accepts null.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost;

import org.jetbrains.annotations.NotNull;

public interface EpisodeListAdViewController {
    void attach(@NotNull IEpisodeListInnerAdViewHost adViewHost);

    void detach(@NotNull IEpisodeListInnerAdViewHost adViewHost);

    boolean isAttached(@NotNull IEpisodeListInnerAdViewHost adViewHost);

    void refresh(@NotNull IEpisodeListInnerAdViewHost adViewHost);

}
