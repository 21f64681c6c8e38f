/*
 * Builds and sends analytics events for the search page and the search result page. It turns UI
 * actions and visible list rows into calls on LogManager, AdInternalLogReporter and LogFormatter.
 * One shared instance, created lazily by getInstance and dropped by release, holds the Android
 * context, the current tab id, and several sets plus a list that stop show events from repeating.
 * Click, follow and word methods log at once, while most show methods first check and then record
 * a key, so each item is reported once until its store is cleared. logSearchResults walks the
 * visible slice of result rows and sends each row, by item type, to the matching show method,
 * which adds the current keyword through buildSearchParams. setContext and setCurrentTabId should
 * run before logging, since most events read both fields.
 */
package app.list;

import app.analytics.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;

import android.content.Context;
import android.text.TextUtils;

import app.network.Resource;
import app.common.SearchKeywordManager;
import app.common.ListUtils;
import app.common2.StringUtils;
import app.shared.SearchConstants;

import ad.shortvideo.pendant.SearchHistoryInternalAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.Actor;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.PageLogHelper;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean;
import com.veldato.maiduidui.util.ItemTypeUtils;

import app.navigation.MddRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 埋数辅助类
 */
public class SearchReporter {
    /**
     * Lazily created shared instance. It is volatile so the double-checked locking in getInstance
     * sees a fully built object, and release sets it back to null.
     */
    public static volatile SearchReporter instance;
    /**
     * Set through setContext and passed to most LogManager calls. The two ad show methods return
     * without logging while it is null.
     */
    public Context context;
    /**
     * Words already reported by logKeywordsShow or logKeywordShow when source equals
     * SearchConstants.ZERO_VALUE. This set is shared by both pages.
     */
    public Set<String> shownKeywords = new HashSet<>();
    /**
     * Words already reported with source ONE_VALUE on page "search_page". It is kept apart from
     * the result-page set, so the same word is logged once per page.
     */
    public Set<String> shownSearchPageKeywords = new HashSet<>();
    /**
     * Same role as the search-page set, but for page "search_result_page" with source ONE_VALUE.
     */
    public Set<String> shownResultPageKeywords = new HashSet<>();
    /**
     * Uuids of top banner ads already shown. clearCaches empties it, so a cleared id is reported
     * again on its next show.
     */
    public Set<String> shownTopAdIds = new HashSet<>();
    /**
     * Uuids of internal ads already shown by logInternalAdShow. clearCaches leaves this set as it
     * is, so only a new instance resets it.
     */
    public Set<String> shownInternalAdIds = new HashSet<>();
    /**
     * Rank tab codes already shown on SEARCH_PAGE_NAME. clearCaches skips this set.
     */
    public Set<String> shownRankTabsPrimary = new HashSet<>();
    /**
     * Rank tab codes already shown on SEARCH_RESULT_PAGE_NAME. clearCaches empties it.
     */
    public Set<String> shownRankTabsSecondary = new HashSet<>();
    /**
     * Rank vod keys of the form rankUuid_uuid already shown on SEARCH_PAGE_NAME. clearCaches does
     * not empty it.
     */
    public Set<String> shownRankVodsPrimary = new HashSet<>();
    /**
     * Rank vod keys already shown on SEARCH_RESULT_PAGE_NAME. clearCaches empties it.
     */
    public Set<String> shownRankVodsSecondary = new HashSet<>();

    /**
     * Keyword lists stored by cacheKeywords and read back by getCachedKeywords. A second put for
     * the same key replaces the earlier list.
     */
    public Map<String, List<String>> keywordsByKey = new HashMap<>();
    /**
     * A separate store with the same behaviour, used by cacheKeywordsAlt and getCachedKeywordsAlt.
     */
    public Map<String, List<String>> keywordsByKeyAlt = new HashMap<>();

    /**
     * Tab id written into the second field of most value strings. It stays "-1" until
     * setCurrentTabId is called.
     */
    public String currentTabId = "-1";

    /**
     * Keys of result rows already reported by logSearchResults. Each key is the tab id followed by
     * the item uuid, for example tab "2" and uuid "abc" give "2abc". It is a List, so each
     * contains check scans every entry.
     */
    public List<String> loggedKeys = new ArrayList<>();
    /**
     * Double-checked locking. The unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static SearchReporter getInstance() {
        if (instance == null) {
            synchronized (SearchReporter.class) {
                if (instance == null) {
                    instance = new SearchReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context used by later log calls. Set it before any ad show is logged, or those
     * calls return without effect.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 记录 Drama mda 点击
     *
     * @param dramaId
     * @param name
     */
    public void logDramaMdaClick(String dramaId, String name) {
        // Sent with the drama id as event code and the name as value, without the search keyword
        // detail that most other result-page events carry.
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "search_drama_mda_click", dramaId, name);
    }

    /**
     * Sends live_click with the current search keyword and model flags as the detail string. model
     * may be null, since buildSearchParams checks it.
     */
    public void logLiveClick(String uuid, String eventCode, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "live_click", uuid, eventCode, searchKey);
    }

    /**
     * Logs a topic follow or unfollow from a follow response and returns without logging when the
     * request param is not a UuidParam. With index 0 the sequence is recomputed from the list;
     * otherwise the position stored in the param is used.
     */
    public void logTopicFollow(List<TempSearchResultModel> list, int index, Resource<FollowTopicModel> resource, boolean isFollow) {
        RemoteParam param = resource.param;
        UuidParam uuidParam = param instanceof UuidParam ? (UuidParam) param : null;
        if (uuidParam == null) {
            return;
        }

        // The event code is the uuid followed by 1 or 0, for example "abc,1" after a follow.
        String eventCode = String.format("%s,%s", uuidParam.getUuid(), isFollow ? 1 : 0);

        int seq = uuidParam.getPosition();

        // Counts item-type-6 rows up to and including the one whose topic uuid matches. Example:
        // rows of types 1, 6 (uuid A) and 6 (uuid B) with target B give topicIndex 1. With no
        // type-6 rows it stays -1, and with no match it ends at the number of type-6 rows minus
        // one.
        if (index == 0) {
            int topicIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                TempSearchResultModel item = list.get(i);
                if (item.getItemType() != 6) {
                    continue;
                }
                topicIndex++;
                // getTopicInfoModel is read without a null check, so every type-6 row is expected
                // to carry a topic model.
                if (TextUtils.equals(item.getTopicInfoModel().getUuid(), uuidParam.getUuid())) {
                    break;
                }
            }
            seq = topicIndex;
        }

        String values;
        // seq is zero-based here, so it is logged plus one; for example topicIndex 1 gives the seq
        // field "2". With index 0 the fourth and fifth fields hold module 6 and position 0;
        // otherwise all trailing fields are -1.
        if (index == 0) {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), (seq + 1) + "", 6 + "", 0 + "", "-1", "-1");
        } else {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), (seq + 1) + "", "-1", "-1", "-1", "-1");
        }

        getInstance().logSubjectFollow(eventCode, values);
    }

    /**
     * Reuses logMemberFollow with isFansList true, which selects the event name member_follow in
     * logMemberFollowState.
     */
    public void logTopicFollowStatus(List<TempSearchResultModel> list, int index, Resource<FollowStatusModel> resource, boolean isFollow) {
        logMemberFollow(list, index, resource, isFollow, true);
    }

    /**
     * Logs a member follow change for a FollowMemberParam request; other param types log nothing.
     * The seq and module position come from the last type-8 row whose fans uuid matches the member
     * uuid. Without a match they fall back to the position in the param and to 0.
     */
    public final void logMemberFollow(List<TempSearchResultModel> list, int index, Resource<FollowStatusModel> resource, boolean isFollow, boolean isFansList) {
        RemoteParam param = resource.param;
        FollowMemberParam uuidParam = param instanceof FollowMemberParam ? (FollowMemberParam) param : null;
        if (uuidParam == null) {
            return;
        }
        String eventCode = String.format("%s,%s", uuidParam.getMemberUuid(), isFollow ? 1 : 0);

        int moduleItemPosition = 0;
        int seq = uuidParam.getPosition();
        // The card check and the lookup run only for a non-empty list. With a null or empty list,
        // the position from the param is logged as it is.
        if (list != null && list.size() > 0) {
            // When the content model in the param carries a post model, the method returns before
            // logging, so follows from such cards produce no event here.
            boolean isFriendsCard = uuidParam.getContentModel() != null && uuidParam.getContentModel().getPostModel() != null;
            if (isFriendsCard) {
                return;
            }

            // The loop does not stop at a match, so with duplicate uuids the last matching row
            // wins. Example: matches at rows 2 and 5 log the seq and module position of row 5.
            for (int i = 0; i < list.size(); i++) {
                TempSearchResultModel item = list.get(i);
                if (item.getItemType() == 8) {
                    FansListModel model = item.getFansListModel();
                    if (!TextUtils.equals(model.getUuid(), uuidParam.getMemberUuid())) {
                        continue;
                    }
                    if (i < list.size()) {
                        moduleItemPosition = model.getModuleItemPosition();
                        seq = model.getSeq();
                    }
                }
            }
        }

        String values;
        // Unlike the topic version, seq is logged without adding one. Index 0 adds module 8 and
        // the module position that was found.
        if (index == 0) {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", 8 + "", moduleItemPosition + "", "-1", "-1");
        } else {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", "-1", "-1", "-1", "-1");
        }

        // isFansList decides the event name: true gives member_follow and false gives
        // member_unfollow.
        getInstance().logMemberFollowState(eventCode, values, isFansList);
    }

    /**
     * Delegates with isFansList false, so the event is sent as member_unfollow.
     */
    public void logFollowStatusCard(List<TempSearchResultModel> list, int index, String uuid, Resource<FollowStatusModel> resource, boolean isFollow) {
        logFollowStatus(list, index, uuid, resource, isFollow, false);
    }

    /**
     * Logs a member follow change using a uuid passed in by the caller, replaced by the follow
     * member uuid from the response when that is non-empty. It returns only on a null resource,
     * and seq stays -1 when no type-8 row matches.
     */
    public final void logFollowStatus(List<TempSearchResultModel> list, int index, String uuid, Resource<FollowStatusModel> resource, boolean isFollow, boolean isFansList) {
        if (resource == null) {
            return;
        }
        // A null response body yields an empty string, which keeps the uuid passed in by the
        // caller.
        String followUuid = resource.data != null ? resource.data.getFollowMemberUuid() : "";

        // 接口返回了关注成员uuid时优先使用
        if (!TextUtils.isEmpty(followUuid)) {
            uuid = followUuid;
        }

        String eventCode = String.format("%s,%s", uuid, isFollow ? 1 : 0);

        // Defaults for when no row matches the uuid: module position 0 and seq -1, unlike
        // logMemberFollow, which starts from the position in the param.
        int moduleItemPosition = 0;
        int seq = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TempSearchResultModel item = list.get(i);
                if (item.getItemType() == 8) {
                    FansListModel model = item.getFansListModel();
                    if (!TextUtils.equals(model.getUuid(), uuid)) {
                        continue;
                    }
                    if (i < list.size()) {
                        moduleItemPosition = model.getModuleItemPosition();
                        seq = model.getSeq();
                    }
                }
            }
        }

        String values;
        if (index == 0) {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", 8 + "", moduleItemPosition + "", "-1", "-1");
        } else {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", "-1", "-1", "-1", "-1");
        }

        getInstance().logMemberFollowState(eventCode, values, isFansList);
    }

    /**
     * Logs a service follow for a FollowServiceParam request through mda_follow; other params log
     * nothing. When the list is non-empty, seq is reset to 0 and then derived from item-type-5
     * rows according to index.
     */
    public void logServiceFollow(List<TempSearchResultModel> list, int index, Resource<FollowServiceResultModel> resource, boolean isFollow) {
        RemoteParam param = resource.param;
        FollowServiceParam serviceParam = param instanceof FollowServiceParam ? (FollowServiceParam) param : null;
        if (serviceParam == null) {
            return;
        }
        String eventCode = String.format("%s,%s", serviceParam.getServiceUuid(), isFollow ? 1 : 0);
        int seq = serviceParam.getPosition();
        int moduleItemPosition = 0;
        // With index 0, seq grows for every type-5 row and the loop never breaks, so it ends as
        // the number of such rows; for example three type-5 rows give 3. With index 5, seq becomes
        // the list position of the last matching row. Any other index leaves seq at 0, and a null
        // or empty list keeps the position from the param.
        if (list != null && list.size() > 0) {
            seq = 0;
            for (int i = 0; i < list.size(); i++) {
                TempSearchResultModel item = list.get(i);
                if (item.getItemType() == 5) {
                    ServiceInfoModel model = item.getServiceInfoModel();
                    // The module position is taken from the matching row. getServiceInfoModel is
                    // read without a null check, so type-5 rows must carry a service model.
                    if (TextUtils.equals(model.getUuid(), serviceParam.getServiceUuid())) {
                        if (i < list.size()) {
                            moduleItemPosition = model.getModuleItemPosition();
                        }
                        if (index == 5) {
                            seq = i;
                        }
                    }
                    if (index == 0) {
                        seq++;
                    }
                }
            }
        }

        String values;
        // Style is CODE_STATUS_50 in both branches. Only index 0 fills module id 5 and the module
        // position.
        if (index == 0) {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", 5 + "", moduleItemPosition + "", ActionCodes.CODE_STATUS_50, "-1");
        } else {
            values = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), seq + "", "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");
        }

        getInstance().logMdaFollow(eventCode, values);
    }

    /**
     * 记录Top banner广告展示日志
     *
     * @param topAd
     */
    public void logTopAdShow(SearchTopInternalAdBean topAd) {
        // Checked before the id is recorded, so an ad skipped for lack of a context can still be
        // logged once the context is set.
        if (context == null) {
            return;
        }

        // An ad uuid is reported once until clearCaches empties shownTopAdIds.
        if (shownTopAdIds.contains(topAd.getUuid())) {
            return;
        }

        shownTopAdIds.add(topAd.getUuid());

        // The route id and log value come from the mdd url of the ad, with both extra arguments
        // set to "-1".
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(

                topAd.getMddUrl(), "-1", "-1");
        // The constant 3 is passed here where logInternalAdShow passes 2, and this report goes to
        // the result page name rather than the search page.
        AdInternalLogBean logBean = new AdInternalLogBean(topAd.getUuid(),
                topAd.getAdvertKind(), topAd.getSpreadType(), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(),
                topAd.getRequestLogId(), 3, "-1", topAd.getAdResourceId());
        logBean.setExperimentalGroupUuid(topAd.getExperimentalGroupUuid());
        logBean.setExperimentalGroupName(topAd.getExperimentalGroupName());
        AdInternalLogReporter.INSTANCE.reportShow(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                logBean, null);
    }

    /**
     * 记录搜索页面tab点击
     *
     * @param newTabId
     * @param newTabName
     */
    public void logTabClick(String newTabId, String newTabName) {
        // The new tab id, not currentTabId, fills the second field. This method does not change
        // currentTabId, so callers update it through setCurrentTabId.
        String eventName = "search_tab_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                newTabId, "-1", "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                eventName, newTabName, values);
    }

    //记录搜索日志，搜索key
    public LogFormatter.LogJsonBuilder buildSearchParams(ISearchModel model) {
        // Builds the detail object shared by most result-page events. It holds the keyword in
        // SearchKeywordManager at call time, plus search_precise and search_artist, each paired
        // with 1 and a flag that is false for a null model. Each call creates a new builder.
        return LogFormatter.newLogJsonBuilder().putValue("search_key", SearchKeywordManager.getInstance().getKeyword()).put("search_precise", 1, model != null && model.isExactSearchResult())
                .put("search_artist", 1, model != null && model.isArtistSearchResult());
    }

    /**
     * String form of buildSearchParams, for callers that need only the serialized detail.
     */
    public String buildSearchKey(ISearchModel model) {
        return buildSearchParams(model).toString();
    }

    /**
     * 详情（VOD/文章）跳转
     *
     * @param uuid
     * @param value
     * @param mode
     */
    @Deprecated
    public void logVodClickRaw(String uuid, String value, String mode) {
        // Forwards its three strings unchanged, with no search keyword added.
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_click", uuid, value, mode);
    }

    /**
     * 详情（VOD/文章），无搜索参数，只带原始参数
     *
     * @param labelParams
     * @param layoutParams
     * @param keyword
     */
    public void logVodClickByKeyword(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, String keyword) {
        // The raw keyword, not the JSON from buildSearchParams, is appended to the detail and to
        // the label, so this path does not read SearchKeywordManager.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(keyword);
        labelParams.appendSearchKey(keyword);
        LogManager.addLabelLog2(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_click", labelParams, layoutParams, detail);
    }

    /**
     * Same steps as logVodClickByKeyword, but sent through addBaseLog with the event name click.
     */
    public void logClickByKeyword(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, String keyword) {
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(keyword);
        labelParams.appendSearchKey(keyword);
        LogManager.addBaseLog(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "click", labelParams, layoutParams, detail);
    }

    /**
     * 歌手点击
     *
     * @param eventCode
     * @param name
     */
    public void logMemberClick(String eventCode, String name, ISearchModel model) {
        // Uses the application object and the literal page "search_result_page" instead of the
        // stored context, so it logs even before setContext is called.
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(MddApplication.getApp(), "search_result_page",
                "member_click", eventCode, name, searchKey);
    }

    /**
     * 记录 Drama 集数展开
     *
     * @param dramaId
     * @param name
     */
    public void logDramaNumOpen(String dramaId, String name, ISearchModel model) {
        // The drama id and name go in as code and value, with the search detail string as the last
        // argument.
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "drama_num_open", dramaId, name, searchKey);
    }

    /**
     * 主题点击
     *
     * @param themeId 主题 id
     * @param name
     */
    public void logSubjectClick(String themeId, String name, ISearchModel model) {
        // Same layout as the other result-page events: the id as code, the name as value, then the
        // keyword detail.
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "subj_click", themeId, name, searchKey);
    }

    /**
     * 文章点击
     *
     * @param articleId 文章 id
     * @param title
     */
    public void logArticleClick(String articleId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "article_click", articleId, title, searchKey);
    }

    /**
     * VOD点击
     *
     * @param vodId
     * @param title
     */
    @Deprecated
    public void logVodClickLegacy(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_click", vodId, title, searchKey);
    }

    /**
     * VOD点击，带搜索上下文参数
     *
     * @param labelParams
     * @param layoutParams
     */
    public void logVodClickWithSearch(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, ISearchModel model) {
        // buildSearchParams runs twice, so the detail and the label get separate builders filled
        // from the same keyword and model.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(model));
        labelParams.appendSearchKey(buildSearchParams(model));
        LogManager.addLabelLog2(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_click", labelParams, layoutParams, detail);
    }

    /**
     * 点击，带搜索上下文参数
     *
     * @param labelParams
     * @param layoutParams
     */
    public void logClickWithSearch(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, ISearchModel model) {
        // Same steps as logVodClickWithSearch, but sent through addBaseLog as click.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(model));
        labelParams.appendSearchKey(buildSearchParams(model));
        LogManager.addBaseLog(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "click", labelParams, layoutParams, detail);
    }

    /**
     * 直播展示
     *
     * @param vodId
     * @param title
     */
    public void logLiveShow(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "live_show", vodId, title, searchKey);
    }

    /**
     * 回放点击
     *
     * @param vodId
     * @param title
     */
    public void logLiveReplayClick(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "live_replay_click", vodId, title, searchKey);
    }

    /**
     * 回放展示
     *
     * @param vodId
     * @param title
     */
    public void logLiveReplayShow(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "live_replay_show", vodId, title, searchKey);
    }

    /**
     * 文章展示
     *
     * @param vodId
     * @param title
     */
    public void logArticleShow(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "article_show", vodId, title, searchKey);
    }

    /**
     * 服务点击
     *
     * @param eventCode
     * @param value
     */
    public void logMdaClick(String eventCode, String value, ISearchModel model) {
        // buildSearchKey yields the same string as buildSearchParams(model).toString().
        String searchKey = buildSearchKey(model);
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "mda_click", eventCode, value, searchKey);
    }

    /**
     * 服务展示
     *
     * @param vodId
     * @param title
     */
    public void logMdaShow(String vodId, String title, ISearchModel model) {
        // With a null model only search_key is written, so the precise and artist entries are left
        // out; otherwise the full params are used.
        String searchKey = model == null ? LogFormatter.newLogJsonBuilder().putValue("search_key", SearchKeywordManager.getInstance().getKeyword()).toString() : buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "mda_show", vodId, title, searchKey);
    }

    /**
     * 主题展示
     *
     * @param vodId
     * @param title
     */
    public void logSubjectShow(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "subj_show", vodId, title, searchKey);
    }

    /**
     * VOD展示
     *
     * @param vodId
     * @param title
     */
    @Deprecated
    public void logVodShowLegacy(String vodId, String title, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_show", vodId, title, searchKey);
    }

    /**
     * VOD展示，带搜索上下文参数
     *
     * @param labelParams
     * @param layoutParams
     */
    public void logVodShow(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, ISearchModel model) {
        // Sends the older label-style vod_show. logSearchResults usually pairs it with
        // logVodExposure, using the same label and layout objects.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(model));
        labelParams.appendSearchKey(buildSearchParams(model));
        LogManager.addLabelLog2(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "vod_show", labelParams, layoutParams, detail);
    }

    /**
     * VOD曝光
     *
     * @param labelParams
     * @param layoutParams
     */
    public void logVodExposure(LogVodShowClickLabelData labelParams, LogValueJsonData layoutParams, ISearchModel model) {
        // Base-log exposure counterpart of logVodShow, with the same search detail.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(model));
        labelParams.appendSearchKey(buildSearchParams(model));
        LogManager.addBaseLog(SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "exposure", labelParams, layoutParams, detail);
    }

    /**
     * 歌手展示
     *
     * @param eventCode
     * @param eventName
     */
    public void logMemberShow(String eventCode, String eventName, ISearchModel model) {
        String searchKey = buildSearchParams(model).toString();
        // Like logMemberClick, it uses the application object and a literal page name, so it does
        // not need setContext.
        LogManager.addLogEvent(MddApplication.getApp(), "search_result_page",
                "member_show", eventCode, eventName, searchKey);
    }

    /**
     * 记录banner---点击
     *
     * @param pageName
     * @param eventCode
     * @param eventValue
     * @param detail
     */
    public void logBannerClick(String pageName, String eventCode, String eventValue, String detail) {
        String logKey = eventCode;
        // The page name comes from the caller, so the same method serves both search pages.
        LogManager.addDefaultActionLog(context, pageName,
                "banner_click", logKey, eventValue);
    }

    public void logBannerShow(String pageName, String eventCode, String eventValue, String detail) {
        String logKey = eventCode;
        // Unlike the click event, the show event forwards detail as the last argument.
        LogManager.addLogEvent(context, pageName,
                "banner_show", logKey, eventValue, detail);
    }

    /**
     * 搜索框常见词条展示
     *
     * @param text
     */
    public void logWordShow(String text, double weight, String wordId, int position) {
        // seq is the given position as text. The event code joins text, weight and word id and
        // passes through nullToDefault, which the click variant skips.
        String eventName = "search_word_show";
        String orderValue = "-1";
        String seq = String.valueOf(position);
        String values = LogFormatter.joinStrings7Padded("-1",
                    orderValue, seq, "-1", "-1",
                    "-1", "-1");

        String eventCode = LogFormatter.nullToDefault(LogFormatter.joinObjects3(text, weight, wordId));
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                    eventName, eventCode, values);
    }

    /**
     * 搜索框常见词条点击
     *
     * @param text
     */
    public void logWordClick(String text, double weight, String wordId, int position) {
        String eventName = "search_word_click";
        String orderValue = "-1";
        String seq = String.valueOf(position);
        String values = LogFormatter.joinStrings7Padded("-1",
                orderValue, seq, "-1", "-1",
                "-1", "-1");

        // Unlike logWordShow, the joined code is used without nullToDefault.
        String eventCode = LogFormatter.joinObjects3(text, weight, wordId);
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                eventName, eventCode, values);
    }

    /**
     * 记录页面取消搜索按钮点击
     *
     * @param pageName
     */
    public void logCancelSearchClick(String pageName) {
        // The values carry only the current tab id, and the event code is the fixed "-1".
        String eventName = "cancel_search_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, pageName, eventName,
                "-1", values);
    }

    public void logRefreshClick(String pageName) {
        String eventName = "refresh_btn_click";
        // The fourth field is fixed at "1" and the tab field is "-1", unlike the cancel and input
        // events, which use currentTabId.
        String values = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(context, pageName, eventName,
                "-1", values);
    }

    /**
     * 记录取消搜索
     *
     * @param pageName
     */
    public void logCancelSearch(String pageName) {
        // Same value layout as logCancelSearchClick, but with the event name cancel_search.
        String eventName = "cancel_search";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, pageName, eventName,
                "-1", values);
    }

    /**
     * The page is passed in, so both search pages share this event with the current tab id.
     */
    public void logSearchInputClick(String page) {
        String eventName = "search_input_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, page, eventName,
                "-1", values);
    }

    /**
     * 记录热门搜索常用词点击
     *
     * @param page 当前页
     * @param id   搜索词id
     * @param word 搜索词
     * @param hotCode
     */
    public void logHotKeywordClick(String page, String id, String word, String hotCode) {
        // All value fields are -1; the id, word and hot code go into the event code instead.
        String eventName = "search_hot_kw_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                "-1", "-1",
                "-1", "-1",
                "-1", "-1");
        String key = LogFormatter.joinObjects3(id, word, hotCode);
        LogManager.addDefaultActionLog(context, page, eventName, key, values);
    }

    /**
     * 记录全部搜索结果按钮点击
     *
     * @param params
     * @param hotCode
     */
    public void logAllSearchResultClick(String params, String hotCode) {
        // params and hotCode go straight through as code and value, with no padded value string.
        String eventName = "all_search_result_click";
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME, eventName, params, hotCode);
    }

    public void logHistoryKeywordClick(String keyword) {
        // Logged on the search page with the tapped keyword as the event code.
        String eventName = "search_hist_kw_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                eventName, keyword, values);
    }

    /**
     * 记录删除搜索历史词点击
     *
     * @param word 搜索词
     */
    public void logDeleteHistoryKeywordClick(String word) {
        // The fourth field is "0" here, as in logDeleteButtonClick, while the finish event leaves
        // it at -1.
        String eventName = "del_hist_kw_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "0", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                eventName, word, values);
    }

    public void logDeleteButtonClick() {
        String eventName = "search_del_btn_click";
        String values = LogFormatter.joinStrings7Padded("-1", currentTabId, "-1", "0", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                eventName, "-1", values);
    }

    public void logDeleteFinishClick() {
        // Ends the delete flow that logDeleteButtonClick starts, with the code "-1" and the
        // current tab id.
        String eventName = "search_del_finish_btn_click";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_PAGE_NAME,
                eventName, "-1", values);
    }

    /**
     * 记录空搜索结果
     *
     * @param keyword
     */
    public void logEmptySearchResult(String keyword) {
        // Sent on the result page with the searched keyword as the event code.
        String eventName = "empty_search_result";
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                "-1", "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                eventName, keyword, values);
    }

    /**
     * 记录页面所有搜索词的展示
     *
     * @param page
     * @param keywordCodes
     */
    public void logKeywordsShow(String page, List<String> keywordCodes, String source) {
        // keywordCodes must be non-null, and an empty list returns at once. Codes are filtered
        // through the set chosen by source and page, and that set is updated while filtering, so a
        // code repeated within one list is logged once.
        if (keywordCodes.size() <= 0) {
            return;
        }
        List<String> codes = new ArrayList<>();
        // ZERO_VALUE uses the set that ignores the page; ONE_VALUE uses a per-page set for
        // "search_page" or "search_result_page". Any other source or page leaves codes empty, so
        // nothing is logged.
        if (TextUtils.equals(source, SearchConstants.ZERO_VALUE)) {
            for (String s : keywordCodes) {
                if (!shownKeywords.contains(s)) {
                    shownKeywords.add(s);
                    codes.add(s);
                }
            }
        } else if (TextUtils.equals(source, SearchConstants.ONE_VALUE)) {
            if (TextUtils.equals(page, "search_page")) {
                for (String s : keywordCodes) {
                    if (!shownSearchPageKeywords.contains(s)) {
                        shownSearchPageKeywords.add(s);
                        codes.add(s);
                    }
                }
            } else if (TextUtils.equals(page, "search_result_page")) {
                for (String s : keywordCodes) {
                    if (!shownResultPageKeywords.contains(s)) {
                        shownResultPageKeywords.add(s);
                        codes.add(s);
                    }
                }
            }
        }
        if (codes.size() <= 0) {
            return;
        }
        // Each new code becomes its own search_kw_show event with the same value string.
        for (String keywordCode : codes) {
            String eventName = "search_kw_show";
            String values = LogFormatter.joinStrings7Padded("-1",
                    currentTabId, "-1",
                    "-1", "-1",
                    "-1", "-1");
            LogManager.addDefaultActionLog(context, page, eventName, keywordCode, values);
        }
    }

    /**
     * 记录搜索词展示
     *
     * @param page
     * @param word
     */
    public void logKeywordShow(String page, String word, boolean isEdgeKeyword, String keywordCode, String hotBarId, String source) {
        // Picks the same sets as logKeywordsShow, but returns directly for an unknown source or
        // page.
        Set<String> shownKeywordSet;
        if (TextUtils.equals(source, SearchConstants.ZERO_VALUE)) {
            shownKeywordSet = shownKeywords;
        } else if (TextUtils.equals(source, SearchConstants.ONE_VALUE)) {
            if (TextUtils.equals(page, "search_page")) {
                shownKeywordSet = shownSearchPageKeywords;
            } else if (TextUtils.equals(page, "search_result_page")) {
                shownKeywordSet = shownResultPageKeywords;
            } else {
                return;
            }
        } else {
            return;
        }
        // Dedup uses the plain word, not the joined event code, so the same word with a different
        // keyword code or hot bar id is not logged again.
        if (shownKeywordSet.contains(word)) {
            return;
        }
        shownKeywordSet.add(word);

        String eventName = "search_kw_show";
        // The event code joins the word, 1 or 0 for isEdgeKeyword, the keyword code and the hot
        // bar id; the source goes into the fourth value field.
        String eventCode = LogFormatter.joinObjects4(word,
                isEdgeKeyword ? "1" : "0", keywordCode, hotBarId);
        String values = LogFormatter.joinStrings7Padded("-1",
                currentTabId, "-1",
                source, "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, page, eventName, eventCode, values);
    }

    /**
     * Empties only the top-ad set and the two result-page rank sets. The keyword sets, the
     * internal-ad set, the search-page rank sets and loggedKeys keep their entries.
     */
    public void clearCaches() {
        shownTopAdIds.clear();
        shownRankTabsSecondary.clear();
        shownRankVodsSecondary.clear();
    }

    /**
     * Resets the row dedup used by logSearchResults, so rows that become visible again are
     * reported again.
     */
    public void clearLoggedKeys() {
        List<String> keys = loggedKeys;
        if (keys != null) {
            keys.clear();
        }
    }

    public void cacheKeywords(String key, List<String> keywords) {
        // Stores the list reference as given, under the key.
        keywordsByKey.put(key, keywords);
    }

    public void cacheKeywordsAlt(String key, List<String> keywords) {
        keywordsByKeyAlt.put(key, keywords);
    }

    public List<String> getCachedKeywords(String key) {
        return keywordsByKey.get(key);
    }

    public List<String> getCachedKeywordsAlt(String key) {
        return keywordsByKeyAlt.get(key);
    }


    //记录搜索结果页tab，广告，成员，服务埋数相关
    public void logSearchResults(List<TempSearchResultModel> results, int visibleStart, int visibleEnd, boolean multiTypeList) {
        // Reports show events for the rows in the inclusive range visibleStart to visibleEnd,
        // skipping null rows and indexes past the end. Example: start 3, end 7 and six rows visit
        // positions 3, 4 and 5. Each row type is deduplicated through loggedKeys under the current
        // tab, and multiTypeList decides whether the module id and module position are filled or
        // left as -1.
        if (results == null || results.size() <= 0) {
            return;
        }
        // Negative bounds end the call, and an end below the start makes the loop run zero times.
        if (visibleStart < 0 || visibleEnd < 0) {
            return;
        }

        for (int i = 0; i <= visibleEnd - visibleStart; i++) {
            int position = visibleStart + i;
            if (position >= results.size()) {
                break;
            }
            TempSearchResultModel model = results.get(position);
            if (model == null) {
                continue;
            }

            //上报埋数
            String currentTabId = getInstance().getCurrentTabId();
            // The local currentTabId above shadows the field and is read once per row; it prefixes
            // every dedup key below.
            switch (model.getItemType()) {
                // These two item types produce no event.
                case -5:
                case 268:
                    break;
                // Top ads are deduplicated by uuid in shownTopAdIds, not in loggedKeys.
                case 267: {
                    SearchTopInternalAdBean topAd = model.getSearchResultTopInternalAdBean();
                    if (topAd != null) {
                        logTopAdShow(topAd);
                    }
                    break;
                }
                // A row can report both a fans member and a live anchor member. Each is
                // deduplicated separately by its uuid, and both go to logMemberShow with a code
                // joining the uuid, 1 or 0 for the vod vip flag, and the vip level.
                case 8:
                case 200:
                case 204:
                case 206: {
                    FansListModel fansListModel = model.getFansListModel();
                    SearchLiveInfo liveAnchorInfo = model.getLiveAnchor();
                    if (fansListModel != null && !loggedKeys.contains(currentTabId + fansListModel.getUuid())) {
                        loggedKeys.add(currentTabId + fansListModel.getUuid());
                        String fansEventCode = LogFormatter.joinObjects3(fansListModel.getUuid(), fansListModel.getIsVodVip() == 1 ? "1" : "0", fansListModel.getVipLevel());
                        String fansTabValue = getInstance().getCurrentTabId();
                        int fansSeq = fansListModel.getSeq();
                        String fansSeqValue = fansSeq + "";
                        // In a multi-type list, the row's own type becomes the module id.
                        String fansModuleId = multiTypeList ? String.valueOf(model.getType()) : "-1";
                        String fansModuleItemPositionValue = multiTypeList ? fansListModel.getModuleItemPosition() + "" : "-1";
                        String fansStyle = "-1";
                        String fansValue = LogFormatter.joinStrings7Padded("-1", fansTabValue, fansSeqValue, fansModuleId, fansModuleItemPositionValue, fansStyle, "-1");
                        getInstance().logMemberShow(fansEventCode, fansValue, fansListModel);
                    }
                    if (liveAnchorInfo != null && !loggedKeys.contains(currentTabId + liveAnchorInfo.getMemberUuid())) {
                        loggedKeys.add(currentTabId + liveAnchorInfo.getMemberUuid());
                        String infoEventCode = LogFormatter.joinObjects3(liveAnchorInfo.getMemberUuid(), liveAnchorInfo.getIsVodVip() == 1 ? "1" : "0", liveAnchorInfo.getVipLevel());
                        String infoTabValue = getInstance().getCurrentTabId();
                        int infoSeq = liveAnchorInfo.getSeq();
                        String infoSeqValue = infoSeq + "";
                        String infoModuleId = multiTypeList ? String.valueOf(model.getType()) : "-1";
                        String infoModuleItemPositionValue = multiTypeList ? liveAnchorInfo.getModuleItemPosition() + "" : "-1";
                        String infoStyle = "-1";
                        String infoValue = LogFormatter.joinStrings7Padded("-1", infoTabValue, infoSeqValue, infoModuleId, infoModuleItemPositionValue, infoStyle, "-1");
                        getInstance().logMemberShow(infoEventCode, infoValue, liveAnchorInfo);
                    }
                    break;
                }
                // Only the first three recommended vods are logged. On the fourth element the
                // method returns, which also ends processing of any later visible rows in this
                // call. Elements are cast to VideoContentModel.
                case 211: {
                    List<?> recommendVodList = model.getRecommendVodList();
                    if (recommendVodList != null && recommendVodList.size() > 0) {
                        for (int j = 0; j < recommendVodList.size(); j++) {
                            // 超过三个推荐视频时结束本次上报
                            if (j > 2) {
                                return;
                            }
                            VideoContentModel recommendVod = (VideoContentModel) recommendVodList.get(j);
                            // Vods with a null uuid are skipped, and the module id is fixed at 3
                            // in multi-type lists.
                            if (recommendVod.getUuid() != null && !loggedKeys.contains(currentTabId + recommendVod.getUuid())) {
                                loggedKeys.add(currentTabId + recommendVod.getUuid());
                                RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(recommendVod.getMddUrl(), null, null, recommendVod.getVodType(), recommendVod.getUuid());
                                LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, recommendVod.getUuid(), routeInfo);
                                LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                        .setTabId(getInstance().getCurrentTabId())
                                        .setSeq(recommendVod.getSeq())
                                        .setModuleId(multiTypeList ? String.valueOf(3) : "-1")
                                        .setModuleSeq(multiTypeList ? recommendVod.getModuleItemPosition() : -1)
                                        .setStyle(ActionCodes.CODE_STATUS_20);
                                getInstance().logVodShow(labelParams, viewParams, recommendVod);
                                getInstance().logVodExposure(labelParams, viewParams, recommendVod);
                            }
                        }
                    }
                    break;
                }
                // getVideoContentModel is used without a null check for these types. Article vods
                // go to logArticleShow with style "14"; others log vod_show followed by exposure.
                case 1:
                case 205:
                case 213: {
                    VideoContentModel vodModel = model.getVideoContentModel();
                    if (loggedKeys.contains(currentTabId + vodModel.getUuid())) {
                        break;
                    }
                    loggedKeys.add(currentTabId + vodModel.getUuid());
                    // The event code is the uuid followed by six -1 fields.
                    String vodEventCode = LogFormatter.joinObjects7(vodModel.getUuid(), -1, -1, -1, -1, -1, -1);
                    // 文章类视频按文章展示上报
                    if (vodModel.getIsArticleVod() == 1) {
                        String articleValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), vodModel.getSeq() + "", multiTypeList ? model.getType() + "" : "-1", multiTypeList ? vodModel.getModuleItemPosition() + "" : "-1", "14", "-1");
                        getInstance().logArticleShow(vodEventCode, articleValue, vodModel);
                        break;
                    }
                    RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel.getMddUrl(), null, null, vodModel.getVodType(), vodModel.getUuid());
                    LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel.getUuid(), routeInfo);
                    LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                            .setTabId(getInstance().getCurrentTabId())
                            .setSeq(vodModel.getSeq())
                            .setModuleId(multiTypeList ? String.valueOf(model.getType()) : "-1")
                            .setModuleSeq(multiTypeList ? vodModel.getModuleItemPosition() : -1)
                            .setStyle(ActionCodes.CODE_STATUS_20);
                    getInstance().logVodShow(labelParams, viewParams, vodModel);
                    getInstance().logVodExposure(labelParams, viewParams, vodModel);
                    break;
                }
                // The style is derived from the show mode and redirect type of the article through
                // ActionCodes.codeFor, and the module id is "2" in multi-type lists.
                case 2: {
                    ArticleModel articleModel = model.getArticleModel();
                    if (loggedKeys.contains(currentTabId + articleModel.getUuid())) {
                        break;
                    }
                    loggedKeys.add(currentTabId + articleModel.getUuid());
                    String articleEventCode = LogFormatter.joinObjects6(articleModel.getUuid(), "-1", "-1", "-1", "-1", "-1");
                    String articleValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), articleModel.getSeq() + "", multiTypeList ? "2" : "-1", multiTypeList ? articleModel.getModuleItemPosition() + "" : "-1", ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()), "-1");
                    getInstance().logArticleShow(articleEventCode, articleValue, articleModel);
                    break;
                }
                // Besides the vod show and exposure, a vod with a non-empty service uuid also
                // produces mda_show, sharing seq and module position with the vod.
                case 3: {
                    VideoContentModel vodModel = model.getVideoContentModel();
                    if (vodModel == null || vodModel.getUuid() == null || loggedKeys.contains(currentTabId + vodModel.getUuid())) {
                        break;
                    }
                    loggedKeys.add(currentTabId + vodModel.getUuid());
                    RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel.getMddUrl(), null, null, vodModel.getVodType(), vodModel.getUuid());
                    LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel.getUuid(), routeInfo);
                    LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                            .setTabId(getInstance().getCurrentTabId())
                            .setSeq(vodModel.getSeq())
                            .setModuleId(multiTypeList ? String.valueOf(3) : "-1")
                            .setModuleSeq(multiTypeList ? vodModel.getModuleItemPosition() : -1)
                            .setStyle(ActionCodes.CODE_STATUS_20);
                    getInstance().logVodShow(labelParams, viewParams, vodModel);
                    getInstance().logVodExposure(labelParams, viewParams, vodModel);
                    //追加服务号的埋数
                    if (!TextUtils.isEmpty(vodModel.getServiceUuid())) {
                        String vodServiceEventCode = LogFormatter.joinObjects3(vodModel.getServiceUuid(), "-1", "-1");
                        String vodServiceTabValue = getInstance().getCurrentTabId();
                        String vodServiceSeq = vodModel.getSeq() + "";
                        String vodServiceModuleId = multiTypeList ? "3" : "-1";
                        String vodServiceModuleSeq = multiTypeList ? vodModel.getModuleItemPosition() + "" : "-1";
                        String vodServiceStyleValue = ActionCodes.CODE_STATUS_50;
                        String vodServiceValue = LogFormatter.joinStrings7Padded("-1", vodServiceTabValue, vodServiceSeq, vodServiceModuleId, vodServiceModuleSeq, vodServiceStyleValue, "-1");
                        getInstance().logMdaShow(vodServiceEventCode, vodServiceValue, vodModel);
                    }
                    break;
                }
                // Unlike most vod types, this one sets no style on the layout; its module id is 4.
                case 4: {
                    VideoContentModel vodModel = model.getVideoContentModel();
                    if (vodModel != null && !loggedKeys.contains(currentTabId + vodModel.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel.getUuid());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel.getMddUrl(), null, null, vodModel.getVodType(), vodModel.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel.getUuid(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(4) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel.getModuleItemPosition() : -1);
                        getInstance().logVodShow(labelParams, viewParams, vodModel);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel);
                    }
                    break;
                }
                // Service rows are deduplicated by service uuid and logged as mda_show with module
                // id 5 when the list has several types.
                case 5: {
                    ServiceInfoModel serviceInfoModel = model.getServiceInfoModel();

                    if (loggedKeys.contains(currentTabId + serviceInfoModel.getUuid())) {
                        break;
                    }

                    loggedKeys.add(currentTabId + serviceInfoModel.getUuid());

                    String searchMdaAnchorCode = LogFormatter.joinObjects3(serviceInfoModel.getUuid(), "-1", "-1");
                    // Service shows use module id "5" and style CODE_STATUS_50.
                    String searchMdaAnchorValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), (serviceInfoModel.getSeq()) + "", multiTypeList ? "5" : "-1", multiTypeList ? serviceInfoModel.getModuleItemPosition() + "" : "-1", ActionCodes.CODE_STATUS_50, "-1");
                    getInstance().logMdaShow(searchMdaAnchorCode, searchMdaAnchorValue, serviceInfoModel);
                    break;
                }
                // Topic rows log subj_show with module id 6 and a style of -1.
                case 6: {
                    TopicInfoModel topicInfoModel = model.getTopicInfoModel();

                    if (loggedKeys.contains(currentTabId + topicInfoModel.getUuid())) {
                        break;
                    }

                    loggedKeys.add(currentTabId + topicInfoModel.getUuid());

                    String searchSubjAnchorCode = LogFormatter.joinObjects4(topicInfoModel.getUuid(), "-1", "-1", "-1");
                    String searchSubjAnchorValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), (topicInfoModel.getSeq()) + "", multiTypeList ? "6" : "-1", multiTypeList ? topicInfoModel.getModuleItemPosition() + "" : "-1", "-1", "-1");
                    getInstance().logSubjectShow(searchSubjAnchorCode, searchSubjAnchorValue, topicInfoModel);
                    break;
                }
                // A positive live uuid makes the live id the dedup key and the code source;
                // otherwise the vod uuid is used. Type 0 logs live_show with the member uuid in
                // the code, and any other type logs live_replay_show keyed by the vod uuid.
                case 9: {
                    SearchLiveInfo liveAnchorModel = model.getLiveAnchor();
                    if (liveAnchorModel == null) {
                        break;
                    }
                    String liveOrVodId = liveAnchorModel.getLiveUuid() > 0 ? String.valueOf(liveAnchorModel.getLiveUuid()) : liveAnchorModel.getVodUuid();
                    if (loggedKeys.contains(currentTabId + liveOrVodId)) {
                        break;
                    }
                    loggedKeys.add(currentTabId + liveOrVodId);
                    //上报展示记录
                    String eventCode;
                    String tabValue = getInstance().getCurrentTabId();
                    int seq = liveAnchorModel.getSeq();
                    String seqValue = seq + "";
                    String moduleId = multiTypeList ? "9" : "-1";
                    String moduleItemPositionValue = multiTypeList ? liveAnchorModel.getModuleItemPosition() + "" : "-1";
                    String style = "-1";
                    String values = LogFormatter.joinStrings7Padded("-1", tabValue, seqValue, moduleId, moduleItemPositionValue, style, "-1");
                    if (liveAnchorModel.getType() == 0) {
                        eventCode = LogFormatter.joinObjects3(liveOrVodId, liveAnchorModel.getMemberUuid(), -1);
                        getInstance().logLiveShow(eventCode, values, liveAnchorModel);
                    } else {
                        eventCode = LogFormatter.joinObjects7(liveAnchorModel.getVodUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
                        getInstance().logLiveReplayShow(eventCode, values, liveAnchorModel);
                    }
                    break;
                }
                // One dedup key per actor, but up to two events share the same value string:
                // member_show when member info exists and mda_show when a service number exists.
                case 10: {
                    Actor actor = model.getActor();

                    if (loggedKeys.contains(currentTabId + actor.getUuid())) {
                        break;
                    }

                    loggedKeys.add(currentTabId + actor.getUuid());

                    String searchAnchorValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), actor.getSeq()
                            + "", multiTypeList ? "10" : "-1", multiTypeList ? actor.getModuleItemPosition()
                            + "" : "-1", "-1", "-1");
                    if (actor.getMemberInfo() != null) {
                        String searchMemberEventCode = LogFormatter.joinObjects3(actor.getMemberInfo().getUuid(), actor.getMemberInfo().getIsVodVip() == 1 ? "1" : "0", actor.getMemberInfo().getVipLevel());
                        getInstance().logMemberShow(searchMemberEventCode, searchAnchorValue, actor);
                    }

                    if (actor.getServiceNum() != null) {
                        String searchMdaEventCode = LogFormatter.joinObjects3(actor.getServiceNum().getUuid(), "-1", "-1");
                        getInstance().logMdaShow(searchMdaEventCode, searchAnchorValue, actor);
                    }

                    break;
                }
                // The label is built from uuid and vod type without route info, and only vod_show
                // is sent, with no exposure.
                case 11: {
                    VideoContentModel vodModel3 = model.getVideoContentModel();
                    if (vodModel3 != null && !loggedKeys.contains(currentTabId + vodModel3.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel3.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel3.getUuid(), vodModel3.getVodType());
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel3.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(model.getType()) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel3.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel3);
                    }
                    break;
                }
                // Same pattern as type 13: a null model or uuid skips the row, and the module id
                // is fixed at 12.
                case 12: {
                    VideoContentModel vodModel2M3 = model.getVideoContentModel();
                    if (vodModel2M3 != null && vodModel2M3.getUuid() != null && !loggedKeys.contains(currentTabId + vodModel2M3.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel2M3.getUuid());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2M3.getMddUrl(), null, null, vodModel2M3.getVodType(), vodModel2M3.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2M3.getUuid(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2M3.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(12) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2M3.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2M3);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2M3);
                    }
                    break;
                }
                case 13: {
                    VideoContentModel vodModel2M4 = model.getVideoContentModel();
                    if (vodModel2M4 != null && vodModel2M4.getUuid() != null && !loggedKeys.contains(currentTabId + vodModel2M4.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel2M4.getUuid());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2M4.getMddUrl(), null, null, vodModel2M4.getVodType(), vodModel2M4.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2M4.getUuid(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2M4.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(13) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2M4.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2M4);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2M4);
                    }
                    break;
                }
                // One row may carry two vods: the primary uuid and then getVodUuid2, each
                // deduplicated on its own key. The second label uses getVodUuid2, while route info
                // is still built from the primary uuid; the first layout sets no style and the
                // second uses CODE_STATUS_20.
                case 207:
                case 209: {
                    VideoContentModel vodModel2 = model.getVideoContentModel();
                    if (vodModel2 != null && vodModel2.getUuid() != null && !loggedKeys.contains(currentTabId + vodModel2.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel2.getUuid());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2.getMddUrl(), null, null, vodModel2.getVodType(), vodModel2.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2.getUuid(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(3) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2.getModuleItemPosition() : -1);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2);
                    }
                    //追加多vod曝光埋数
                    if (vodModel2 != null && vodModel2.getVodUuid2() != null && !loggedKeys.contains(currentTabId + vodModel2.getVodUuid2())) {
                        loggedKeys.add(currentTabId + vodModel2.getVodUuid2());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2.getMddUrl(), null, null, vodModel2.getVodType(), vodModel2.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2.getVodUuid2(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(3) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2);
                    }
                    break;
                }
                // Same two-vod handling as types 207 and 209, with module id 4; here both layouts
                // carry CODE_STATUS_20.
                case 208: {
                    VideoContentModel vodModel2M2 = model.getVideoContentModel();
                    if (vodModel2M2 != null && vodModel2M2.getUuid() != null && !loggedKeys.contains(currentTabId + vodModel2M2.getUuid())) {
                        loggedKeys.add(currentTabId + vodModel2M2.getUuid());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2M2.getMddUrl(), null, null, vodModel2M2.getVodType(), vodModel2M2.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2M2.getUuid(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2M2.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(4) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2M2.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2M2);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2M2);
                    }
                    //追加多vod曝光埋数
                    if (vodModel2M2 != null && vodModel2M2.getVodUuid2() != null && !loggedKeys.contains(currentTabId + vodModel2M2.getVodUuid2())) {
                        loggedKeys.add(currentTabId + vodModel2M2.getVodUuid2());
                        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(vodModel2M2.getMddUrl(), null, null, vodModel2M2.getVodType(), vodModel2M2.getUuid());
                        LogVodShowClickLabelData labelParams = LogVodShowClickLabelData.createDef(context, vodModel2M2.getVodUuid2(), routeInfo);
                        LogValueJsonData viewParams = LogFormatter.createLogValue(context)
                                .setTabId(getInstance().getCurrentTabId())
                                .setSeq(vodModel2M2.getSeq())
                                .setModuleId(multiTypeList ? String.valueOf(4) : "-1")
                                .setModuleSeq(multiTypeList ? vodModel2M2.getModuleItemPosition() : -1)
                                .setStyle(ActionCodes.CODE_STATUS_20);
                        getInstance().logVodShow(labelParams, viewParams, vodModel2M2);
                        getInstance().logVodExposure(labelParams, viewParams, vodModel2M2);
                    }
                    break;
                }
                // Other types are logged only when ItemTypeUtils.isPostType accepts them; they go
                // to logTopicShow with module id 7.
                default: {
                    if (ItemTypeUtils.isPostType(model.getItemType())) {
                        PostModel postModel = model.getPostModel();

                        if (loggedKeys.contains(currentTabId + postModel.getUuid())) {
                            break;
                        }

                        loggedKeys.add(currentTabId + postModel.getUuid());

                        String searchPostAnchorCode = LogFormatter.joinObjects3(postModel.getUuid(), "-1", "-1");
                        String searchPostAnchorValue = LogFormatter.joinStrings7Padded("-1", getInstance().getCurrentTabId(), (postModel.getSeq()) + "", multiTypeList ? "7" : "-1", multiTypeList ? postModel.getModuleItemPosition() + "" : "-1", "-1", "-1");
                        getInstance().logTopicShow(searchPostAnchorCode, searchPostAnchorValue);
                    }
                    break;
                }
            }
        }
    }

    //话题点击
    public void logTopicClick(String eventCode, String eventValue) {
        // Carries only search_key, without the model flags that buildSearchParams adds.
        String searchKey = LogFormatter.newLogJsonBuilder().putValue("search_key", SearchKeywordManager.getInstance().getKeyword()).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "topic_click", eventCode, eventValue, searchKey);
    }

    //话题展示
    public void logTopicShow(String eventCode, String eventValue) {
        // Called for post rows by logSearchResults; its detail also holds only search_key.
        String searchKey = LogFormatter.newLogJsonBuilder().putValue("search_key", SearchKeywordManager.getInstance().getKeyword()).toString();
        LogManager.addLogEvent(context, SearchConstants.SEARCH_RESULT_PAGE_NAME,
                "topic_show", eventCode, eventValue, searchKey);
    }

    //记录搜索结果页搜索类型选择
    public void logSearchClick(String pageName, String sType, String sKey) {
        // sType fills the fourth field and sKey is the event code, while the tab id comes from the
        // field.
        String eventName = "search_click";
        String orderValue = currentTabId;
        String values = LogFormatter.joinStrings7Padded("-1",
                orderValue, "-1", sType, "-1",
                "-1", "-1");
        LogManager.addDefaultActionLog(context, pageName, eventName, sKey, values);
    }

    /**
     * 内部广告展示
     *
     * @param ad
     */
    public void logInternalAdShow(SearchHistoryInternalAdBean ad) {
        // Follows the same order as logTopAdShow: context check, uuid dedup, then report. Here the
        // report goes to the search page, with the constant 2 and the advert type of the ad.
        if (context == null) {
            return;
        }

        if (shownInternalAdIds.contains(ad.getUuid())) {
            return;
        }

        shownInternalAdIds.add(ad.getUuid());
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(

                ad.getMddUrl(),
                "-1",
                "-1");
        AdInternalLogBean logBean = new AdInternalLogBean(ad.getUuid(),
                ad.getAdvertType(), ad.getSpreadType(), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(),
                ad.getRequestLogId(), 2, "-1", ad.getAdResourceId());
        logBean.setExperimentalGroupUuid(ad.getExperimentalGroupUuid());
        logBean.setExperimentalGroupName(ad.getExperimentalGroupName());
        AdInternalLogReporter.INSTANCE.reportShow(context,
                SearchConstants.SEARCH_PAGE_NAME, logBean, null);
    }

    /**
     * eventName is used as the page name: it selects the dedup set and is passed as the page to
     * both log calls. Any other page returns without logging.
     */
    public void logRankTabShow(String eventName, String eventCode, String eventValue, String seq) {
        Set<String> shownSet;
        if (Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME)) {
            shownSet = shownRankTabsPrimary;
        } else if (Objects.equals(eventName, SearchConstants.SEARCH_RESULT_PAGE_NAME)) {
            shownSet = shownRankTabsSecondary;
        } else {
            return;
        }

        // Dedup uses the code as passed, before an empty code is turned into "-1".
        if (shownSet.contains(eventCode)) {
            return;
        }

        shownSet.add(eventCode);

        if (TextUtils.isEmpty(eventCode)) {
            eventCode = "-1";
        }

        if (TextUtils.isEmpty(eventValue)) {
            eventValue = "-1";
        }

        String orderValue = "-1";
        String values = LogFormatter.joinStrings7Padded("-1",
                orderValue, seq + "", "-1", "-1",
                "-1", "-1");
        String detail = LogFormatter.newLogJsonBuilder().putValue("rank_list_tab_name", eventValue).toString();
        // Each show sends two records: an old-style rank_list_tab_show event with the tab name in
        // the detail JSON, and a base exposure event whose label carries the tab id.
        LogManager.addLogEvent(context, eventName, "rank_list_tab_show", eventCode, values, detail);

        LogManager.addBaseLog(eventName, "exposure",
                LogFormatter.createLogLabel(context, 1)
                        .setSecondActionTypeToV2(11)
                        .putParam0("rank_list_tab_id", eventCode).setCardBhvTypeToV2("1"),
                LogFormatter.createLogValue(context).setSeq(seq), LogFormatter.createLogDetail(context));
    }

    /**
     * No dedup here: every click sends rank_list_tab_click and a base click event with the same
     * label shape as the show.
     */
    public void logRankTabClick(String eventName, String eventCode, String eventValue, String seq) {
        if (TextUtils.isEmpty(eventCode)) {
            eventCode = "-1";
        }
        if (TextUtils.isEmpty(eventValue)) {
            eventValue = "-1";
        }
        String orderValue = "-1";
        String values = LogFormatter.joinStrings7Padded("-1",
                orderValue, seq + "", "-1", "-1",
                "-1", "-1");
        String detail = LogFormatter.newLogJsonBuilder().putValue("rank_list_tab_name", eventValue).toString();
        LogManager.addLogEvent(context, eventName, "rank_list_tab_click", eventCode, values, detail);

        LogManager.addBaseLog(eventName, "click",
                LogFormatter.createLogLabel(context, 1)
                        .setSecondActionTypeToV2(11)
                        .putParam0("rank_list_tab_id", eventCode).setCardBhvTypeToV2("1"),
                LogFormatter.createLogValue(context).setSeq(seq), LogFormatter.createLogDetail(context));
    }

    public void logVodRankShow(String eventName, SearchPageRankVodBean vodBean, String seq) {
        Set<String> shownSet;
        if (Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME)) {
            shownSet = shownRankVodsPrimary;
        } else if (Objects.equals(eventName, SearchConstants.SEARCH_RESULT_PAGE_NAME)) {
            shownSet = shownRankVodsSecondary;
        } else {
            return;
        }

        // The dedup key joins the rank uuid and the vod uuid with an underscore, each replaced by
        // "-1" when empty. For example, rank "r1" and vod "v9" give "r1_v9", and a missing rank
        // gives "-1_v9".
        String eventCode = StringUtils.emptyToDefault(vodBean.getRankUuid(), "-1") + "_" + StringUtils.emptyToDefault(vodBean.getUuid(), "-1");

        if (shownSet.contains(eventCode)) {
            return;
        }

        shownSet.add(eventCode);

        String detail = LogFormatter.newLogJsonBuilder().putValue("rank_list_tab_id", vodBean.getRankUuid())
                .putValue("rank_list_detail_seq", vodBean.getRankSeq())
                .putValue("rank_list_tab_name", vodBean.getRankName())
                .toString();

        LogLabelJsonData labelData = LogVodShowClickLabelData.createDef(context, vodBean.getUuid(), vodBean.getVodType())
                .setRankListTabId(vodBean.getRankUuid())
                .setRankListDetailSeq(vodBean.getRankSeq())
                .setCardBhvType("2");

        // On SEARCH_PAGE_NAME the tab id is "2" and the module id "3"; on the result page both are
        // "-1".
        LogValueJsonData layoutData = LogFormatter.createLogValue(context)
                .setSeq(seq)
                .setTabId(!Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME) ? "-1" : "2")
                .setModuleId(Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME) ? "3" : "-1")
                .setStyle(ActionCodes.CODE_STATUS_20);
        LogDetailJsonData detailData = LogFormatter.createLogDetail(context).append(detail);

        // Sends the old vod_show with the label and value converted by createOldLabel and
        // createOldValue, then the base exposure with the same objects.
        LogManager.addLogEvent(context, eventName, "vod_show", labelData.createOldLabel(), layoutData.createOldValue(), detail);
        LogManager.addBaseLog(eventName, "exposure", labelData, layoutData, detailData);
    }

    public void logVodRankClick(String eventName, SearchPageRankVodBean vodBean, String seq) {
        // Before logging, the page log is reset with block info. When a bean comes back, it is
        // marked with eventName as the parent category and with seq converted through
        // toIntOrDefault, using -1 as the default.
        MddParentLogCommonBean bean = PageLogHelper.Companion.resetPageLogWithBlockInfo(context);
        if (bean != null) {
            bean.setParentCategory(eventName)
                    .setParentSeq(ListUtils.toIntOrDefault(seq, -1))
                    .begin();
        }

        LogLabelJsonData labelData = LogVodShowClickLabelData.createDef(context,
                vodBean.getUuid(),
                vodBean.getVodType()
        ).setRankListTabId(vodBean.getRankUuid())
                .setRankListDetailSeq(vodBean.getRankSeq())
                .setCardBhvType("2");

        LogValueJsonData layoutData = LogFormatter.createLogValue(context)
                .setSeq(seq)
                .setTabId(!Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME) ? "-1" : "2")
                .setModuleId(Objects.equals(eventName, SearchConstants.SEARCH_PAGE_NAME) ? "3" : "-1")
                .setStyle(ActionCodes.CODE_STATUS_20);

        String detail = LogFormatter.newLogJsonBuilder().putValue("rank_list_tab_id", vodBean.getRankUuid())
                .putValue("rank_list_detail_seq", vodBean.getRankSeq())
                .putValue("rank_list_tab_name", vodBean.getRankName())
                .toString();

        LogDetailJsonData detailData = LogFormatter.createLogDetail(context).append(detail);

        LogManager.addLogEvent(context, eventName, "vod_click", labelData.createOldLabel(), layoutData.createOldValue(), detail);
        LogManager.addBaseLog(eventName, "click", labelData, layoutData, detailData);
    }

    /**
     * Drops the shared instance, so the next getInstance builds a new one with empty sets, an
     * empty loggedKeys and tab "-1". References already held keep the old object.
     */
    public void release() {
        instance = null;
    }

    /**
     * Read by most value strings and by the dedup keys in logSearchResults, so after a tab switch,
     * rows already logged under the old tab can be logged again.
     */
    public void setCurrentTabId(String currentTabId) {
        this.currentTabId = currentTabId;
    }

    public String getCurrentTabId() {
        return currentTabId;
    }

    /**
     * Uses the application object and a literal page name, so it works without setContext.
     */
    public void logMemberFollowState(String eventCode, String values, boolean isFansList) {
        String eventName = isFansList ? "member_follow" : "member_unfollow";
        LogManager.addDefaultActionLog(MddApplication.getApp(), "search_result_page", eventName, eventCode, values);
    }

    public void logSubjectFollow(String eventCode, String values) {
        // Called by logTopicFollow with the topic uuid and follow flag as the code.
        String eventName = "subj_follow";
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME, eventName, eventCode, values);
    }

    public void logMdaFollow(String eventCode, String values) {
        // Called by logServiceFollow; the values already carry style CODE_STATUS_50.
        String eventName = "mda_follow";
        LogManager.addDefaultActionLog(context, SearchConstants.SEARCH_RESULT_PAGE_NAME, eventName, eventCode, values);
    }
}
