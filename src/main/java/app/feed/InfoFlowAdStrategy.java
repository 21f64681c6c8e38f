/*
 * Contract for a feed ad placer: it holds settings for page, group, two ad tags, ad spacing and
 * first ad index, plus a finished flag. It offers two operations, inserting ad items into a list
 * and collecting ad configs around a visible index range, and clear() resets state kept between
 * pages.
 */
package app.feed;

import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdStrategy {

    void setPageId(@NotNull String pageId);

    void setAdInterval(int adInterval);

    void setFirstAdIndex(int firstAdIndex);

    @Nullable
    String getGroupId();

    void setGroupId(@Nullable String groupId);

    void setFirstAdTag(@Nullable String firstAdTag);

    void setSecondAdTag(@Nullable String secondAdTag);

    @Nullable
    String getSecondAdTag();

    @Nullable
    String getFirstAdTag();

    @NotNull
    String getPageId();

    int getAdInterval();

    int getFirstAdIndex();

    boolean isFinished();

    void setFinished(boolean finished);

    void clear();

    /**
     * May return null, unlike injectAds, which is declared never to return null.
     */
    @Nullable
    List<InfoFlowAdConfig> getAdConfigsInRange(int firstVisibleItem, int lastVisibleItem, @Nullable List<WaterfallStreamItemModel> data);

    @NotNull
    List<WaterfallStreamItemModel> injectAds(@Nullable Integer componentGroupKey, @Nullable String checkedId, @Nullable SensorsData sensorsVerify, @NotNull List<WaterfallStreamItemModel> list);
}
