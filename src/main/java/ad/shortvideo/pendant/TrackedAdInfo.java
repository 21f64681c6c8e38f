/*
 * Adds mutable tracking state to the banner contract: whether the ad was tracked, with what id and
 * at what time.
 */
package ad.shortvideo.pendant;

import org.jetbrains.annotations.NotNull;

public interface TrackedAdInfo extends BannerAdInfo {

    long getTrackTime();

    @NotNull
    String getTrackId();

    boolean isTracked();

    void setTrackId(@NotNull String trackId);

    void setTrackTime(long trackTime);

    void setTracked(boolean tracked);
}
