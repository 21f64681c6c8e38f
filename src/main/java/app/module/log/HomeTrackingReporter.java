/*
 * Builds and sends analytics events for the home recommendation feed: clicks, likes, shares,
 * follows, refreshes and item exposures. Most report methods read the tab context (category, tab
 * id, virtual and actual tab ids) that setTabLogInfo copies into public fields, so that call
 * should come before reporting. Each event goes through LogManager as two delimited strings: a
 * content-info string naming the item, and an action-info string holding tab id, position, style
 * and recommend meta. Vod clicks, vod exposures and vod likes are also written as structured
 * label/value/detail records. The exposure methods share the recommendStrings list and skip any
 * card whose recommend string is already in it.
 */
package app.module.log;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.common.ShareManager;
import app.reporter.PostLogger;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐流埋点上报
 */
public class HomeTrackingReporter extends ContextProvider {
    //运营日志对应首页tab的值
    public String logCategory;
    /**
     * Tab id copied from TabLogInfo by setTabLogInfo. It fills the second slot of every
     * action-info string and setTabId of the structured records.
     */
    public String sysTabUuid;
    //虚拟Tab id
    public String virtualTabUuid;
    //真实Tab id
    public String actualTabUuid;

    // 已曝光的推荐内容标识
    public List<String> recommendStrings = new ArrayList<>();

    // 首页Tab item实体
    public TabLogInfo tabLogInfo;

    /**
     * Leaves every tab field null. setTabLogInfo has to run before the report methods for events
     * to carry a category and tab ids.
     */
    public HomeTrackingReporter() {
        super();
    }

    /** 文章评论按钮点击。 */
    public void reportArticleCommentClick(int pos, ArticleModel article) {
        // Returns without logging when no article is given. The data source is not part of this
        // event.
        if (article == null) {
            return;
        }

        String itemInfo = article.getUuid();
        // Position is shifted to 1-based, so pos 0 is sent as 1. The category is fixed to
        // home_page rather than logCategory, as for the other comment-button, follow and share
        // events.
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos + 1, -1, -1, -1);

        LogManager.logEvent(MddApplication.getApp(), "home_page", "article_com_btn_click",
                itemInfo, contentSource);
    }

    /**
     * 文章点击
     */
    public void reportArticleClick(Context context, int pos, RecommendData recommendData, ArticleModel article) {
        // Both guards drop the event silently, so a click on an article whose recommendation has
        // no data is never reported.
        if (recommendData == null || recommendData.getData() == null) {
            return;
        }
        if (article == null) {
            return;
        }
        // Column id falls back to "-1" when the card has no theme. The same value fills both the
        // third and the fifth content slots.
        String columnUuid = "-1";
        if (recommendData.getData().getTheme() != null) {
            columnUuid = recommendData.getData().getTheme().getUuid();
        }

        String contentInfo = LogFormatter.joinStrings6(
                article.getUuid(), "-1", columnUuid, recommendData.getData().getDataSource(),
                columnUuid, "-1");

        // Nine slots: tab id second and 1-based position third. Sixth is the style code derived
        // from the article's show mode and redirect type. Seventh is the recommend meta, followed
        // by the virtual and actual tab ids.
        String join = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1",
                "-1", ActionCodes.codeFor(article.getShowModeEnum(), article.getRedirectType()),
                recommendData.getData().getMetaData(), virtualTabUuid, actualTabUuid);

        LogManager.logEvent(context, logCategory, "article_click", contentInfo, join);
    }

    /**
     * 触底刷新
     */
    public void reportBackRefresh() {
        // A refresh has no item, so every per-item slot is "-1" and only the tab ids are filled.
        String actionInfo = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, "-1", "-1", "-1",
                "-1", "-1", virtualTabUuid, actualTabUuid);

        LogManager.logEvent(MddApplication.getApp(), "home_page", "back_fresh", "-1", actionInfo);
    }

    /** 点播点击。 */
    public void reportVodClickWithLabel(
            int pos, RecommendData recommendData, VideoContentModel video) {
        // Each guard returns before anything is written, so bad input produces neither the event
        // nor the structured click record.
        if (video == null) {
            return;
        }
        if (recommendData == null) {
            return;
        }
        if (recommendData.getData() == null) {
            return;
        }

        // Content info keeps the video id first and the data source fourth, with every other slot
        // -1. reportVodClick fills theme ids in the same layout.
        String contentInfo = LogFormatter.joinObjects7(
                video.getUuid(), -1, -1,
                recommendData.getData().getDataSource(), -1,
                -1, -1);
        String actionInfo = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1", "-1",
                ActionCodes.STYLE_VOD,
                recommendData.getData().getMetaData(), virtualTabUuid, actualTabUuid);

        // Flat event first; the structured record below repeats the same tab, position, style and
        // meta values in typed form.
        LogManager.logEvent(MddApplication.getApp(), logCategory, "vod_click", contentInfo, actionInfo);

        // Label is built from the video uuid alone, without video index or vod type, and tagged
        // with the card's data source.
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), video.getUuid())
                .setContextSourceId(recommendData.getData().getDataSource());
        LogValueJsonData value = LogFormatter.createLogValue(getContext())
                .setTabId(sysTabUuid)
                .setSeq(pos + 1)
                .setStyle(ActionCodes.STYLE_VOD)
                .setRcmdId(recommendData.getData().getMetaData())
                .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
        LogDetailJsonData detail = LogFormatter.createLogDetail(getContext());
        // Structured record for the same click under the generic "click" action, still within
        // logCategory.
        LogManager.recordBaseLog(logCategory, "click", label, value, detail);

        // Click counter keyed by category and the same 1-based position used in the event.
        com.veldato.maiduidui.log.LogManager.INSTANCE.recordClick(getContext(), logCategory, pos + 1);
    }

    /**
     * Only a null recommendation stops the report. When its data is missing, meta and data source
     * default to "-1" and the event is still sent.
     */
    public void reportLiveClick(Context context, int pos, String currentLiveId, String memberUserInfoUuid, RecommendData recommendData) {
        if (recommendData == null) {
            return;
        }
        String meta = "-1";
        String dataSource = "-1";
        if (recommendData.getData() != null) {
            meta = recommendData.getData().getMetaData();
            dataSource = recommendData.getData().getDataSource();
        }
        // Content info is the live id, member id and data source, in that order.
        String info = LogFormatter.joinObjects3(currentLiveId, memberUserInfoUuid, dataSource);

        // Style slot is the fixed value 60, the same value the type-12 live_show branch of
        // reportItemExposure uses.
        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1", "-1",
                String.valueOf(60), meta, virtualTabUuid, actualTabUuid);

        LogManager.logEvent(context, logCategory, "live_click", info, contentSource);
    }

    /**
     * Produces the same live_click event, with the same slots and defaults, as reportLiveClick.
     */
    public void reportLiveClickAlt(Context context, int pos, String currentLiveId, String memberUserInfoUuid, RecommendData recommendData) {
        if (recommendData == null) {
            return;
        }
        String meta = "-1";
        String dataSource = "-1";
        if (recommendData.getData() != null) {
            meta = recommendData.getData().getMetaData();
            dataSource = recommendData.getData().getDataSource();
        }
        String info = LogFormatter.joinObjects3(currentLiveId, memberUserInfoUuid, dataSource);

        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1", "-1",
                String.valueOf(60), meta, virtualTabUuid, actualTabUuid);

        LogManager.logEvent(context, logCategory, "live_click", info, contentSource);
    }

    /**
     * The service is required. The first recommendation is optional and supplies meta and data
     * source, each defaulting to "-1" when it or its data is null.
     */
    public void reportMdaClick(Context context, String contentId, int contentFlag, ServiceInfoModel serviceInfoModel, int pos, RecommendData firstRecommendData) {
        if (serviceInfoModel == null) {
            return;
        }
        String meta = "-1";
        if (firstRecommendData != null && firstRecommendData.getData() != null) {
            meta = firstRecommendData.getData().getMetaData();
        }
        String actionInfo = LogFormatter.joinObjects3(contentId, serviceInfoModel.getServiceType(),
                firstRecommendData != null && firstRecommendData.getData() != null
                        ? firstRecommendData.getData().getDataSource() : "-1");
        // Seven slots with no virtual or actual tab ids. contentFlag + 1 takes the third slot and
        // pos goes unshifted in the fifth, with fixed -100 and 50 around it. The type-7 mda_show
        // branch uses the same layout, with a 1-based service index third and pos + 1 fifth.
        String join = LogFormatter.joinObjectsWithString(-1, sysTabUuid, contentFlag + 1, -100, pos,
                50, meta);
        LogManager.logEvent(context, logCategory, "mda_click", actionInfo, join);
    }

    /** 话题评论按钮点击。 */
    public void reportTopicCommentClick(RecommendData recommendDto, PostModel topic, int pos) {
        // recommendDto is only checked for null; nothing from it goes into the event.
        if (topic == null) {
            return;
        }
        if (recommendDto == null) {
            return;
        }
        String itemInfo = topic.getUuid();
        // Same layout as the article comment button: fixed 2 in the second slot and 1-based
        // position in the third.
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos + 1, -1, -1, -1);

        LogManager.logEvent(MddApplication.getApp(), "home_page", "topic_com_btn_click",
                itemInfo, contentSource);
    }

    /** 话题点击。 */
    public void reportTopicClick(Context context, int pos, RecommendData recommendData, PostModel topic) {
        // Missing recommendation data or topic drops the click silently.
        if (recommendData == null || recommendData.getData() == null) {
            return;
        }
        if (topic == null) {
            return;
        }

        // Content info is the topic id, content flag and data source, joined with the safe
        // three-string join. No style code is given, so the sixth action slot stays "-1".
        String contentInfo = LogFormatter.joinStringsSafe3(
                topic.getUuid(), topic.getContentFlag(),
                recommendData.getData().getDataSource());
        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1",
                "-1", "-1",
                recommendData.getData().getMetaData(), virtualTabUuid, actualTabUuid);

        LogManager.logEvent(context, logCategory, "topic_click", contentInfo, contentSource);
    }

    /** 话题点播点击。 */
    public void reportTopicVodClick(Context context, int vodIndex, RecommendData topicData, PostModel topic) {
        // Only the recommendation and the topic are required. Meta falls back to "-1" when the
        // recommendation has no data.
        if (topicData == null) {
            return;
        }
        if (topic == null) {
            return;
        }

        String meta = "-1";
        if (topicData.getData() != null) {
            meta = topicData.getData().getMetaData();
        }

        // Content info pairs the topic's video url with the topic id.
        String contentInfo = LogManager.join(
                topic.getVideoUrl(), topic.getUuid());

        // Position comes from topic.getSeq() rather than from a parameter. reportItemExposure
        // writes pos + 1 into it for post cards, so the value is whatever seq the model holds at
        // click time.
        String contentSource = LogManager.join(
                -1, sysTabUuid, topic.getSeq(), -1, -1, -1, meta);

        // Sent through reportEvent rather than logEvent, as st_show is.
        LogManager.reportEvent(context, logCategory, "topic_vod_click", contentInfo, contentSource);
    }

    /** 点播评论按钮点击。 */
    public void reportVodCommentClick(int pos, VideoContentModel video) {
        // Without a video nothing is logged.
        if (video == null) {
            return;
        }

        String itemInfo = video.getUuid();
        // Same home_page layout as the other comment buttons, with the position shifted to
        // 1-based.
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos + 1, -1, -1, -1);

        LogManager.logEvent(MddApplication.getApp(), "home_page", "vod_com_btn_click",
                itemInfo, contentSource);
    }

    /** 点播点击。 */
    public void reportVodClick(
            Context context, int pos, String vodParentUuid, RecommendData recommendData, int videoIndex) {
        // Missing recommendation or data drops both the event and the structured record.
        if (recommendData == null || recommendData.getData() == null) {
            return;
        }

        // Theme uuid, or "-1" without a theme, fills the third and fifth content slots. It also
        // becomes both the parent-theme id and the carrier id of the structured label.
        String columnRepSrcId = "-1";
        if (recommendData.getData().getTheme() != null) {
            columnRepSrcId = recommendData.getData().getTheme().getUuid();
        }

        // Seven content slots: parent uuid first, data source fourth.
        String contentInfo = LogFormatter.joinStrings7(
                vodParentUuid, "-1", columnRepSrcId,
                recommendData.getData().getDataSource(),
                columnRepSrcId, "-1", "-1");

        String actionInfo = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos + 1), "-1", "-1",
                ActionCodes.STYLE_VOD, recommendData.getData().getMetaData(), virtualTabUuid, actualTabUuid);

        LogManager.logEvent(context, logCategory, "vod_click", contentInfo, actionInfo);

        // Label carries the video's index within the card along with the parent uuid.
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, vodParentUuid, videoIndex)
                .setPthiUuid(columnRepSrcId)
                .setContextSourceId(recommendData.getData().getDataSource())
                .setContextCarrierId(columnRepSrcId);
        // Value mirrors the event's tab id, 1-based position, meta and tab ids.
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(sysTabUuid)
                .setSeq(pos + 1)
                .setRcmdId(recommendData.getData().getMetaData())
                .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(logCategory, "click", label, value, detail);

        // Counted under the same 1-based position as the event.
        com.veldato.maiduidui.log.LogManager.INSTANCE.recordClick(getContext(), logCategory, pos + 1);
    }

    /** 成员关注 / 取消关注。 */
    public void reportMemberFollow(String memberUuid, int follow1or2, int pos, int platform) {
        String action;
        // A value of 0 means unfollow. Any other value, including 1 and 2, logs member_follow.
        if (follow1or2 == 0) {
            action = "member_unfollow";
        } else {
            action = "member_follow";
        }
        // Platform follows the member id as the second content slot.
        String contentInfo = LogFormatter.joinObjects2(memberUuid, platform);
        String join = LogFormatter.joinObjectsWithDefaults(-1, 2, pos + 1, -1, -1, -1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", action, contentInfo, join);
    }

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        // A null argument is replaced by a fresh TabLogInfo, so the field is never null after this
        // call and the four ids take that default object's values.
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        this.tabLogInfo = tabLogInfo;
        // Later report calls read these copies. Calling this again switches all later events to
        // the new tab without touching events already sent.
        this.logCategory = tabLogInfo.getLogCategory();
        this.sysTabUuid = tabLogInfo.getSysTabUuid();
        this.virtualTabUuid = tabLogInfo.getVirtualTabUuid();
        this.actualTabUuid = tabLogInfo.getActualTabUuid();
    }

    /** 文章点赞。 */
    public void reportArticleLike(String id, int pos, int like1or2, int platform) {
        // Only like1or2 == 1 logs article_like; every other value logs the c_ prefixed event.
        // Position is sent as passed, not shifted to 1-based.
        String action = like1or2 == 1 ? "article_like" : "c_article_like";
        String contentInfo = LogFormatter.joinObjects2(id, platform);
        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos), "-1", "-1", "-1",
                "-1", virtualTabUuid, actualTabUuid);
        // Uses getContext() from ContextProvider instead of a passed context.
        LogManager.logEvent(getContext(), logCategory, action, contentInfo, contentSource);
    }

    /** 话题点赞。 */
    public void reportTopicLike(String id, int like1or2, int platform, int pos) {
        // Same rule as article likes: 1 is a like, anything else the c_ event, with the position
        // unshifted.
        String action = like1or2 == 1 ? "topic_like" : "c_topic_like";
        String contentInfo = LogFormatter.joinObjects2(id, platform);
        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos), "-1", "-1", "-1",
                "-1", virtualTabUuid, actualTabUuid);
        LogManager.logEvent(getContext(), logCategory, action, contentInfo, contentSource);
    }

    /**
     * 点播点赞。
     */
    public void reportVodLike(String id, int like1or2, int platform, int pos) {
        // Same like and cancel split as the article and topic variants.
        String action = like1or2 == 1 ? "vod_like" : "c_vod_like";
        String contentInfo = LogFormatter.joinObjects2(id, platform);
        String contentSource = LogFormatter.joinStrings9Padded(
                "-1", sysTabUuid, String.valueOf(pos), "-1", "-1", "-1",
                "-1", virtualTabUuid, actualTabUuid);
        LogManager.logEvent(getContext(), logCategory, action, contentInfo, contentSource);

        // Only a like, not its cancel, also writes a structured record. The platform value is
        // stored under the is_success parameter.
        if (TextUtils.equals("vod_like", action)) {
            LogLabelJsonData label = LogFormatter.createLogLabel(getContext(), 2)
                    .putParam0("current_media_id", id)
                    .putParam1("is_success", String.valueOf(platform));
            LogValueJsonData value = LogFormatter.createLogValue(getContext())
                    .setTabId(sysTabUuid)
                    .setSeq(pos)
                    .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
            LogDetailJsonData detail = LogFormatter.createLogDetail(getContext());
            // Recorded under "like" with the unshifted pos as seq and no style or meta.
            LogManager.recordBaseLog(logCategory, "like", label, value, detail);
        }
    }

    /**
     * 首页各item的曝光埋点
     */
    public void reportItemExposure(Context context, RecommendData recommendData, int pos) {
        // A null card or card without data logs nothing and is not marked seen.
        if (recommendData == null) {
            return;
        }

        if (recommendData.getData() == null) {
            return;
        }

        // 同一推荐内容只上报一次曝光
        if (recommendStrings.contains(recommendData.getData().getRecommendString())) {
            return;
        }
        // The key is added before the type checks, so a card that returns early later, such as a
        // theme card without a theme, is still marked seen and never retried. The list also holds
        // null, so only the first card with a null recommend string is reported. Lookup is linear
        // in the number of cards seen.
        recommendStrings.add(recommendData.getData().getRecommendString());

        // Read once and reused for every event of this card, including each entry of a list.
        String meta = recommendData.getData().getMetaData();
        // Types 8 and 9 are theme cards. Both report st_show for the theme, and type 9 also
        // reports its first entries.
        if (recommendData.getType() == 9 || recommendData.getType() == 8) {
            if (recommendData.getData() == null || recommendData.getData().getTheme() == null) {
                return;
            }
            SpecialThemeModel theme = recommendData.getData().getTheme();

            // Theme show content is the theme id plus data source. The style slot comes from the
            // theme's own log style.
            String joins = LogFormatter.joinStrings2(
                    theme.getUuid(), recommendData.getData().getDataSource());
            String joins1 = LogFormatter.joinStrings9Padded(
                    "-1", sysTabUuid, String.valueOf(pos + 1), "-1", "-1",
                    theme.getLogStyle(), meta, virtualTabUuid, actualTabUuid);

            // reportEvent, matching topic_vod_click.
            LogManager.reportEvent(context, logCategory, "st_show", joins, joins1);

            if (recommendData.getType() == 9) {
                List<SpecialThemeItemModel> items = theme.getEntries();
                // A null or empty entry list ends the method after st_show has already gone out.
                if (items == null || items.isEmpty()) {
                    return;
                }
                // 只上报前两个条目
                for (int i = 0; i < items.size(); i++) {
                    // Returning at i == 2 ends the whole method, so only entries 0 and 1 are
                    // examined. A null entry still counts toward the two.
                    if (i > 1) {
                        return;
                    }
                    SpecialThemeItemModel item = items.get(i);
                    if (item != null) {
                        // Entry type 0 is an article, 1 a vod and 2 a post. Other types and null
                        // sub-models are passed over silently.
                        if (item.getType() == 0) {
                            ArticleModel article = item.getArticle();
                            if (article != null) {
                                // The theme id fills slots three and five, as in
                                // reportArticleClick, so show and click rows for the same themed
                                // article carry the same ids.
                                String itemId1 = LogFormatter.joinStrings6(
                                        article.getUuid(), "-1", theme.getUuid(),
                                        recommendData.getData().getDataSource(), theme.getUuid(), "-1");
                                String contentSource2 = LogFormatter.joinStrings9Padded(
                                        "-1", sysTabUuid, String.valueOf(pos + 1), "-1",
                                        "-1", ActionCodes.codeFor(article.getShowModeEnum(), article.getRedirectType())
                                        , meta, virtualTabUuid, actualTabUuid);
                                LogManager.logEvent(context, logCategory, "article_show", itemId1, contentSource2);
                            }
                        } else if (item.getType() == 1) {
                            VideoContentModel video = item.getVod();
                            if (video != null) {
                                String contentInfo = LogFormatter
                                        .joinStrings7(video.getUuid(), "-1", theme.getUuid(),
                                                recommendData.getData().getDataSource(),
                                                theme.getUuid(), "-1", "-1");
                                String contentSource = LogFormatter.joinStrings9Padded(
                                        "-1", sysTabUuid, String.valueOf(pos + 1), "-1",
                                        "-1", ActionCodes.STYLE_VOD
                                        , meta, virtualTabUuid, actualTabUuid);
                                LogManager.logEvent(context, logCategory, "vod_show", contentInfo, contentSource);

                                // Label includes the vod type and uses the theme as both parent
                                // and carrier, alongside the card's data source.
                                LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, video.getUuid(), video.getVodType())
                                        .setPthiUuid(theme.getUuid())
                                        .setContextSourceId(recommendData.getData().getDataSource())
                                        .setContextCarrierId(theme.getUuid());
                                LogValueJsonData value = LogFormatter.createLogValue(context)
                                        .setTabId(sysTabUuid)
                                        .setSeq(pos + 1)
                                        .setRcmdId(meta)
                                        .setStyle(ActionCodes.STYLE_VOD)
                                        .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
                                LogDetailJsonData detail = LogFormatter.createLogDetail(context);
                                // Structured exposure uses the card's 1-based position, not the
                                // entry index.
                                LogManager.recordBaseLog(logCategory, "exposure", label, value, detail);
                            }
                        } else if (item.getType() == 2) {
                            PostModel postItem = item.getPost();
                            if (postItem != null) {
                                String itemId1 = LogFormatter.joinStringsSafe3(
                                        postItem.getUuid(), postItem.getContentFlag(),
                                        recommendData.getData().getDataSource());
                                String contentSource2 = LogFormatter.joinStrings9Padded(
                                        "-1", sysTabUuid, String.valueOf(pos + 1), "-1",
                                        "-1", "-1", meta, virtualTabUuid, actualTabUuid);
                                LogManager.logEvent(context, logCategory, "topic_show", itemId1, contentSource2);
                            }
                        }
                    }
                }
            }
        } else if (recommendData.getType() == 3
                || recommendData.getType() == 6
                || recommendData.getType() == 4
                || recommendData.getType() == 5
                || recommendData.getType() == 46
                || recommendData.getType() == 47) {
            // Post card types. A card without a post returns, though it is already marked seen.
            if (recommendData.getData() == null || recommendData.getData().getPost() == null) {
                return;
            }

            PostModel postItem = recommendData.getData().getPost();
            // Writes the 1-based position into the shared post model. reportTopicVodClick later
            // reads it back through getSeq().
            postItem.setSeq(pos + 1);

            // Same three values as theme post entries, joined with the object join instead of
            // joinStringsSafe3.
            String itemId1 = LogFormatter.joinObjects3(
                    postItem.getUuid(), postItem.getContentFlag(),
                    recommendData.getData().getDataSource());
            // Seven-slot layout without virtual and actual tab ids, with the style slot -1.
            String contentSource2 = LogFormatter.joinObjectsWithString(-1, sysTabUuid, pos + 1, -1, -1, -1,
                    meta);
            LogManager.logEvent(context, logCategory, "topic_show", itemId1, contentSource2);

            // Besides topic_show, the post goes to PostLogger twice: once through logPostClick and
            // once as a data-source show with the 1-based position and the same meta.
            PostLogger.logPostClick(logCategory, 2, postItem, meta);
            PostLogger.logDataSourceShowSimple(logCategory, -1, 2, postItem, pos + 1, meta);
        } else if (ItemTypeUtils.isArticleType(recommendData.getType())) {
            if (recommendData.getData() == null || recommendData.getData().getArticle() == null) {
                return;
            }

            ArticleModel articleItem = recommendData.getData().getArticle();

            // Article id first, data source fourth, every other slot -1.
            String itemId1 = LogFormatter.joinObjects6(
                    articleItem.getUuid(), -1, -1,
                    recommendData.getData().getDataSource(),
                    -1, -1);
            // Style code comes from the article's show mode and redirect type, as in
            // reportArticleClick.
            String contentSource2 = LogFormatter.joinObjectsWithString(
                    -1, sysTabUuid, pos + 1,
                    -1, -1, ActionCodes.codeFor(articleItem.getShowModeEnum(), articleItem.getRedirectType()),
                    meta);
            LogManager.logEvent(context, logCategory, "article_show", itemId1, contentSource2);
        } else if (recommendData.getType() == 7) {
            // Service card. A null or empty list logs nothing.
            if (recommendData.getData() == null || recommendData.getData().getServiceList() == null
                    || recommendData.getData().getServiceList().size() == 0) {
                return;
            }
            // index counts services from 1 and fills the third slot, while the card position pos +
            // 1 fills the fifth. For example, a card at pos 2 with three services logs indexes 1,
            // 2 and 3, each with 3.
            int index = 1;
            for (ServiceInfoModel service : recommendData.getData().getServiceList()) {
                String itemId1 = LogFormatter.joinObjects3(
                        service.getUuid(), service.getServiceType(),
                        recommendData.getData().getDataSource());
                String contentSource2 = LogFormatter.joinObjectsWithString(
                        -1, sysTabUuid, index, -100,
                        pos + 1, 50, meta);
                LogManager.logEvent(context, logCategory, "mda_show", itemId1, contentSource2);

                index++;
            }
        } else if (recommendData.getType() == 10 || recommendData.getType() == 14) {
            if (recommendData.getData() == null || recommendData.getData().getVodList() == null
                    || recommendData.getData().getVodList().size() == 0) {
                return;
            }
            // Each video repeats the card's data source and meta; only the video id and vod type
            // differ.
            for (VideoContentModel video : recommendData.getData().getVodList()) {
                String contentInfo = LogFormatter.joinObjects7(
                        video.getUuid(), -1, -1,
                        recommendData.getData().getDataSource(), -1, -1, -1);
                String contentSource = LogFormatter.joinObjectsWithString(
                        -1, sysTabUuid, pos + 1, -1, -1, ActionCodes.STYLE_VOD,
                        meta);
                LogManager.logEvent(context, logCategory, "vod_show", contentInfo, contentSource);

                LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, video.getUuid(), video.getVodType())
                        .setContextSourceId(recommendData.getData().getDataSource());
                LogValueJsonData value = LogFormatter.createLogValue(context)
                        .setTabId(sysTabUuid)
                        .setSeq(pos + 1)
                        .setStyle(ActionCodes.STYLE_VOD)
                        .setRcmdId(meta)
                        .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
                LogDetailJsonData detail = LogFormatter.createLogDetail(context);
                LogManager.recordBaseLog(logCategory, "exposure", label, value, detail);
            }
        } else if (recommendData.getType() == 13) {
            // Type 13 logs exactly as types 10 and 14 do.
            if (recommendData.getData() == null || recommendData.getData().getVodList() == null
                    || recommendData.getData().getVodList().size() == 0) {
                return;
            }

            for (VideoContentModel videoInfo : recommendData.getData().getVodList()) {
                String contentInfo = LogFormatter.joinObjects7(
                        videoInfo.getUuid(), -1, -1,
                        recommendData.getData().getDataSource(), -1, -1, -1);
                String contentSource = LogFormatter.joinObjectsWithString(
                        -1, sysTabUuid, pos + 1, -1, -1, ActionCodes.STYLE_VOD, meta);
                LogManager.logEvent(context, logCategory, "vod_show", contentInfo, contentSource);

                LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, videoInfo.getUuid(), videoInfo.getVodType())
                        .setContextSourceId(recommendData.getData().getDataSource());
                LogValueJsonData value = LogFormatter.createLogValue(context)
                        .setTabId(sysTabUuid)
                        .setSeq(pos + 1)
                        .setStyle(ActionCodes.STYLE_VOD)
                        .setRcmdId(meta)
                        .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
                LogDetailJsonData detail = LogFormatter.createLogDetail(context);
                LogManager.recordBaseLog(logCategory, "exposure", label, value, detail);
            }
        } else if (recommendData.getType() == 12) {
            // Live card. A missing live info returns without logging.
            if (recommendData.getData() == null || recommendData.getData().getUserLiveInfo() == null) {
                return;
            }
            LiveInfoModel liveInfo = recommendData.getData().getUserLiveInfo();

            String contentInfo = LogFormatter.joinObjects3(
                    liveInfo.getLiveUuid(), liveInfo.getMemberUuid(),
                    recommendData.getData().getDataSource());
            // Style slot 60, the same as live_click, with no virtual or actual tab ids.
            String contentSource = LogFormatter.joinObjectsWithString(
                    -1, sysTabUuid, pos + 1,
                    -1, -1, 60,
                    meta);
            LogManager.logEvent(context, logCategory, "live_show", contentInfo, contentSource);
        }
    }

    /** 文章分享。 */
    public void reportArticleShare(ArticleModel article, SHARE_MEDIA meidaType, int contentFlag, int pos) {
        // Null article drops the share. Content is the article id, the platform prefix from
        // ShareManager for the share target, and contentFlag. The position is sent unshifted.
        if (article == null) {
            return;
        }
        String contentInfo =
                LogFormatter.joinObjects3(article.getUuid(), ShareManager.getPlatformPrefix(meidaType), contentFlag);
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos, -1, -1, -1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", "article_share", contentInfo, contentSource);
    }

    /**
     * 话题分享
     */
    public void reportTopicShare(PostModel topic, int contentFlag, SHARE_MEDIA meidaType, int pos) {
        if (topic == null) {
            return;
        }
        // Data source uuid defaults to "-1" when the topic has none.
        String dataSource = "-1";
        DataSourceModel dataSourceModel = topic.getDataSource();
        if (dataSourceModel != null) {
            dataSource = dataSourceModel.getUuid();
            dataSourceModel.getMddLogContentType();
        }
        // Topic shares carry the data source as a fourth content slot, which article and vod
        // shares do not.
        String contentInfo = LogFormatter
                .joinObjects4(topic.getUuid(), ShareManager.getPlatformPrefix(meidaType), contentFlag, dataSource);
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos, -1, -1, -1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", "topic_share", contentInfo, contentSource);
    }

    /**
     * 点播分享
     */
    public void reportVodShare(VideoContentModel video, int contentFlag, SHARE_MEDIA meidaType, int pos) {
        // Null video drops the share.
        if (video == null) {
            return;
        }
        String contentInfo =
                LogFormatter.joinObjects3(video.getUuid(), ShareManager.getPlatformPrefix(meidaType), contentFlag);
        // Same home_page layout as the other shares, with pos unshifted.
        String contentSource = LogFormatter.joinObjectsWithDefaults(
                -1, 2, pos, -1, -1, -1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", "vod_share", contentInfo, contentSource);
    }


    public void reportVodExposure(RecommendData recommendData, int pos) {

        // An empty or missing vod list returns before the card is marked seen, so it can still be
        // reported later.
        if (recommendData.getData() == null || recommendData.getData().getVodList() == null || recommendData.getData().getVodList().size() == 0) {
            return;
        }

        // Shares recommendStrings with reportItemExposure, so a card already reported by either
        // method is skipped here.
        if (recommendStrings.contains(recommendData.getData().getRecommendString())) {
            return;
        }
        recommendStrings.add(recommendData.getData().getRecommendString());

        for (VideoContentModel video : recommendData.getData().getVodList()) {
            String contentInfo = LogFormatter.joinObjects7(
                    video.getUuid(), -1, -1,
                    recommendData.getData().getDataSource(), -1, -1, -1);
            // Position is used as passed, not shifted to 1-based as in reportItemExposure.
            String contentSource = LogFormatter.joinStrings9Padded(
                    "-1", sysTabUuid, String.valueOf(pos), "-1",
                    "-1", ActionCodes.STYLE_VOD,
                    recommendData.getData().getMetaData(), virtualTabUuid, actualTabUuid);
            // Sent with the application context, while the structured record below uses
            // getContext().
            LogManager.logEvent(MddApplication.getApp(), logCategory, "vod_show", contentInfo, contentSource);


            LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), video.getUuid(), video.getVodType())
                    .setContextSourceId(recommendData.getData().getDataSource());
            LogValueJsonData value = LogFormatter.createLogValue(getContext())
                    .setTabId(sysTabUuid)
                    .setSeq(pos)
                    .setStyle(ActionCodes.STYLE_VOD)
                    .setRcmdId(recommendData.getData().getMetaData())
                    .setVirtualTabId(virtualTabUuid).setActualTabId(actualTabUuid);
            LogDetailJsonData detail = LogFormatter.createLogDetail(getContext());
            // One structured exposure per video, all with the same pos, style and meta.
            LogManager.recordBaseLog(logCategory, "exposure", label, value, detail);
        }

    }

    public void addRecommendString(String recommendString) {
        // Marks a recommend string as already exposed without logging, so later exposure calls for
        // that card return early. The list does not check for an existing entry, so a repeated
        // string is appended again.
        recommendStrings.add(recommendString);
    }
}
