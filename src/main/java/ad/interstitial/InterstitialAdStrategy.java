/*
 * Describes the state kept for one interstitial placement: its id and limits on count, interval
 * and global frequency. It also holds a shown count and last shown time, with isShowable to ask
 * whether an ad may run and recordShown to note a showing.
 */
package ad.interstitial;

import org.jetbrains.annotations.NotNull;

/**插屏广告投放策略*/
public interface InterstitialAdStrategy {

    /**广告位id*/
    void setPlacementId(@NotNull String placementId);
    @NotNull String getPlacementId();

    /**最大投放量*/
    void setMaxDisplayQuantity(int maxDisplayQuantity);
    int getMaxDisplayQuantity();


    int getDisplayedCount();
    void setDisplayedCount(int count);

    /**投放间隔*/
    void setDisplayInterval(long displayInterval);
    long getDisplayInterval();

    /**全局投放控制*/
    void setGlobalFrequencyControl(int globalFrequencyControl);
    int getGlobalFrequencyControl();

    void setLastShownTime(long lastShownTime);

    long getLastShownTime();

    /**
     * 当前广告是否可投放
     *
     */
    boolean isShowable();

    void recordShown();
}
