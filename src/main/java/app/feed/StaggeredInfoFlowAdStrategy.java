/*
 * Inserts placeholder ad items into each page of a staggered feed list, then reports the ad
 * configs near the visible window. injectAds places a first ad at the 1-based firstAdIndex and
 * then one after every adInterval normal items, handing each insertion to insertAdAt. The streak
 * counter, the running item total and the finished flag persist across calls, so spacing and
 * positions carry on from page to page until clear() resets them. getAdConfigsInRange reads back
 * the configs attached to the inserted items.
 */
package app.feed;

import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.util.UserSession;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.random.Random;

import app.util5.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StaggeredInfoFlowAdStrategy implements InfoFlowAdStrategy {
    public int adInterval; // 间隔多少个普通item插入一个广告，0 表示不插广告
    public int firstAdIndex; // 首个广告插入位置（从 1 开始），不大于 0 时按间隔插入
    /**
     * Group id written into each generated InfoFlowAdConfig and used as the prefix of its ad id.
     */
    public @Nullable
    String groupId;
    public @NotNull
    String pageId; // 广告填充的页面 id
    public @Nullable
    String firstAdTag; // styleType 为 -10001 的广告位 id
    public @Nullable
    String secondAdTag; // styleType 为 -10002 的广告位 id
    public @NotNull
    List<Integer> styleTypes; // 广告样式
    /**
     * Persists across injectAds calls, so ad spacing carries over from one page to the next.
     */
    public int normalItemStreak = 0; // 普通 item 连续计数
    /**
     * Grows by the list size, ads included, after each injection, so ad positions number the whole
     * feed and not one page.
     */
    public int totalItemCount = 0; // 总 items 总数（包含广告）
    public boolean finished; // 是否已插入过广告


    public StaggeredInfoFlowAdStrategy(int adInterval, int firstAdIndex, @Nullable String groupId,
                                       @NotNull String pageId,
                                       @Nullable String firstAdTag,
                                       @Nullable String secondAdTag,
                                       boolean finished) {
        this.adInterval = adInterval;
        this.firstAdIndex = firstAdIndex;
        this.groupId = groupId;
        this.pageId = pageId;
        this.firstAdTag = firstAdTag;
        this.secondAdTag = secondAdTag;
        this.finished = finished;
        // 两种广告 item 的 styleType
        styleTypes = new ArrayList<>();
        // insertAdAt draws from this full list, not the per-call one, when both tags are usable.
        styleTypes.add(-10001);
        styleTypes.add(-10002);
    }

    @Override
    public void setPageId(@NotNull String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    @Override
    public void setFirstAdIndex(int firstAdIndex) {
        this.firstAdIndex = firstAdIndex;
    }

    @Nullable
    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void setFirstAdTag(@Nullable String firstAdTag) {
        this.firstAdTag = firstAdTag;
    }

    @Override
    public void setSecondAdTag(@Nullable String secondAdTag) {
        this.secondAdTag = secondAdTag;
    }

    @Override
    @Nullable
    public String getSecondAdTag() {
        return secondAdTag;
    }

    @Override
    @Nullable
    public String getFirstAdTag() {
        return firstAdTag;
    }

    @NotNull
    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public int getAdInterval() {
        return adInterval;
    }

    @Override
    public int getFirstAdIndex() {
        return firstAdIndex;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void clear() {
        // Only running state is reset; interval, first index, tags and ids stay, so the next
        // injectAds places an ad at firstAdIndex again and positions restart from 1.
        this.normalItemStreak = 0;
        this.totalItemCount = 0;
        setFinished(false);
    }

    @Override
    @Nullable
    public List<InfoFlowAdConfig> getAdConfigsInRange(int firstVisibleItem, int lastVisibleItem, @Nullable List<WaterfallStreamItemModel> data) {
        // Null or empty data gives null, whereas data with no matching ads gives an empty list.
        if (data == null || data.isEmpty()) {
            return null;
        }
        // The range is inclusive at both ends, so visible items 3 to 7 collect ads at indices 3
        // through 9; every item is scanned, but only the two ad style types count.
        List<InfoFlowAdConfig> adConfigs = new ArrayList<>();
        // 后推 2 个 item
        lastVisibleItem += 2;
        int dataSize = data.size();
        for (int i = 0; i < dataSize; i++) {
            WaterfallStreamItemModel entity = data.get(i);
            if (entity.getStyleType() == -10001 || entity.getStyleType() == -10002) {
                InfoFlowAdConfig adConfig = entity.getStaggeredAdConfig();
                if (adConfig != null && adConfig.getRetryCount() == 4) { // 重试次数为 4 的广告跳过
                    continue;
                }
                adConfig = entity.getStaggeredAdConfig();
                if (adConfig != null && i >= firstVisibleItem && i <= lastVisibleItem) {
                    adConfigs.add(adConfig);
                }
            }
        }
        return adConfigs;
    }

    @Override
    public @NotNull List<WaterfallStreamItemModel> injectAds(@Nullable Integer componentGroupKey, @Nullable String checkedId, @Nullable SensorsData sensorsData, @NotNull List<WaterfallStreamItemModel> list) {
        // newList aliases the caller's list, so ads go into that list in place and the same object
        // is returned.
        List<WaterfallStreamItemModel> newList = list;
        List<Integer> styleTypes = new ArrayList<>();
        String firstAdTag = getFirstAdTag();
        // A tag counts only when it is non-null and non-empty; each usable tag enables its style
        // type for this call.
        if (firstAdTag != null && (firstAdTag.length() > 0 ? firstAdTag : null) != null) {
            styleTypes.add(-10001);
        }
        String secondAdTag = getSecondAdTag();
        if (secondAdTag != null && (secondAdTag.length() > 0 ? secondAdTag : null) != null) {
            styleTypes.add(-10002);
        }
        // With interval 0 or no usable tag, the list comes back unchanged and totalItemCount does
        // not grow.
        if (getAdInterval() != 0 && !styleTypes.isEmpty()) {
            int idx = 0;
            // size() is re-read on each pass, so inserted ads are visited too and reset the
            // streak.
            while (idx < newList.size()) {
                // Until the first ad is placed, items don't count toward the streak; if
                // firstAdIndex exceeds the list length, this page gets no ad and the check repeats
                // on the next page.
                if (getFirstAdIndex() > 0 && !isFinished()) {
                    // Example: firstAdIndex 3 inserts at index 2, making the ad the third item;
                    // the shifted original item is visited next and starts the streak at 1.
                    if (idx + 1 == getFirstAdIndex()) {
                        insertAdAt(newList, styleTypes, idx, componentGroupKey, checkedId, sensorsData);
                    }
                } else {
                    // 达到配置的首次广告位索引后，才允许插入广告位
                    int styleType = newList.get(idx).getStyleType();

                    // 广告 item 重置普通 item 计数
                    if (styleType == -10002 || styleType == -10001) {
                        normalItemStreak = 0;
                    } else {
                        normalItemStreak++;
                        // Example: interval 4, after a first ad at index 2, counts the items at
                        // indices 3 to 6 and inserts at 7; that ad then resets the streak.
                        if (normalItemStreak == getAdInterval()) { // 已达到配置的间隔数
                            insertAdAt(newList, styleTypes, idx + 1, componentGroupKey, checkedId, sensorsData);
                        }
                    }
                }
                idx++;
            }

            totalItemCount += newList.size();
        }

        return newList;
    }

    public final void insertAdAt(List<WaterfallStreamItemModel> list, List<Integer> styleTypes, int index, Integer componentGroupKey,
                            String checkedId, SensorsData sensorsVerify) {
        // 只有一种可用样式时直接使用它
        int styleType = styleTypes.size() == 1 ? styleTypes.get(0) : ((Number) CollectionsKt.shuffled(this.styleTypes).get(0)).intValue();
        // With two styles, shuffled returns a reordered copy of this.styleTypes, and its first
        // element picks either type at random; any type other than -10001 takes the second tag.
        String adTag = styleType == -10001 ? getFirstAdTag() : getSecondAdTag();
        // Positions are 1-based across the feed: after 20 items on earlier pages, index 4 gives 20
        // + 4 + 1 = 25.
        int position = totalItemCount + index + 1;
        // The ad id joins group id, tag, position and the current time in milliseconds with
        // underscores, so a null group id or tag appears as the text null; a null
        // componentGroupKey or checkedId becomes "-1".
        InfoFlowAdConfig adConfig = new InfoFlowAdConfig(getGroupId(), adTag,
                getGroupId() + "_" + adTag + "_" + position + "_" + System.currentTimeMillis(), getPageId(), false,
                "-1", String.valueOf(position), componentGroupKey == null ? "-1" : String.valueOf(componentGroupKey),
                checkedId == null ? "-1" : checkedId, 18, sensorsVerify);
        WaterfallStreamItemModel model = new WaterfallStreamItemModel(-1L, styleType, "", "", "", "", 0, null, null,
                null, -1, null, null, null, checkedId != null ? checkedId : "-1",
                componentGroupKey != null ? componentGroupKey.intValue() : -1, null, null, null, "");
        model.setStaggeredAdConfig(adConfig);
        model.setAdGuideStyle(randomAdGuideStyle());
        // An index equal to the size, as when the streak completes on the last item, appends at
        // the end; both branches set finished.
        if (index < list.size()) {
            Logger2.log("StaggeredInfoFlowStrategy", "\u7011\u5e03\u6d41\u5e7f\u544a\u63d2\u5165\u4f4d\u7f6e\uff1a" + index);
            list.add(index, model);
            setFinished(true);
        } else {
            Logger2.log("StaggeredInfoFlowStrategy",
                    "\u7011\u5e03\u6d41\u5e7f\u544a\u63d2\u5165\u4f4d\u7f6e\uff1a" + list.size());
            list.add(model);
            setFinished(true);
        }
    }

    /**
     * 随机引导样式：未登录时为 1，已登录时随机为 1 或 2
     */
    public final int randomAdGuideStyle() {
        boolean isLogin = UserSession.isLoggedIn();
        // 未登录
        if (!isLogin) {
            return 1;
        }
        // nextInt(2) yields 0 or 1, mapped to 2 and 1, so each style has about even odds.
        int randomIndex = Random.Default.nextInt(2);
        return (randomIndex == 1 ? 1 : 2);
    }

}
