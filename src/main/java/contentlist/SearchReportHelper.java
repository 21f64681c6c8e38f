/*
 * Sends analytics events for the search page and the search result page through one process-wide
 * instance. That instance holds the shown-item sets, the current tab id and a Context. Show
 * reports first check and then fill a set, so each keyword, tab, ad, rank programme or result item
 * is logged once until clearCaches, clearResultList or release resets that state. Events leave in
 * two forms: an older event string through logEvent or logEventType6, and label/value/detail
 * records through recordBaseLog or recordTyped2. reportResultItems walks the visible slice of the
 * result list and sends each item, by its type, to the matching show method. setContext and
 * setTabId should run before reporting, because most methods read both fields at call time.
 */
package contentlist;

import android.content.Context;
import android.text.TextUtils;

import app.SearchKeys;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.SearchKeywordHelper;
import app.navigation.MddRouter;
import app.network.Resource;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;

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
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean;
import com.veldato.maiduidui.util.ItemTypeUtils;

import ad.shortvideo.pendant.SearchHistoryInternalAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 搜索页及搜索结果页日志上报
 */
public class SearchReportHelper {
    /**
     * The field is volatile so that getInstance's unlocked first check cannot see a half-built
     * object. release sets it to null, and the next getInstance then builds a fresh helper with
     * every set empty.
     */
    public static volatile SearchReportHelper instance;
    //flag0 搜索词展示去重
    public Set<String> shownKeywordsFirst = new HashSet<>();
    //flag1 搜索页搜索词展示去重
    public Set<String> shownKeywordsSearchPage = new HashSet<>();
    //flag1 搜索结果页搜索词展示去重
    public Set<String> shownKeywordsResultPage = new HashSet<>();
    //搜索结果页头部内部广告位展示去重
    public Set<String> shownTopAdIds = new HashSet<>();
    //搜索页内部广告位展示去重
    public Set<String> shownInternalAdIds = new HashSet<>();
    //搜索页分类Tab展示去重
    public Set<String> rankTabShownA = new HashSet<>();
    //搜索结果页分类Tab展示去重
    public Set<String> rankTabShownB = new HashSet<>();
    //搜索页分类节目展示去重
    public Set<String> rankVodShownA = new HashSet<>();
    //搜索结果页分类节目展示去重
    public Set<String> rankVodShownB = new HashSet<>();
    /**
     * Filled only by putTabKeywords and read only by getTabKeywords. Nothing in this class clears
     * it, so its entries outlive clearCaches and clearResultList and are dropped only with the
     * instance on release.
     */
    public Map<String, List<String>> tabKeywordsMap = new HashMap<>();
    /**
     * Second keyword map, kept apart from tabKeywordsMap. It is reached only through
     * putTabKeywordsB and getTabKeywordsB, and nothing here clears it.
     */
    public Map<String, List<String>> tabKeywordsMapB = new HashMap<>();
    /**
     * Starts as "-1", the same filler the log strings use for any unknown slot. Reports read it
     * when they run, so an event carries the tab that was current at that moment, not the tab in
     * force when the item was built.
     */
    public String tabId = "-1";
    /**
     * Passed unchecked into most LogManager calls. Only the two internal-ad reports return early
     * when it is null. Member show, member click and the member follow result use the application
     * context instead, so they work before setContext is called.
     */
    public Context context;
    //已上报展示的结果项（tabId + uuid）
    public List<String> reportedItemIds = new ArrayList<>();


    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building a separate helper.
     */
    public static SearchReportHelper getInstance() {
        if (null == instance) {
            synchronized (SearchReportHelper.class) {
                if (null == instance) {
                    instance = new SearchReportHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Each click or show method of this shape builds the search-parameter JSON from the item and
     * logs one result-page event. The two caller-built strings pass through unchanged as the
     * event's value and key.
     */
    public void reportLiveClick(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "live_click",
                value1, value2, params);
    }

    /**
     * Same form as reportLiveClick; only the event name differs. It is the replay counterpart,
     * sent when a replay card is clicked.
     */
    public void reportLiveReplayClick(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "live_replay_click",
                value1, value2, params);
    }

    /**
     * Called from reportResultItems for type-9 items whose type is not 0. The value string there
     * holds the vod uuid followed by six "-1" slots.
     */
    public void reportLiveReplayShow(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "live_replay_show",
                value1, value2, params);
    }

    /**
     * Called from reportResultItems for type-9 items of type 0. The value string there holds the
     * live or vod uuid, the member uuid and "-1".
     */
    public void reportLiveShow(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "live_show",
                value1, value2, params);

    }

    /**
     * Click side of the service-account event whose show event is reportMdaShow. The same
     * item-based search parameters go into the extra JSON.
     */
    public void reportMdaClick(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "mda_click",
                value1, value2, params);
    }

    /**
     * A null item takes its own branch, which builds JSON holding only search_key. A non-null item
     * goes through buildSearchParamString, which can add the precise and artist flags. Both
     * branches log mda_show on the result page.
     */
    public void reportMdaShow(String value1, String value2, ISearchModel item) {
        if (item == null) {
            String params = LogFormatter.newLogJsonBuilder().putText("search_key", SearchKeywordHelper.getInstance().getQuery()).toString();
            LogManager.logEventType6(context, SearchKeys.searchResultPageName, "mda_show",
                    value1, value2, params);
            return;
        }
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "mda_show",
                value1, value2, params);
    }

    /**
     * 搜索刷新按钮
     */
    public void reportRefreshClick(String page) {
        // Only the fourth of the seven padded slots is set, to "1"; every other slot is "-1". The
        // event value is "-1", and the page comes from the caller.
        String value2 = LogFormatter.joinStrings7Padded("-1","-1","-1","1","-1","-1","-1");
        LogManager.logEvent(context, page, "refresh_btn_click","-1",value2);
    }

    /**
     * 搜索结果项展示上报，同一tab下每项只上报一次
     *
     * @param itemsVideoModels ：数据集合
     * @param firstPosition    ：第一个显示的item position
     * @param lastPosition     ：最后一个显示的item position
     * @param isIndependent    ：是否上报模块id及模块内位置
     */
    public void reportResultItems(List<TempSearchResultModel> itemsVideoModels, int firstPosition, int lastPosition, boolean isIndependent) {
        // A null or empty list, or either position below zero, sends nothing. If lastPosition is
        // below firstPosition, the loop bound is negative and the loop runs zero times.
        if (itemsVideoModels != null && itemsVideoModels.size() > 0 && firstPosition >= 0 && lastPosition >= 0) {
            // Visits every index from firstPosition to lastPosition inclusive. For example, first
            // 3 and last 5 give offsets 0, 1 and 2, that is indices 3, 4 and 5.
            for (int i = 0; i <= (lastPosition - firstPosition); i++) {
                // An index past the list end ends the whole method, not only the current item.
                // With 5 items and positions 3 to 5, indices 3 and 4 are reported and index 5
                // returns.
                if ((firstPosition + i) >= itemsVideoModels.size()) {
                    return;
                }
                TempSearchResultModel model = itemsVideoModels.get(firstPosition + i);
                // A null entry is skipped and the loop moves on to the next visible index.
                if (model == null) {
                    continue;
                }
                // Read once per item. Every dedup key below is this tab id joined to an item uuid,
                // so tab "2" and uuid "abc" give "2abc". The same uuid under another tab therefore
                // counts as unreported and is logged again.
                String TabId = SearchReportHelper.getInstance().getTabId();
                int itemType = model.getItemType();
                // Dispatch depends only on getItemType(). Types -5 and 268 log nothing. Types
                // without a case log only if ItemTypeUtils reports them as a post type.
                switch (itemType) {
                    case -5:
                    case 268:
                        break;
                    // The top ad item skips reportedItemIds. It relies on reportTopAdInternal's
                    // own shownTopAdIds set and on that method's null-context check.
                    case 267: {
                        //搜索结果页头部内部广告位
                        SearchTopInternalAdBean searchResultTopInternalAdBean = model.getSearchResultTopInternalAdBean();
                        if (searchResultTopInternalAdBean != null) {
                            reportTopAdInternal(searchResultTopInternalAdBean);
                        }
                        break;
                    }
                    // The uuid enters reportedItemIds before any logging runs. If a later step
                    // throws, the item still counts as reported for this tab.
                    case 1:
                    case 205:
                    case 213: {
                        //节目，或以文章形式展示的节目
                        VideoContentModel item8 = model.getVideoContentModel();
                        if (!reportedItemIds.contains(TabId + item8.getUuid())) {
                            reportedItemIds.add(TabId + item8.getUuid());
                            String value1 = LogFormatter.joinObjects7(item8.getUuid(), -1, -1, -1, -1, -1, -1);
                            // A value of 1 sends the item to article_show, with "14" as the type
                            // slot. The module id slot gets the outer model's getType() only when
                            // isIndependent is true. Any other value takes the programme path
                            // below.
                            if (item8.getIsArticleVod() == 1) {
                                String value2 = SearchReportHelper.getInstance().getTabId();
                                String seq = "" + item8.getSeq();
                                String moduleIdx = isIndependent ? "" + model.getType() : "-1";
                                String moduleSeq = isIndependent ? "" + item8.getModuleItemPosition() : "-1";
                                String type = "14";
                                String exp = "-1";
                                String extra = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                                SearchReportHelper.getInstance().reportArticleShow(value1, extra, item8);
                            } else {
                                // The label gets route info built from the item's mdd url, vod
                                // type and uuid. The value carries tab, seq, module id, module
                                // position and style CODE_STATUS_20. The same two objects then
                                // feed both vod_show and the exposure record.
                                LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, item8.getUuid()
                                        , MddRouter.buildLogInfoWithIndex(item8.getMddUrl(), null, null, item8.getVodType(), item8.getUuid()));
                                LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                        .setTabId(SearchReportHelper.getInstance().getTabId())
                                        .setSeq(item8.getSeq())
                                        .setModuleId(isIndependent ? String.valueOf(model.getType()) : "-1")
                                        .setModuleSeq(isIndependent ? item8.getModuleItemPosition() : -1)
                                        .setStyle(ActionCodes.CODE_STATUS_20);
                                SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, item8);
                                //节目曝光
                                SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, item8);
                            }
                        }
                        break;
                    }
                    // Articles use a six-slot value1: the uuid and five "-1" slots. The module id
                    // is the fixed "2". The type slot comes from ActionCodes.codeFor, computed
                    // from the article's show mode and redirect type.
                    case 2: {
                        //文章
                        ArticleModel item = model.getArticleModel();
                        if (!reportedItemIds.contains(TabId + item.getUuid())) {
                            reportedItemIds.add(TabId + item.getUuid());
                            String value1 = LogFormatter.joinStrings6(item.getUuid(), "-1", "-1", "-1", "-1", "-1");
                            String value2 = SearchReportHelper.getInstance().getTabId();
                            String seq = item.getSeq() + "";
                            String moduleIdx = isIndependent ? "2" : "-1";
                            String moduleSeq = isIndependent ? "" + item.getModuleItemPosition() : "-1";
                            String type = ActionCodes.codeFor(item.getShowModeEnum(), item.getRedirectType());
                            String exp = "-1";
                            String extra = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                            SearchReportHelper.getInstance().reportArticleShow(value1, extra, item);
                        }
                        break;
                    }
                    // Needs both a model and a non-null uuid before anything is marked or logged.
                    // The module id is the fixed 3, not the outer model's type.
                    case 3: {
                        //视频
                        VideoContentModel videoModel = model.getVideoContentModel();
                        if (videoModel != null && videoModel.getUuid() != null && !reportedItemIds.contains(TabId + videoModel.getUuid())) {
                            reportedItemIds.add(TabId + videoModel.getUuid());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, videoModel.getUuid()
                                    , MddRouter.buildLogInfoWithIndex(videoModel.getMddUrl(), null, null, videoModel.getVodType(), videoModel.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(videoModel.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(3) : "-1")
                                    .setModuleSeq(isIndependent ? videoModel.getModuleItemPosition() : -1)
                                    .setStyle(ActionCodes.CODE_STATUS_20);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, videoModel);
                            //节目曝光
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, videoModel);

                            //服务号展示上报
                            if (!TextUtils.isEmpty(videoModel.getServiceUuid())) {
                                String value1 = LogFormatter.joinStrings3(videoModel.getServiceUuid(), "-1", "-1");
                                String value2 = SearchReportHelper.getInstance().getTabId();
                                String seq = videoModel.getSeq() + "";
                                String moduleIdx = isIndependent ? "3" : "-1";
                                String moduleSeq = isIndependent ? "" + videoModel.getModuleItemPosition() : "-1";
                                String type = ActionCodes.CODE_STATUS_50;
                                String exp = "-1";
                                String extra2 = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                                // Reuses the video model for the search parameters. The service
                                // uuid goes into value1, and the type slot is CODE_STATUS_50, the
                                // same code the type-5 service items use.
                                SearchReportHelper.getInstance().reportMdaShow(value1, extra2, videoModel);
                            }
                        }
                        break;
                    }
                    // Same show-and-exposure pair as type 3, with the fixed module id 4. This
                    // value chain calls no setStyle, so the style stays at whatever
                    // LogFormatter.createLogValue sets by default.
                    case 4: {
                        VideoContentModel item7 = model.getVideoContentModel();
                        if (item7 != null && !reportedItemIds.contains(TabId + item7.getUuid())) {
                            reportedItemIds.add(TabId + item7.getUuid());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, item7.getUuid()
                                    , MddRouter.buildLogInfoWithIndex(item7.getMddUrl(), null, null, item7.getVodType(), item7.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(item7.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(4) : "-1")
                                    .setModuleSeq(isIndependent ? item7.getModuleItemPosition() : -1);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, item7);
                            //节目曝光
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, item7);

                        }
                        break;
                    }
                    // Service items log mda_show. The value is the service uuid followed by two
                    // "-1" slots, the module id is "5", and the type slot is CODE_STATUS_50.
                    case 5: {
                        //服务号
                        ServiceInfoModel item5 = model.getServiceInfoModel();
                        if (!reportedItemIds.contains(TabId + item5.getUuid())) {
                            reportedItemIds.add(TabId + item5.getUuid());
                            String value1 = LogFormatter.joinStrings3(item5.getUuid(), "-1", "-1");
                            String value2 = SearchReportHelper.getInstance().getTabId();
                            String seq = item5.getSeq() + "";
                            String moduleIdx = isIndependent ? "5" : "-1";
                            String moduleSeq = isIndependent ? "" + item5.getModuleItemPosition() : "-1";
                            String type = ActionCodes.CODE_STATUS_50;
                            String exp = "-1";
                            String extra5 = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                            SearchReportHelper.getInstance().reportMdaShow(value1, extra5, item5);
                        }
                        break;
                    }
                    // Topic items log subj_show. value1 is built by joinStrings42 from the uuid
                    // and three "-1" slots; the type and exp slots both stay "-1".
                    case 6: {
                        //主题
                        TopicInfoModel item6 = model.getTopicInfoModel();
                        if (!reportedItemIds.contains(TabId + item6.getUuid())) {
                            reportedItemIds.add(TabId + item6.getUuid());
                            String value1 = LogFormatter.joinStrings42(item6.getUuid(), "-1", "-1", "-1");
                            String value2 = SearchReportHelper.getInstance().getTabId();
                            String seq = item6.getSeq() + "";
                            String moduleIdx = isIndependent ? "6" : "-1";
                            String moduleSeq = isIndependent ? "" + item6.getModuleItemPosition() : "-1";
                            String type = "-1";
                            String exp = "-1";
                            String extra6 = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                            SearchReportHelper.getInstance().reportSubjectShow(value1, extra6, item6);
                        }
                        break;
                    }
                    // One result item can hold both a fans entry and a live anchor. Each one is
                    // deduped and reported on its own uuid. When isIndependent is true, the module
                    // id slot carries the item type number itself: 8, 200, 204 or 206.
                    case 8:
                    case 200:
                    case 204:
                    case 206: {
                        //用户及主播
                        FansListModel fansListModel = model.getFansListModel();
                        SearchLiveInfo memberInfo = model.getLiveAnchor();
                        if (fansListModel != null && !reportedItemIds.contains(TabId + fansListModel.getUuid())) {
                            reportedItemIds.add(TabId + fansListModel.getUuid());
                            // The key is the uuid, then "1" or "0" from the VIP flag, then the VIP
                            // level.
                            String key = LogFormatter.joinObjects3(fansListModel.getUuid(), fansListModel.getIsVodVip() == 1? "1" : "0", fansListModel.getVipLevel());
                            // For example, tab "2", seq 4, type 8 and module position 1 with
                            // isIndependent true fill the slots -1, 2, 4, 8, 1, -1, -1.
                            String value1 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), fansListModel.getSeq() + "", isIndependent ? model.getType() + "" : "-1", isIndependent ? fansListModel.getModuleItemPosition() + "" : "-1", "-1", "-1");
                            SearchReportHelper.getInstance().reportMemberShow(key, value1, fansListModel);
                        }
                        if (memberInfo != null && !reportedItemIds.contains(TabId + memberInfo.getMemberUuid())) {
                            reportedItemIds.add(TabId + memberInfo.getMemberUuid());
                            String uuid19 = memberInfo.getMemberUuid();
                            String key = LogFormatter.joinObjects3(uuid19, memberInfo.getIsVodVip()==1? "1":"0", memberInfo.getVipLevel());
                            String value1 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), memberInfo.getSeq() + "", isIndependent ? model.getType() + "" : "-1", isIndependent ? memberInfo.getModuleItemPosition() + "" : "-1", "-1", "-1");
                            SearchReportHelper.getInstance().reportMemberShow(key, value1, memberInfo);
                        }
                        break;
                    }
                    case 9: {
                        //直播或回放
                        SearchLiveInfo item9 = model.getLiveAnchor();
                        // Inside the switch, continue acts on the enclosing for loop. A missing
                        // anchor skips straight to the next visible index.
                        if (item9 == null) {
                            continue;
                        }
                        String uuid;
                        // A positive live uuid wins. For example, liveUuid 0 together with vodUuid
                        // "v9" makes "v9" the dedup uuid.
                        if (item9.getLiveUuid() > 0) {
                            uuid = String.valueOf(item9.getLiveUuid());
                        } else {
                            uuid = item9.getVodUuid();
                        }
                        if (!reportedItemIds.contains(TabId + uuid)) {
                            reportedItemIds.add(TabId + uuid);
                            String value2 = SearchReportHelper.getInstance().getTabId();
                            String seq = item9.getSeq() + "";
                            String moduleIdx = isIndependent ? "9" : "-1";
                            String moduleSeq = isIndependent ? item9.getModuleItemPosition() + "" : "-1";
                            String type = "-1";
                            String exp = "-1";
                            String extra9 = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                            // Type 0 logs live_show with the chosen uuid, the member uuid and -1.
                            // Any other type logs live_replay_show keyed by the vod uuid alone,
                            // even when the dedup uuid was the live id.
                            if (item9.getType() == 0) {
                                String value19 = LogFormatter.joinObjects3(uuid, item9.getMemberUuid(), -1);
                                SearchReportHelper.getInstance().reportLiveShow(value19, extra9, item9);
                            } else {
                                String value19 = LogFormatter.joinStrings7(item9.getVodUuid(),"-1","-1","-1","-1","-1","-1");
                                SearchReportHelper.getInstance().reportLiveReplayShow(value19, extra9, item9);
                            }
                        }
                        break;
                    }
                    // One dedup entry covers the whole actor. It can send member_show, mda_show,
                    // both or neither, depending on whether member info and a service number are
                    // present. Both events share the same seven-slot position string.
                    case 10: {
                        //艺人
                        Actor member = model.getActor();
                        if (!reportedItemIds.contains(TabId + member.getUuid())) {
                            reportedItemIds.add(TabId + member.getUuid());
                            String value1 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), member.getSeq() + "", isIndependent ? "10" : "-1", isIndependent ? ("" + member.getModuleItemPosition()) : "-1", "-1", "-1");
                            if(member.getMemberInfo() != null){
                                String key = LogFormatter.joinObjects3(member.getMemberInfo().getUuid(), member.getMemberInfo().getIsVodVip() == 1? "1" : "0", member.getMemberInfo().getVipLevel());
                                SearchReportHelper.getInstance().reportMemberShow(key, value1,member);
                            }
                            if(member.getServiceNum() != null){
                                String key = LogFormatter.joinStrings3(member.getServiceNum().getUuid(), "-1","-1");
                                SearchReportHelper.getInstance().reportMdaShow(key, value1,member);
                            }

                        }
                        break;
                    }
                    // The label is built from uuid and vod type with no route info. Only vod_show
                    // is sent; no exposure record follows.
                    case 11: {
                        VideoContentModel item11 = model.getVideoContentModel();
                        if (item11 != null) {
                            String reportKey = TabId + item11.getUuid();
                            if (!reportedItemIds.contains(reportKey)) {
                                reportedItemIds.add(reportKey);
                                LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, item11.getUuid()
                                        , item11.getVodType());
                                LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                        .setTabId(SearchReportHelper.getInstance().getTabId())
                                        .setSeq(item11.getSeq())
                                        .setModuleId(isIndependent ? String.valueOf(model.getType()) : "-1")
                                        .setModuleSeq(isIndependent ? item11.getModuleItemPosition() : -1)
                                        .setStyle(ActionCodes.CODE_STATUS_20);
                                SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, item11);
                            }
                        }
                        break;
                    }
                    // The module id slot carries itemType itself, so 12 or 13, not a fixed number.
                    case 12:
                    case 13: {
                        VideoContentModel item12 = model.getVideoContentModel();
                        if (item12 != null && item12.getUuid() != null && !reportedItemIds.contains(TabId + item12.getUuid())) {
                            reportedItemIds.add(TabId + item12.getUuid());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, item12.getUuid()
                                    , MddRouter.buildLogInfoWithIndex(item12.getMddUrl(), null, null, item12.getVodType(), item12.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(item12.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(itemType) : "-1")
                                    .setModuleSeq(isIndependent ? item12.getModuleItemPosition() : -1)
                                    .setStyle(ActionCodes.CODE_STATUS_20);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, item12);
                            //节目曝光
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, item12);

                        }
                        break;
                    }
                    // Each item can stand for two programmes: the first keyed by getUuid(), the
                    // second by getVodUuid2(). Each has its own dedup entry, so one may be
                    // reported while the other has already been seen.
                    case 207:
                    case 209: {
                        VideoContentModel serviceVod = model.getVideoContentModel();
                        if (serviceVod != null && serviceVod.getUuid() != null && !reportedItemIds.contains(TabId + serviceVod.getUuid())) {
                            reportedItemIds.add(TabId + serviceVod.getUuid());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, serviceVod.getUuid()
                                    , MddRouter.buildLogInfoWithIndex(serviceVod.getMddUrl(), null, null, serviceVod.getVodType(), serviceVod.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(serviceVod.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(3) : "-1")
                                    .setModuleSeq(isIndependent ? serviceVod.getModuleItemPosition() : -1);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, serviceVod);
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, serviceVod);
                        }
                        //第二个节目
                        if (serviceVod != null && serviceVod.getVodUuid2() != null && !reportedItemIds.contains(TabId + serviceVod.getVodUuid2())) {
                            reportedItemIds.add(TabId + serviceVod.getVodUuid2());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, serviceVod.getVodUuid2()
                                    , MddRouter.buildLogInfoWithIndex(serviceVod.getMddUrl(), null, null, serviceVod.getVodType(), serviceVod.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(serviceVod.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(3) : "-1")
                                    .setModuleSeq(isIndependent ? serviceVod.getModuleItemPosition() : -1)
                                    .setStyle(ActionCodes.CODE_STATUS_20);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, serviceVod);
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, serviceVod);
                        }
                        break;
                    }
                    // Same two-programme handling as types 207 and 209, with module id 4 instead
                    // of 3. Both value chains set style CODE_STATUS_20.
                    case 208: {
                        VideoContentModel serviceVod = model.getVideoContentModel();
                        if (serviceVod != null && serviceVod.getUuid() != null && !reportedItemIds.contains(TabId + serviceVod.getUuid())) {
                            reportedItemIds.add(TabId + serviceVod.getUuid());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, serviceVod.getUuid()
                                    , MddRouter.buildLogInfoWithIndex(serviceVod.getMddUrl(), null, null, serviceVod.getVodType(), serviceVod.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(serviceVod.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(4) : "-1")
                                    .setModuleSeq(isIndependent ? serviceVod.getModuleItemPosition() : -1)
                                    .setStyle(ActionCodes.CODE_STATUS_20);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, serviceVod);
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, serviceVod);
                        }
                        //第二个节目
                        if (serviceVod != null && serviceVod.getVodUuid2() != null && !reportedItemIds.contains(TabId + serviceVod.getVodUuid2())) {
                            reportedItemIds.add(TabId + serviceVod.getVodUuid2());
                            LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, serviceVod.getVodUuid2()
                                    , MddRouter.buildLogInfoWithIndex(serviceVod.getMddUrl(), null, null, serviceVod.getVodType(), serviceVod.getUuid()));
                            LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                    .setTabId(SearchReportHelper.getInstance().getTabId())
                                    .setSeq(serviceVod.getSeq())
                                    .setModuleId(isIndependent ? String.valueOf(4) : "-1")
                                    .setModuleSeq(isIndependent ? serviceVod.getModuleItemPosition() : -1)
                                    .setStyle(ActionCodes.CODE_STATUS_20);
                            SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, serviceVod);
                            SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, serviceVod);
                        }
                        break;
                    }
                    case 211: {
                        //推荐节目列表，只上报前三个
                        List<?> recommendVodList = model.getRecommendVodList();
                        if (recommendVodList != null && recommendVodList.size() > 0) {
                            // Each programme inside the list gets its own dedup key, built from
                            // the shared tab id and that programme's uuid.
                            for (int j = 0; j < recommendVodList.size(); j++) {
                                // Only indices 0, 1 and 2 are reported. Reaching index 3 leaves
                                // this inner loop, so later positions in this call are still
                                // handled.
                                if (j > 2) {
                                    break;
                                }
                                // The list is untyped, so each element is cast. Any element that
                                // is not a VideoContentModel throws ClassCastException here.
                                VideoContentModel videoModel1 = (VideoContentModel) recommendVodList.get(j);
                                if (videoModel1.getUuid() != null && !reportedItemIds.contains(TabId + videoModel1.getUuid())) {
                                    reportedItemIds.add(TabId + videoModel1.getUuid());
                                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfoWithIndex(videoModel1.getMddUrl(), null, null, videoModel1.getVodType(), videoModel1.getUuid());
                                    LogVodShowClickLabelData vodLabel = LogVodShowClickLabelData.createDef(context, videoModel1.getUuid()
                                            , routeLogInfo);
                                    LogValueJsonData vodValue = LogFormatter.createLogValue(context)
                                            .setTabId(SearchReportHelper.getInstance().getTabId())
                                            .setSeq(videoModel1.getSeq())
                                            .setModuleId(isIndependent ? String.valueOf(3) : "-1")
                                            .setModuleSeq(isIndependent ? videoModel1.getModuleItemPosition() : -1)
                                            .setStyle(ActionCodes.CODE_STATUS_20);
                                    SearchReportHelper.getInstance().reportVodShowWithKey(vodLabel, vodValue, videoModel1);

                                    SearchReportHelper.getInstance().reportVodExposure(vodLabel, vodValue, videoModel1);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        // Post items log topic_show, not a post-specific event, with module id
                        // "7". Their extra JSON holds only the search key and no item flags.
                        if (ItemTypeUtils.isPostType(itemType)) {
                            //帖子
                            PostModel postModelNew = model.getPostModel();
                            if (!reportedItemIds.contains(TabId + postModelNew.getUuid())) {
                                reportedItemIds.add(TabId + postModelNew.getUuid());
                                String value1 = LogFormatter.joinStringsSafe3(postModelNew.getUuid(), "-1", "-1");
                                String value2 = SearchReportHelper.getInstance().getTabId();
                                String seq = postModelNew.getSeq() + "";
                                String moduleIdx = isIndependent ? "7" : "-1";
                                String moduleSeq = isIndependent ? "" + postModelNew.getModuleItemPosition() : "-1";
                                String type = "-1";
                                String exp = "-1";
                                String extra6 = LogFormatter.joinStrings7Padded("-1", value2, seq, moduleIdx, moduleSeq, type, exp);
                                SearchReportHelper.getInstance().reportTopicShow(value1, extra6);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * 搜索按钮点击
     */
    public void reportSearchClick(String value1, String type, String value2) {
        // value1 fills logEvent's page slot, which the other methods fill with a page name. type
        // goes into the fourth slot, and value2 becomes the event value.
        String key = LogFormatter.joinStrings7Padded("-1", tabId, "-1", type, "-1", "-1", "-1");
        LogManager.logEvent(context, value1, "search_click", value2, key);
    }

    /**
     * 删除搜索框内容按钮
     */
    public void reportDeleteButtonClick() {
        // The fourth slot is "0" here. The delete-finish and history-keyword reports leave that
        // slot as "-1".
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "0", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchPageName, "search_del_btn_click", "-1", keyWord);
    }

    /**
     * 点击删除搜索历史完成按钮
     */
    public void reportDeleteFinishClick() {
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchPageName, "search_del_finish_btn_click", "-1", keyWord);
    }

    /**
     * 搜索历史词点击
     */
    public void reportHistoryKeywordClick(String keyword) {
        // The tapped history keyword is the event value. The key holds only the current tab id.
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchPageName, "search_hist_kw_click", keyword, keyWord);
    }


    /**
     * 搜索页内部广告位展示，每个广告只上报一次
     */
    public void reportSearchAdInternal(SearchHistoryInternalAdBean searchHistoryInternalAdBean) {
        // Returning on a null context comes before the set check. An ad seen without a context is
        // therefore not marked, and it will report once a context is set.
        if (context == null) {
            return;
        }

        if (shownInternalAdIds.contains(searchHistoryInternalAdBean.getUuid())) {
            return;
        }
        shownInternalAdIds.add(searchHistoryInternalAdBean.getUuid());

        RouteLogInfo logInfo = MddRouter.buildLogInfo(searchHistoryInternalAdBean.getMddUrl(), "-1", "-1");
        // The argument 2 takes the position where reportTopAdInternal passes 3. The ad type comes
        // from getAdvertTypeField here, where the top ad uses getAdvertKind.
        AdInternalLogBean internalLogBean = new AdInternalLogBean(searchHistoryInternalAdBean.getUuid(), searchHistoryInternalAdBean.getAdvertTypeField(), searchHistoryInternalAdBean.getSpreadType()
                , logInfo.getRouteId(), logInfo.getLogValue(), searchHistoryInternalAdBean.getRequestLogId(), 2, "-1", searchHistoryInternalAdBean.getAdResourceId());
        internalLogBean.setExperimentalGroupUuid(searchHistoryInternalAdBean.getExperimentalGroupUuid());
        internalLogBean.setExperimentalGroupName(searchHistoryInternalAdBean.getExperimentalGroupName());
        AdInternalLogReporter.INSTANCE.reportShow(context, SearchKeys.searchPageName, internalLogBean, null);
    }

    /**
     * 热搜词点击 search_hot_kw_click
     *
     * @param pageId  页面id
     * @param keyword 搜索词
     * @param hotWord value2 第二项
     * @param pos     value2 第三项
     */
    public void reportHotKeywordClick(String pageId, String keyword, String hotWord, String pos) {
        // Unlike most keyword events, the key does not carry the stored tab id: all seven slots
        // are "-1". The clicked word, the hot word and its position are joined into the value.
        String key = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String value2 = LogFormatter.joinObjects3(keyword, hotWord, pos);
        LogManager.logEvent(context, pageId, "search_hot_kw_click", value2, key);
    }

    /**
     * 搜索输入框点击
     */
    public void reportInputClick(String pageId) {
        // Page id comes from the caller, so one method serves both the search page and the result
        // page.
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, pageId, "search_input_click", "-1", keyWord);
    }

    /**
     * 查看全部搜索结果点击
     */
    public void reportAllResultClick(String keyword, String key) {
        // Both strings pass through unchanged, with the result page fixed as the page id.
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "all_search_result_click", keyword, key);
    }

    /**
     * 搜索框输入后搜索词推荐词点击
     */
    public void reportWordClick(String searchWord, double score, String recommendKeywordUrlList, int idx) {
        // The 0-based or 1-based meaning of idx is up to the caller. It lands unchanged in the
        // third slot, and the word, its score and the url list are joined into the value.
        String key = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(idx), "-1", "-1", "-1", "-1");
        String value2 = LogFormatter.joinWithDouble(searchWord, score, recommendKeywordUrlList);
        LogManager.logEvent(context, SearchKeys.searchPageName, "search_word_click", value2, key);
    }


    /**
     * 文章点击
     */
    public void reportArticleClick(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "article_click",
                value1, value2, params);
    }

    /**
     * 搜索框输入后搜索词推荐词展示
     */
    public void reportWordShow(String searchWord, double score, String recommendKeywordUrlList, int idx) {
        String key = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(idx), "-1", "-1", "-1", "-1");
        // Line breaks are stripped from the show value only. reportWordClick sends the same joined
        // string without removeLineBreaks.
        String value2 = LogFormatter.removeLineBreaks(LogFormatter.joinWithDouble(searchWord, score, recommendKeywordUrlList));
        LogManager.logEvent(context, SearchKeys.searchPageName, "search_word_show", value2, key);
    }

    /**
     * 文章曝光
     */
    public void reportArticleShow(String value1, String value2, ISearchModel item) {
        // Also reached from reportResultItems, for articles (type 2) and for programmes flagged as
        // article vods.
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "article_show",
                value1, value2, params);
    }


    /**
     * 搜索词展示 search_kw_show，每个词只上报一次
     *
     * @param pageId   页面id
     * @param value1   搜索词
     * @param isRockie 是否运营推荐
     * @param value2   value2 第三项
     * @param tab      value2 第四项
     * @param flag     搜索词类型
     */
    public void reportKeywordShow(String pageId, String value1, boolean isRockie, String value2, String tab, String flag) {
        // flag0 uses one set on every page. flag1 picks the set by the literal page ids
        // "search_page" and "search_result_page". Any other flag, or flag1 on another page, leaves
        // the set null, and the method returns without logging.
        Set<String> reportedKeywords = null;
        if (TextUtils.equals(flag, SearchKeys.flag0)) {
            reportedKeywords = shownKeywordsFirst;
        } else if (TextUtils.equals(flag, SearchKeys.flag1)) {
            if (TextUtils.equals(pageId, "search_page")) {
                reportedKeywords = shownKeywordsSearchPage;
            } else if (TextUtils.equals(pageId, "search_result_page")) {
                reportedKeywords = shownKeywordsResultPage;
            }
        }
        if (reportedKeywords == null) {
            return;
        }
        // The check uses the raw keyword text. A word logged once stays suppressed until the
        // instance is released, because no clear method touches the keyword sets.
        if (reportedKeywords.contains(value1)) {
            return;
        }
        reportedKeywords.add(value1);
        // The value2 argument is overwritten with four parts: the keyword, "1" or "0" for
        // isRockie, the original value2 and tab.
        value2 = LogFormatter.joinObjects4(value1, isRockie ? "1" : "0", value2, tab);
        // The flag goes into the fourth slot, a slot reportKeywordListShow leaves at "-1".
        String key = LogFormatter.joinStrings7Padded("-1", tabId, "-1", flag, "-1", "-1", "-1");
        LogManager.logEvent(context, pageId, "search_kw_show", value2, key);
    }

    /**
     * 上报一个关键词列表
     */
    public void reportKeywordListShow(String pageId, List<String> searchKeyWordList, String kw) {
        // An empty list returns at once. The sets are the ones reportKeywordShow uses, so a word
        // already shown through either method is skipped by the other.
        if (searchKeyWordList.size() <= 0) {
            return;
        }
        List<String> wordList = new ArrayList<>();
        // Each new word is marked and collected. For example, list [a, b] with a already shown
        // collects only b.
        if (TextUtils.equals(kw, SearchKeys.flag0)) {
            for (String keyword : searchKeyWordList) {
                if (shownKeywordsFirst.contains(keyword)) {
                    continue;
                }
                shownKeywordsFirst.add(keyword);
                wordList.add(keyword);
            }
        } else if (TextUtils.equals(kw, SearchKeys.flag1)) {
            if (TextUtils.equals(pageId, "search_page")) {
                for (String keyword : searchKeyWordList) {
                    if (shownKeywordsSearchPage.contains(keyword)) {
                        continue;
                    }
                    shownKeywordsSearchPage.add(keyword);
                    wordList.add(keyword);
                }
            } else if (TextUtils.equals(pageId, "search_result_page")) {
                for (String keyword : searchKeyWordList) {
                    if (shownKeywordsResultPage.contains(keyword)) {
                        continue;
                    }
                    shownKeywordsResultPage.add(keyword);
                    wordList.add(keyword);
                }
            }
        }
        if (wordList.size() <= 0) {
            return;
        }
        // Each new word is its own search_kw_show event, with the word alone as the value rather
        // than reportKeywordShow's four-part value.
        for (String word : wordList) {
            String key = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
            LogManager.logEvent(context, pageId, "search_kw_show", word, key);
        }
    }

    /**
     * 搜索页分类Tab点击
     */
    public void reportRankTabClick(String pageId, String uuid, String name, String seq) {
        // Empty or null uuid and name are replaced by "-1" before logging, so the events never
        // carry an empty id.
        uuid = TextUtils.isEmpty(uuid) ? "-1" : uuid;
        name = TextUtils.isEmpty(name) ? "-1" : name;
        String key = LogFormatter.joinStrings7Padded("-1", "-1", "" + seq, "-1", "-1", "-1", "-1");
        //rank_list_tab_name 分类名称
        String value2 = LogFormatter.newLogJsonBuilder().putText("rank_list_tab_name", name).toString();
        LogManager.logEventType6(context, pageId, "rank_list_tab_click", uuid, key, value2);

        // Besides the older event, one structured click record goes out. Its label sets second
        // action type 11, the rank tab id and card type "1", and its value holds only seq.
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
                .setSecondActionTypeToV2(11)
                .putParam0("rank_list_tab_id", uuid)
                .setCardBhvTypeToV2("1");
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setSeq(seq);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageId, "click", label, value, detail);
    }

    /**
     * 取消搜索点击
     */
    public void reportCancelSearchClick(String pageId) {
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, pageId, "cancel_search_click", "-1", keyWord);
    }

    /**
     * 搜索页分类Tab展示，每个Tab只上报一次
     */
    public void reportRankTabShow(String pageId, String uuid, String name, String seq) {
        // Only the search page and result page names choose a set. Any other page id returns
        // without logging.
        Set<String> rankTabShown = null;
        if (Objects.equals(pageId, SearchKeys.searchPageName)) {
            rankTabShown = rankTabShownA;
        } else if (Objects.equals(pageId, SearchKeys.searchResultPageName)) {
            rankTabShown = rankTabShownB;
        }
        if (rankTabShown == null) {
            return;
        }
        // Dedup uses the uuid as passed, before the "-1" substitution. A null and an empty uuid
        // therefore take separate entries, but both are logged as "-1".
        if (rankTabShown.contains(uuid)) {
            return;
        }
        rankTabShown.add(uuid);
        uuid = TextUtils.isEmpty(uuid) ? "-1" : uuid;
        name = TextUtils.isEmpty(name) ? "-1" : name;
        String value1 = LogFormatter.joinStrings7Padded("-1", "-1", "" + seq, "-1", "-1", "-1", "-1");
        //rank_list_tab_name 分类名称
        String value2 = LogFormatter.newLogJsonBuilder().putText("rank_list_tab_name", name).toString();
        LogManager.logEventType6(context, pageId, "rank_list_tab_show", uuid, value1, value2);

        // The structured record matches reportRankTabClick's, except that the action is "exposure"
        // instead of "click".
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
                .setSecondActionTypeToV2(11)
                .putParam0("rank_list_tab_id", uuid)
                .setCardBhvTypeToV2("1");
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setSeq(seq);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageId, "exposure", label, value, detail);
    }

    /**
     * 取消搜索
     */
    public void reportCancelSearch(String pageId) {
        // Unlike reportCancelSearchClick, this logs the event cancel_search, with the same key
        // layout.
        String keyWord = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, pageId, "cancel_search", "-1", keyWord);
    }

    public void reportRankVodClick(String pageId, SearchPageRankVodBean searchPageRankVodBean, String seq) {
        // When a common bean exists, the page becomes its parent category and seq its parent seq
        // before begin() is called. A non-numeric seq, such as "abc", becomes -1.
        MddParentLogCommonBean comm = LogManager.Companion.getCommonBean(context);
        if (comm != null) {
            comm.setParentCategory(pageId).setParentSeq(NumberUtils2.parseIntOrDefault(seq, -1)).begin();
        }

        LogLabelJsonData label = LogVodShowClickLabelData.createDef(context, searchPageRankVodBean.getUuid()
                        , searchPageRankVodBean.getVodType())
                .setRankListTabId(searchPageRankVodBean.getRankUuid())
                .setRankListDetailSeq(searchPageRankVodBean.getRankSeq())
                .setCardBhvType("2");
        // Tab "2" and module "3" are set only when the page is the search page. On any other page
        // both slots stay "-1".
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setSeq(seq)
                .setTabId(Objects.equals(pageId, SearchKeys.searchPageName) ? "2" : "-1")
                .setModuleId(
                        Objects.equals(pageId, SearchKeys.searchPageName) ? "3" : "-1")
                .setStyle(ActionCodes.CODE_STATUS_20);

        String searchParams = LogFormatter.newLogJsonBuilder()
                .putText("rank_list_tab_id", searchPageRankVodBean.getRankUuid())
                .putText("rank_list_detail_seq", searchPageRankVodBean.getRankSeq())
                .putText("rank_list_tab_name", searchPageRankVodBean.getRankName())
                .toString();
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(searchParams);

        // Two records come from the same label and value: the older vod_click, which takes
        // createOldLabel and createOldValue, and the structured click record, whose detail carries
        // the rank JSON.
        LogManager.logEventType6(context, pageId, "vod_click", label.createOldLabel(), value.createOldValue(), searchParams);
        LogManager.recordBaseLog(pageId, "click", label, value, detail);
    }

    /**
     * 清空搜索结果页相关的展示去重缓存
     */
    public void clearCaches() {
        // Only the top-ad set and the result-page rank sets are emptied. The search-page sets, the
        // keyword sets and reportedItemIds stay as they are; reportedItemIds has its own
        // clearResultList.
        shownTopAdIds.clear();
        rankTabShownB.clear();
        rankVodShownB.clear();
    }

    /**
     * Set choice works as in reportRankTabShow. Unlike reportRankVodClick, no parent common bean
     * is prepared before logging.
     */
    public void reportRankVodShow(String positionEvent, SearchPageRankVodBean searchPageRankVodBean, String seq) {
        Set<String> rankVodShown = null;
        if (Objects.equals(positionEvent, SearchKeys.searchPageName)) {
            rankVodShown = rankVodShownA;
        } else if (Objects.equals(positionEvent, SearchKeys.searchResultPageName)) {
            rankVodShown = rankVodShownB;
        }
        if (rankVodShown == null) {
            return;
        }

        // The key joins rank tab and programme, with "-1" for either when empty. For example, rank
        // "r1" with an empty uuid gives "r1_-1", so the same programme can be reported once under
        // each rank tab.
        String key = StringUtils2.defaultIfEmpty(searchPageRankVodBean.getRankUuid(), "-1") + "_" + StringUtils2.defaultIfEmpty(searchPageRankVodBean.getUuid(), "-1");
        if (rankVodShown.contains(key)) {
            return;
        }

        rankVodShown.add(key);
        String searchParams = LogFormatter.newLogJsonBuilder()
                .putText("rank_list_tab_id", searchPageRankVodBean.getRankUuid())
                .putText("rank_list_detail_seq", searchPageRankVodBean.getRankSeq())
                .putText("rank_list_tab_name", searchPageRankVodBean.getRankName())
                .toString();
        LogLabelJsonData label = LogVodShowClickLabelData.createDef(context, searchPageRankVodBean.getUuid(), searchPageRankVodBean.getVodType())
                .setRankListTabId(searchPageRankVodBean.getRankUuid())
                .setRankListDetailSeq(searchPageRankVodBean.getRankSeq())
                .setCardBhvType("2");
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setSeq(seq)
                .setTabId(Objects.equals(positionEvent, SearchKeys.searchPageName) ? "2" : "-1")
                .setModuleId(
                        Objects.equals(positionEvent, SearchKeys.searchPageName) ? "3" : "-1")
                .setStyle(ActionCodes.CODE_STATUS_20);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(searchParams);
        LogManager.logEventType6(context, positionEvent, "vod_show", label.createOldLabel(), value.createOldValue(), searchParams);
        LogManager.recordBaseLog(positionEvent, "exposure", label, value, detail);

    }

    /**
     * After clearing, the next reportResultItems call sends every visible item again, whatever tab
     * id is current.
     */
    public void clearResultList() {
        if (reportedItemIds != null) {
            reportedItemIds.clear();
        }
    }


    /**
     * Same flow as reportSearchAdInternal but with its own set: a null context returns before
     * marking. Tracking is per ad uuid, and the show is reported on the result page.
     */
    public void reportTopAdInternal(SearchTopInternalAdBean searchBean) {
        if (context == null) {
            return;
        }

        if (shownTopAdIds.contains(searchBean.getUuid())) {
            return;
        }

        shownTopAdIds.add(searchBean.getUuid());

        RouteLogInfo logInfo = MddRouter.buildLogInfo(searchBean.getMddUrl(), "-1", "-1");
        // The ad type comes from getAdvertKind, and 3 sits where the search-page ad passes 2.
        AdInternalLogBean internalLogBean = new AdInternalLogBean(searchBean.getUuid(), searchBean.getAdvertKind(), searchBean.getSpreadType()
                , logInfo.getRouteId(), logInfo.getLogValue(), searchBean.getRequestLogId(), 3, "-1", searchBean.getAdResourceId());
        internalLogBean.setExperimentalGroupUuid(searchBean.getExperimentalGroupUuid());
        internalLogBean.setExperimentalGroupName(searchBean.getExperimentalGroupName());
        AdInternalLogReporter.INSTANCE.reportShow(context, SearchKeys.searchResultPageName, internalLogBean, null);
    }


    /**
     * 搜索结果页tab点击 search_tab_click
     *
     * @param value
     * @param value2
     */
    public void reportSearchTabClick(String value, String value2) {
        // The tab slot takes the caller's value, not the stored tabId. This lets the click log the
        // tab being chosen before setTabId is called, if that call comes later.
        String keyWord = LogFormatter.joinStrings7Padded("-1", value, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "search_tab_click", value2, keyWord);
    }

    //搜索参数Builder
    public LogFormatter.LogJsonBuilder buildSearchParams(ISearchModel item) {
        // Returns the builder, not a string, so callers can append it to both detail and label.
        // The query is read when this method runs. Each flag is added as 1 only for a non-null
        // item whose check is true, so a null item yields only search_key.
        return LogFormatter.newLogJsonBuilder()
                .putText("search_key", SearchKeywordHelper.getInstance().getQuery())
                .putIntIf("search_precise", 1, item != null && item.isExactSearchResult())
                .putIntIf("search_artist", 1, item != null && item.isArtistSearchResult());
    }

    /**
     * 搜索历史单个删除
     */
    public void reportDeleteHistoryKeywordClick(String keyword) {
        // The deleted keyword is the event value. The fourth slot is "0", as in
        // reportDeleteButtonClick.
        String value = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "0", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchPageName, "del_hist_kw_click", keyword, value);
    }

    /**
     * 搜索主题点击
     */
    public void reportSubjectClick(String value1, String value2, ISearchModel item) {
        // Click side of reportSubjectShow; both build their extra JSON from the item's search
        // flags.
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "subj_click",
                value1, value2, params);
    }

    /**
     * 搜索主题曝光
     */
    public void reportSubjectShow(String value1, String value2, ISearchModel item) {
        String params = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "subj_show",
                value1, value2, params);
    }

    /**
     * 搜索主题关注动作（取消、添加）
     * key：主题id,1/0(1为关注，0为取消关注)
     */
    public void reportTopicFollow(List<TempSearchResultModel> mData, int moduleType, Resource<FollowTopicModel> resource, boolean isFollow) {
        UuidParam uuidParam = null;
        // Any param type other than UuidParam, including a null param, returns without logging.
        if (resource.param instanceof UuidParam) {
            uuidParam = (UuidParam) resource.param;
        }
        if (uuidParam == null) {
            return;
        }

        String uuid = uuidParam.getUuid();
        // For example, topic "t7" being followed gives "t7,1", and an unfollow gives "t7,0".
        String key = String.format("%s,%s", uuid, isFollow ? 1 : 0);
        int moduleSeq = uuidParam.getPosition();

        //moduleType为0时，位置取该主题在主题项中的序号
        if (moduleType == 0) {
            // findSeq starts at -1 and rises on each type-6 item, so a match gives the 0-based
            // order among topics. Topics at list indices 1, 4 and 7 with a match on the second
            // give 1. With no match it ends at the topic count minus one.
            int findSeq = -1;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getItemType() == 6) {
                    findSeq++;
                    if (TextUtils.equals(mData.get(i).getTopicInfoModel().getUuid(), uuid)) {
                        break;
                    }
                }
            }
            moduleSeq = findSeq;
        }

        String value2;
        if (moduleType == 0) {
            // The position is written 1-based, so 1 becomes "2". The module id "6" and module
            // position "0" are set only when moduleType is 0.
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + (moduleSeq + 1), "6", 0 + "", "-1", "-1");
        } else {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + (moduleSeq + 1), "-1", "-1", "-1", "-1");
        }
        SearchReportHelper.getInstance().reportSubjectFollow(key, value2);
    }

    /**
     * 话题点击
     */
    public void reportTopicClick(String value1, String value2) {
        // Only the query is included. Topic events build no item flags, because they take no item.
        String searchParams = LogFormatter.newLogJsonBuilder()
                .putText("search_key", SearchKeywordHelper.getInstance().getQuery())
                .toString();

        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "topic_click",
                value1, value2, searchParams);
    }

    /**
     * 机构服务号关注动作
     *
     * @param mData
     * @param moduleType
     * @param resource
     * @param isFollow   1/0
     */
    public void reportServiceFollow(List<TempSearchResultModel> mData, int moduleType, Resource<FollowServiceResultModel> resource, boolean isFollow) {
        FollowServiceParam uuidParam = null;
        if (resource.param instanceof FollowServiceParam) {
            uuidParam = (FollowServiceParam) resource.param;
        }
        if (uuidParam == null) {
            return;
        }

        String uuid = uuidParam.getServiceUuid();
        String key = String.format("%s,%s", uuid, isFollow ? 1 : 0);
        int moduleSeq = uuidParam.getPosition();
        // Holds the module item position of a matching type-5 entry, and stays 0 when none matches
        // or the list is null or empty.
        int moduleSeqIdx = 0;
        if (mData != null && mData.size() > 0) {
            // A non-empty list always replaces the param position. With moduleType 0 it ends as
            // the 1-based order of the followed service among type-5 items, or their count when
            // none matches. With
            // moduleType 5 it is the list index of the last matching service. Any other type gives
            // 0. A null or empty list keeps the param position.
            moduleSeq = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getItemType() == 5) {
                    ServiceInfoModel serviceInfoModel = mData.get(i).getServiceInfoModel();
                    if (TextUtils.equals(serviceInfoModel.getUuid(), uuid)) {
                        moduleSeqIdx = i < mData.size() ? serviceInfoModel.getModuleItemPosition() : 0;
                        if (moduleType == 5) {
                            moduleSeq = i;
                        }
                    }
                    if (moduleType == 0) {
                        moduleSeq++;
                        if (TextUtils.equals(serviceInfoModel.getUuid(), uuid)) {
                            break;
                        }
                    }
                }
            }
        }

        String value2;
        if (moduleType == 0) {
            // The position is written as computed, with no +1 as reportTopicFollow adds. The sixth
            // slot is CODE_STATUS_50 for both module types.
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "5", moduleSeqIdx + "", ActionCodes.CODE_STATUS_50, "-1");
        } else {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");

        }
        SearchReportHelper.getInstance().reportMdaFollow(key, value2);
    }

    /**
     * 话题曝光
     */
    public void reportTopicShow(String value1, String value2) {
        // Also reached from reportResultItems for post-type items, with module id "7".
        String searchParams = LogFormatter.newLogJsonBuilder()
                .putText("search_key", SearchKeywordHelper.getInstance().getQuery())
                .toString();
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "topic_show",
                value1, value2, searchParams);

    }

    public final void reportMemberFollowInternal(List<TempSearchResultModel> mData, int moduleType, Resource<FollowStatusModel> resource, boolean isFollow, boolean isMemberParam) {
        FollowMemberParam followMemberParam = null;
        // Any param type other than FollowMemberParam returns without logging.
        if (resource.param instanceof FollowMemberParam) {
            followMemberParam = (FollowMemberParam) resource.param;
        }
        if (followMemberParam == null) {
            return;
        }
        String memberUuid =  followMemberParam.getMemberUuid();

        // For example, member "m1" being followed gives "m1,1".
        String key = String.format("%s,%s", memberUuid, isFollow ? 1 : 0);
        int moduleSeq = followMemberParam.getPosition();
        int moduleSeqIdx = 0;
        // The post check runs only for a non-empty list. A null or empty list skips it, so such a
        // follow logs using the param's position.
        if (mData != null && mData.size() > 0) {
            //帖子内的关注不在此上报
            if (followMemberParam.getContentModel() != null && followMemberParam.getContentModel().getPostModel() != null) {
                return;
            }

            // The search does not stop at a match. The last type-8 entry whose fans uuid matches
            // supplies both seq and module position.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getItemType() == 8) {
                    FansListModel fansListModel = mData.get(i).getFansListModel();
                    if (TextUtils.equals(fansListModel.getUuid(), memberUuid)) {
                        moduleSeqIdx = i < mData.size() ? fansListModel.getModuleItemPosition() : 0;
                        moduleSeq = fansListModel.getSeq();
                    }
                }
            }
        }

        String value2;
        // The module id "8" and module position are written only when moduleType is 0. Other
        // module types leave both as "-1".
        if (moduleType == 0) {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "8", moduleSeqIdx + "", "-1", "-1");
        } else {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "-1", "-1", "-1", "-1");

        }
        SearchReportHelper.getInstance().reportMemberFollowResult(key, value2, isFollow);
    }

    /**
     * vod_click
     *
     * @param itemPos
     * @param value1
     * @param item
     */
    @Deprecated
    public void reportVodClickLegacy(String itemPos, String value1, ISearchModel item) {
        // Logs the older vod_click form, with itemPos as the value and the item's search JSON as
        // the extra.
        String keyword = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "vod_click",
                itemPos, value1, keyword);
    }

    /**
     * 节目点击
     */
    public void reportVodClickWithSearchKey(LogVodShowClickLabelData label, LogValueJsonData value, ISearchModel item) {
        // buildSearchParams is called twice, giving two separate builders: one for the detail and
        // one for the label. The record goes to recordTyped2 as vod_click, where
        // reportVodExposureClick sends the same shape to recordBaseLog as "click".
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(item));
        label.appendSearchKey(buildSearchParams(item));
        LogManager.recordTyped2(SearchKeys.searchResultPageName, "vod_click", label, value, detail);
    }

    //关注结果中没有用户id时使用传入的uuid
    public final void reportMemberFollowWithId(List<TempSearchResultModel> data, int followModule, String uuid, Resource<FollowStatusModel> resource, boolean isFollow, boolean isFromInternal) {
        if (resource == null) {
            return;
        }
        // The result's own member uuid wins. A null result body, or an empty uuid, falls back to
        // the uuid the caller passed.
        FollowStatusModel contentListFollowStatusModel = resource.data;
        String memberUuid = (contentListFollowStatusModel != null) ? contentListFollowStatusModel.getFollowMemberUuid() : "";
        if (TextUtils.isEmpty(memberUuid)) {
            memberUuid = uuid;
        }

        String key = String.format("%s,%s", memberUuid, isFollow ? 1 : 0);
        // Unlike reportMemberFollowInternal, the position starts at -1 and not at a param value.
        // With no matching type-8 entry, the seq slot is "-1".
        int moduleSeq = -1;
        int moduleSeqIdx = 0;
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 8) {
                    FansListModel fansListModel = data.get(i).getFansListModel();
                    if (TextUtils.equals(fansListModel.getUuid(), memberUuid)) {
                        moduleSeqIdx = i < data.size() ? fansListModel.getModuleItemPosition() : 0;
                        moduleSeq = fansListModel.getSeq();
                    }
                }
            }
        }

        String value2;
        if (followModule == 0) {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "8", moduleSeqIdx + "", "-1", "-1");
        } else {
            value2 = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), "" + moduleSeq, "-1", "-1", "-1", "-1");

        }
        SearchReportHelper.getInstance().reportMemberFollowResult(key, value2, isFollow);
    }


    /**
     * 节目点击
     *
     * @param label
     * @param value
     * @param item
     */
    public void reportVodExposureClick(LogVodShowClickLabelData label, LogValueJsonData value, ISearchModel item) {
        // Click counterpart of reportVodExposure: both append search params to label and detail,
        // then call recordBaseLog with the action "click".
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(item));
        label.appendSearchKey(buildSearchParams(item));
        LogManager.recordBaseLog(SearchKeys.searchResultPageName, "click", label, value, detail);
    }

    /**
     * vod_show
     *
     * @param itemPos
     * @param value1
     * @param item
     */
    @Deprecated
    public void reportVodShowLegacy(String itemPos, String value1, ISearchModel item) {
        // Older vod_show form. It takes a position string and value string built by the caller,
        // plus the item's search JSON.
        String keyword = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "vod_show",
                itemPos, value1, keyword);
    }

    /**
     * 节目曝光
     * @param label
     * @param value
     * @param item
     */
    public void reportVodShowWithKey(LogVodShowClickLabelData label, LogValueJsonData value, ISearchModel item) {
        // reportResultItems calls this for programme items, just before reportVodExposure with the
        // same label and value objects.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(item));
        label.appendSearchKey(buildSearchParams(item));
        LogManager.recordTyped2(SearchKeys.searchResultPageName, "vod_show", label, value, detail);
    }

    /**
     * 短剧-进入选集的事件
     *
     * @param value1
     * @param value2
     */
    public void reportDramaNumOpen(String value1, String value2, ISearchModel item) {
        // Opening the episode list of a short drama logs drama_num_open with the item's search
        // JSON.
        String keyword = buildSearchParamString(item);
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "drama_num_open",
                value1, value2, keyword);
    }

    /**
     * 节目曝光
     * @param label
     * @param value
     * @param item
     */
    public void reportVodExposure(LogVodShowClickLabelData label, LogValueJsonData value, ISearchModel item) {
        // Sent by reportResultItems after each programme's vod_show, except for type-11 items,
        // which get no exposure.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(buildSearchParams(item));
        label.appendSearchKey(buildSearchParams(item));
        LogManager.recordBaseLog(SearchKeys.searchResultPageName, "exposure", label, value, detail);
    }

    /**
     * 搜索结果为空 empty_search_result
     */
    public void reportEmptyResult(String value2) {
        // value2 is the event value. The key holds the current tab id.
        String key = LogFormatter.joinStrings7Padded("-1", tabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "empty_search_result", value2, key);
    }

    @Deprecated
    public void reportVodClickLegacyTwo(String value1, String value2, String keyword) {
        // Older vod_click where the caller supplies the keyword JSON, instead of this class
        // building it from an item.
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "vod_click",
                value1, value2, keyword);
    }

    /**
     * 节目点击，搜索参数由调用方传入
     */
    public void reportVodClickWithKeyword(LogVodShowClickLabelData label, LogValueJsonData value, String keywordJson) {
        // The caller's JSON string goes into both detail and label, so no query or item flags are
        // added here.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(keywordJson);
        label.appendSearchKey(keywordJson);
        LogManager.recordTyped2(SearchKeys.searchResultPageName, "vod_click", label, value, detail);
    }

    /**
     * 完整的点击日志
     * @param label
     * @param value
     * @param keywordJson
     */
    public void reportClickWithKeyword(LogVodShowClickLabelData label, LogValueJsonData value, String keywordJson) {
        // Same as reportVodClickWithKeyword but recorded through recordBaseLog with the action
        // "click".
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(keywordJson);
        label.appendSearchKey(keywordJson);
        LogManager.recordBaseLog(SearchKeys.searchResultPageName, "click", label, value, detail);
    }

    /**
     * 在搜索结果页的"主题"模块点击"关注"按钮
     *
     * @param value1
     * @param value2
     */
    public void reportSubjectFollow(String value1, String value2) {
        // reportTopicFollow is the caller that builds key and value here.
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "subj_follow", value1, value2);

    }

    public List<String> getTabKeywords(String key) {
        // HashMap.get, so an unknown key returns null.
        return tabKeywordsMap.get(key);
    }

    public List<String> getTabKeywordsB(String key) {
        return tabKeywordsMapB.get(key);
    }

    public String getTabId() {
        return tabId;
    }

    /**
     * Only stores the reference. Reports made before this call pass null, and the two ad reports
     * skip logging in that case.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * reportServiceFollow is the caller that builds key and value here.
     */
    public void reportMdaFollow(String value1, String value2) {
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "mda_follow", value1, value2);

    }

    /**
     * 搜索艺人结果点击
     */

    public void reportMemberClick(String key, String value1,ISearchModel searchModel) {
        // Uses the application context and the literal "search_result_page", not the stored
        // context and SearchKeys.
        String params = buildSearchParamString(searchModel);
        LogManager.logEventType6(MddApplication.getApp(), "search_result_page", "member_click", key,
                value1,
                params);
    }


    /**
     * 搜索艺人结果曝光
     */

    public void reportMemberShow(String key, String value1,ISearchModel searchModel) {
        // Called from reportResultItems for fans, anchor and actor entries. Dedup is left to that
        // caller.
        String params = buildSearchParamString(searchModel);
        LogManager.logEventType6(MddApplication.getApp(), "search_result_page", "member_show", key,
                value1, params);

    }


    /**
     * A second put with the same key replaces the earlier list.
     */
    public void putTabKeywords(String key, List<String> keywords) {
        tabKeywordsMap.put(key, keywords);
    }

    public void putTabKeywordsB(String key, List<String> keywords) {
        tabKeywordsMapB.put(key, keywords);
    }

    public void reportBannerClick(String category, String key, String value1, String value) {
        LogManager.logEvent(context, category, "banner_click", key, value1);
    }

    public void reportBannerShow(String category, String key, String value1, String value) {
        // The last argument goes out as the event's extra; the category from the caller is the
        // page.
        LogManager.logEventType6(context, category, "banner_show", key, value1, value);
    }

    public String buildSearchParamString(ISearchModel item) {
        // The string form used as the extra JSON by most older events. The query is read at call
        // time.
        return buildSearchParams(item).toString();
    }

    public void setTabId(String id) {
        // Since reportedItemIds keys start with the tab id, items already reported under the old
        // tab are sent again once they show under the new one.
        tabId = id;
    }

    public void release() {
        // Only the static reference is cleared. Code still holding the old object keeps using its
        // sets and context, while the next getInstance call creates a new helper.
        instance = null;
    }

    /**
     * 处理艺人关注
     *
     * @param data
     * @param followModule
     * @param resource
     * @param isFollow
     */
    public void reportMemberFollow(List<TempSearchResultModel> data, int followModule, Resource<FollowStatusModel> resource, boolean isFollow) {
        // Delegates to reportMemberFollowInternal with true as the last argument.
        this.reportMemberFollowInternal(data, followModule, resource, isFollow, true);

    }

    public void reportFansFollowWithId(List<TempSearchResultModel> data, int followModule, String memberUUid, Resource<FollowStatusModel> resource, boolean isFollow) {
        // Delegates to reportMemberFollowWithId with false as the last argument, so the uuid from
        // the follow result is used when present.
        this.reportMemberFollowWithId(data, followModule, memberUUid, resource, isFollow, false);

    }

    public void reportDramaMdaClick(String key, String value1) {
        //短剧类型的词条点击日志
        LogManager.logEvent(context, SearchKeys.searchResultPageName, "search_drama_mda_click", key, value1);

    }

    @Deprecated
    public void reportVodClickWithParams(String value1, String value2, String keyword) {
        LogManager.logEventType6(context, SearchKeys.searchResultPageName, "vod_click",
                value1, value2, keyword);
    }

    public void reportMemberFollowResult(String key, String value2, boolean isFollow) {
        // true logs member_follow and false logs member_unfollow. Callers pass the follow state.
        String eventName = isFollow? "member_follow" : "member_unfollow";
        // Like the member show and click reports, this uses the application context and the
        // literal page id.
        LogManager.logEvent(MddApplication.getApp(), "search_result_page", eventName, key, value2);
    }
}
