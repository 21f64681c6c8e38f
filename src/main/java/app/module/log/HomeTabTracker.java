/*
 * Builds and sends home-tab analytics events for article, video, post, live, service and theme
 * cards, and for share, like, comment, follow and pull-to-refresh actions. setTabLogInfo copies
 * the tab's log category and its system, virtual and actual tab ids into fields that most report
 * methods put into their label and value strings; until it runs, those fields are null. Each
 * report method checks its inputs and returns quietly when a needed model is missing. It then
 * builds a label and a value with LogFormatter and hands them to LogManager, and some video paths
 * also send a JSON event or start a page log. reportExposure and reportVodListExposure share
 * reportedRecommends, so a recommendation key is reported at most once per tracker.
 */
package app.module.log;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.ContextProvider;
import app.log.SubjectLogger;
import app.common.ShareManager;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.PageLogHelper;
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
 * 首页tabLog上报管理类
 */

public class HomeTabTracker extends ContextProvider {

    /**
     * Category passed to LogManager by the tab-scoped reports; assigned in setTabLogInfo. The
     * share, comment, follow and refresh reports ignore it and always use the fixed "home_page"
     * category.
     */
    public String logCategory;

    /**
     * System tab id. It fills the second slot of most string values and the tab id of JSON values.
     */
    public String sysTabUuid;

    /**
     * Virtual tab id. It is sent as the eighth slot of nine-slot string values and as the virtual
     * tab id of JSON values.
     */
    public String virtualTabUuid;

    /**
     * Actual tab id. It is sent as the ninth slot of nine-slot string values and as the actual tab
     * id of JSON values.
     */
    public String actualTabUuid;

    /**
     * 曝光已上报的item
     */
    public List<String> reportedRecommends = new ArrayList<>();

    /**
     * The TabLogInfo last given to setTabLogInfo, or a new one when null was given. Report methods
     * read the copied fields, not this object.
     */
    public TabLogInfo tabLogInfo;

    /**
     * 文章分享上报
     *
     * @param articleModel
     * @param index
     */
    public void reportArticleShare(ArticleModel articleModel, SHARE_MEDIA share_media, int platForm, int index) {
        // Without an article nothing is sent.
        if (articleModel == null) {
            return;
        }
        // The label carries the article uuid, the platform prefix for the share medium, and
        // platForm.
        String label = LogFormatter.joinObjects3(articleModel.getUuid(), ShareManager.getPlatformPrefix(share_media), platForm);

        // Index goes into the third slot as given, without the +1 that the click reports add.
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, index, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "article_share", label, value);
    }

    /**
     * 评论上报
     */
    public void reportArticleComment(int platForm, ArticleModel articleModel) {
        if (articleModel == null) {
            return;
        }
        // Platform + 1 fills the third value slot, so platForm 0 is reported as 1.
        String label = articleModel.getUuid();
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, platForm + 1, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "article_com_btn_click", label, value);
    }

    /**
     * 文章点赞上报
     *
     * @param uuid   post uuid
     * @param islike 是否喜欢
     */
    public void reportArticleLike(String uuid, int platForm, int islike, int position) {
        String eventName = "article_like";
        // Any islike other than 1 (for example 0) selects the cancel event "c_article_like".
        if (islike != 1) {
            eventName = "c_article_like";
        }
        // Position is sent unchanged in the label, while platForm fills the sequence slot of the
        // value.
        String label = LogFormatter.joinObjects2(uuid, position);
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(platForm), "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(getContext(), logCategory, eventName, label, value);
    }

    /**
     * 文章事件上报
     * 点击文章
     *
     * @param position  第几个
     * @param recommend metaData inventoryID
     * @param type      文章
     */
    public void reportArticleClick(Context context, int position, RecommendData recommend, ArticleModel type) {
        // The recommendation data is required because the data source and metaData are read from
        // it.
        if (recommend == null || recommend.getData() == null) {
            return;
        }
        if (type == null) {
            return;
        }
        // Without a theme the tag slots hold "-1"; with a theme, its uuid fills both the third and
        // fifth label slots.
        String tagID = "-1";
        if (recommend.getData().getTheme() != null) {
            tagID = recommend.getData().getTheme().getUuid();
        }

        String label = LogFormatter.joinObjects6(type.getUuid(), "-1", tagID, recommend.getData().getDataSource(), tagID, "-1");

        // The style slot comes from ActionCodes.codeFor with the article's show mode and redirect
        // type. The sequence is position + 1, so position 0 reports "1".
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position + 1), "-1", "-1", ActionCodes.codeFor(type.getShowModeEnum(), type.getRedirectType()), recommend.getData().getMetaData(), virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(context, logCategory, "article_click", label, value);
    }


    /**
     * 上报视频头图 套图点击
     */
    public void reportVodClick(int logType, RecommendData recommend, VideoContentModel vod) {
        // If the vod, the recommendation or its data is missing, nothing is sent, not even the
        // page log.
        if (vod == null) {
            return;
        }
        if (recommend == null) {
            return;
        }
        if (recommend.getData() == null) {
            return;
        }
        String label = LogFormatter.joinObjects7(vod.getUuid(), -1, -1,
                recommend.getData().getDataSource(), -1,
                -1, -1);
        // logType + 1 is the sequence used here, in the JSON value and in the page log, so all
        // three agree; logType 2 gives 3.
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(logType + 1), "-1", "-1", ActionCodes.CODE_STATUS_20, recommend.getData().getMetaData(), virtualTabUuid, actualTabUuid);

        LogManager.reportEvent(MddApplication.getApp(), logCategory,
                "vod_click", label, value);

        // createDef is called here without a vod type, while the exposure paths pass getVodType().
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(getContext(), vod.getUuid())
                .setContextSourceId(recommend.getData().getDataSource());

        LogValueJsonData valueJsonData = LogFormatter.createLogValue(getContext())
                .setTabId(sysTabUuid)
                .setSeq(logType + 1)
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setRcmdId(recommend.getData().getMetaData())
                .setVirtualTabId(virtualTabUuid)
                .setActualTabId(actualTabUuid);

        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(getContext());
        // The string "vod_click" event is followed by a JSON "click" event for the same vod.
        LogManager.reportJsonEvent(logCategory, "click", labelData,
                valueJsonData, detailJsonData);

        // Starts a page log under the category with the same sequence, after both click events are
        // sent.
        PageLogHelper.Companion.beginPageLogWithSeq(getContext(), logCategory, logType + 1);
    }

    /**
     * vod卡片评论按钮点击事件
     *
     * @param position
     * @param vodModel
     */
    public void reportVodCommentClick(int position, VideoContentModel vodModel) {
        if (vodModel == null) {
            return;
        }
        String label = vodModel.getUuid();
        // Position + 1 fills the third slot, so the first card reports 1.
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, position + 1, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "vod_com_btn_click", label, value);
    }

    /**
     * vod分享事件上报
     *
     * @param videoContent
     * @param index
     * @param shareMedia
     * @param type
     */
    public void reportVodShare(VideoContentModel videoContent, int index, SHARE_MEDIA shareMedia, int type) {
        if (videoContent == null) {
            return;
        }
        // Here index goes into the label and type into the value's third slot.
        String label = LogFormatter.joinObjects3(videoContent.getUuid(), ShareManager.getPlatformPrefix(shareMedia), index);

        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, type, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "vod_share", label, value);
    }

    /**
     * 视频点赞事件上报
     */
    public void reportVodLike(String uuid, int isLike, int type, int platForm) {
        String eventName;
        // Only isLike == 1 counts as a like; every other value reports the cancel event.
        if (isLike == 1) {
            eventName = "vod_like";
        } else {
            eventName = "c_vod_like";
        }
        String label = LogFormatter.joinObjects2(uuid, type);
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(platForm), "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(getContext(), logCategory, eventName, label, value);

        // Only a like sends the extra JSON "like" event; a cancel sends just the string event.
        if (TextUtils.equals("vod_like", eventName)) {
            // Type is sent as the is_success parameter in string form, and platForm becomes the
            // JSON sequence.
            LogLabelJsonData logLabel = LogFormatter.createLogLabel(getContext(), 2)
                    .putParam0("current_media_id", uuid)
                    .putParam1("is_success", String.valueOf(type));

            LogValueJsonData watching = LogFormatter.createLogValue(getContext())
                    .setTabId(sysTabUuid)
                    .setSeq(platForm)
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);

            LogManager.reportJsonEvent(logCategory, "like", logLabel,
                    watching, LogFormatter.createLogDetail(getContext()));
        }

    }


    /**
     * 上报推荐位Item的曝光消息，防止重复上报
     *
     * @param recommend
     * @param index
     */
    public void reportExposure(Context context, RecommendData recommend, int index) {
        // A null recommendation or null data returns before the dedupe list is touched, so such an
        // item can still be reported later.
        if (recommend == null) {
            return;
        }
        if (recommend.getData() == null) {
            return;
        }

        //如果上报过则不再上报
        if (reportedRecommends.contains(recommend.getData().getRecommendString())) {
            return;
        }
        // The key is recorded before the type checks, so an item whose theme, post, article, list
        // or live info is missing is still marked as reported and is never retried. A type that
        // matches no branch is also recorded and sends nothing.
        reportedRecommends.add(recommend.getData().getRecommendString());
        // metaData fills the recommendation id slot in every branch below.
        String metaData = recommend.getData().getMetaData();
        // Types 9 and 8 both send the theme "st_show" event through reportEventNow; only type 9
        // goes on to report its entries.
        if (recommend.getType() == 9 ||
                recommend.getType() == 8) {
            if (recommend.getData() == null || recommend.getData().getTheme() == null) {
                return;
            }
            SpecialThemeModel theme = recommend.getData().getTheme();
            String label = LogFormatter.joinObjects2(theme.getUuid(), recommend.getData().getDataSource());
            // The style slot comes from the theme's getLogStyle, and the sequence is index + 1.
            String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(index + 1), "-1", "-1", theme.getLogStyle(), metaData, virtualTabUuid, actualTabUuid);
            LogManager.reportEventNow(context, logCategory, "st_show", label, value);

            if (recommend.getType() == 9) {
                List<SpecialThemeItemModel> entries = theme.getEntries();
                if (entries == null || entries.isEmpty()) {
                    return;
                }
                //只上报前两个条目
                for (int i = 0; i < entries.size(); i++) {
                    if (i > 1) {
                        break;
                    }
                    SpecialThemeItemModel specialThemeItem = entries.get(i);
                    if (specialThemeItem == null) {
                        continue;
                    }
                    // Entry type 0 reads the article, 1 the vod and 2 the post; any other type is
                    // skipped.
                    if (specialThemeItem.getType() == 0) {
                        ArticleModel articleModel = specialThemeItem.getArticle();
                        if (articleModel == null) {
                            continue;
                        }
                        // The theme uuid fills the third and fifth label slots, matching the
                        // layout of reportArticleClick.
                        String labelArticle = LogFormatter.joinObjects6(articleModel.getUuid(), "-1", theme.getUuid(), recommend.getData().getDataSource(), theme.getUuid(), "-1");
                        String valueSxArticle = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(index + 1), "-1", "-1", ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()), metaData, virtualTabUuid, actualTabUuid);
                        LogManager.reportEvent(context, logCategory, "article_show", labelArticle, valueSxArticle);
                    } else if (specialThemeItem.getType() == 1) {
                        VideoContentModel videoContentModel = specialThemeItem.getVod();
                        if (videoContentModel == null) {
                            continue;
                        }
                        // Every entry shares the card's index + 1 sequence; it is not numbered per
                        // entry.
                        String labelVod = LogFormatter.joinObjects7(videoContentModel.getUuid(), "-1", theme.getUuid(), recommend.getData().getDataSource(), theme.getUuid(), "-1", "-1");
                        String valueSxVod = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(index + 1), "-1", "-1", ActionCodes.CODE_STATUS_20, metaData, virtualTabUuid, actualTabUuid);
                        LogManager.reportEvent(context, logCategory, "vod_show", labelVod, valueSxVod);

                        // Theme vod entries also send a JSON "exposure" event, with the theme uuid
                        // as both the pthi id and the carrier id.
                        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, videoContentModel.getUuid(), videoContentModel.getVodType())
                                .setPthiUuid(theme.getUuid())
                                .setContextSourceId(recommend.getData().getDataSource())
                                .setContextCarrierId(theme.getUuid());

                        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                                .setTabId(sysTabUuid)
                                .setSeq(index + 1)
                                .setRcmdId(metaData)
                                .setStyle(ActionCodes.CODE_STATUS_20)
                                .setVirtualTabId(virtualTabUuid)
                                .setActualTabId(actualTabUuid);
                        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
                        LogManager.reportJsonEvent(logCategory, "exposure", labelData,
                                valueJsonData, detailJsonData);
                    } else if (specialThemeItem.getType() == 2) {
                        PostModel postModel = specialThemeItem.getPost();
                        if (postModel == null) {
                            continue;
                        }
                        // Post entries are labelled by uuid, content flag and data source, with
                        // "-1" as style.
                        String labelTopic = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), recommend.getData().getDataSource());
                        String valueSxTopic = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(index + 1), "-1", "-1", "-1", metaData, virtualTabUuid, actualTabUuid);
                        LogManager.reportEvent(context, logCategory, "topic_show", labelTopic, valueSxTopic);
                    }
                }
            }
        } else if (recommend.getType() == 3 ||
                recommend.getType() == 6 ||
                recommend.getType() == 4 ||
                recommend.getType() == 5 ||
                recommend.getType() == 46 ||
                recommend.getType() == 47) {
            // Types 3, 6, 4, 5, 46 and 47 all need a post.
            if (recommend.getData() == null || recommend.getData().getPost() == null) {
                return;
            }
            PostModel postModel = recommend.getData().getPost();
            // Stores index + 1 on the post. reportTopicVodClick reads getSeq() from the post it is
            // given, so when the same model is passed there, card index 4 is reported as 5.
            postModel.setSeq(1 + index);
            String label = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), recommend.getData().getDataSource());
            // This seven-argument value has no virtual or actual tab id.
            String value = LogFormatter.joinObjectsWithString(-1, sysTabUuid, index + 1, -1, -1, -1, metaData);
            LogManager.reportEvent(context, logCategory, "topic_show", label, value);

            // The same post is also forwarded to SubjectLogger for topic-show and data-source-show
            // events, using the same 1 + index sequence.
            SubjectLogger.reportTopicShowSimple(logCategory, 2, postModel, metaData);
            SubjectLogger.reportDataSourceShowSimple(logCategory, -1, 2, postModel, 1 + index, metaData);
        } else if (ItemTypeUtils.isArticleType(recommend.getType())) {
            if (recommend.getData() == null || recommend.getData().getArticle() == null) {
                return;
            }
            ArticleModel article = recommend.getData().getArticle();
            String label = LogFormatter.joinObjects6(article.getUuid(), -1, -1, recommend.getData().getDataSource(), -1, -1);
            String value = LogFormatter.joinObjectsWithString(-1, sysTabUuid, index + 1, -1, -1, ActionCodes.codeFor(article.getShowModeEnum(), article.getRedirectType()), metaData);
            LogManager.reportEvent(context, logCategory, "article_show", label, value);
        } else if (recommend.getType() == 7) {
            if (recommend.getData() == null || recommend.getData().getServiceList() == null
                    || recommend.getData().getServiceList().size() == 0) {
                return;
            }
            // mSeq numbers the services from 1 within the card, and index + 1 fills the fifth
            // slot. Three services on card index 2 give sequences 1, 2 and 3, each with card
            // position 3.
            int mSeq = 1;
            for (ServiceInfoModel serviceBean : recommend.getData().getServiceList()) {
                String label = LogFormatter.joinObjects3(serviceBean.getUuid(), serviceBean.getServiceType(), recommend.getData().getDataSource());

                String value = LogFormatter.joinObjectsWithString(-1, sysTabUuid, mSeq, -100, index + 1, 50, metaData);
                mSeq++;
                LogManager.reportEvent(context, logCategory, "mda_show", label, value);
            }
        } else if (recommend.getType() == 10 ||
                recommend.getType() == 14) {
            // Types 10 and 14 report every vod in the list. Each vod gets a string "vod_show" and
            // a JSON "exposure", all with the same index + 1 sequence.
            if (recommend.getData() == null || recommend.getData().getVodList() == null
                    || recommend.getData().getVodList().size() == 0) {
                return;
            }
            for (VideoContentModel vodsBean : recommend.getData().getVodList()) {
                String label = LogFormatter.joinObjects7(vodsBean.getUuid(), -1, -1, recommend.getData().getDataSource(), -1, -1, -1);
                Integer type = -1;
                // The string value has seven slots and no tab ids beyond sysTabUuid, while the
                // JSON value below carries the virtual and actual ids.
                String value = LogFormatter.joinObjects7(type, sysTabUuid, index + 1, -1, -1, ActionCodes.CODE_STATUS_20, metaData);
                LogManager.reportEvent(context, logCategory, "vod_show", label, value);

                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, vodsBean.getUuid(), vodsBean.getVodType())
                        .setContextSourceId(recommend.getData().getDataSource());

                LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                        .setTabId(sysTabUuid)
                        .setSeq(index + 1)
                        .setStyle(ActionCodes.CODE_STATUS_20)
                        .setRcmdId(metaData)
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
                LogManager.reportJsonEvent(logCategory, "exposure", labelData,
                        valueJsonData, detailJsonData);
            }
        } else if (recommend.getType() == 13) {
            // Type 13 sends the same pair of events per vod as types 10 and 14.
            if (recommend.getData() == null || recommend.getData().getVodList() == null
                    || recommend.getData().getVodList().size() == 0) {
                return;
            }
            for (VideoContentModel videoBean : recommend.getData().getVodList()) {
                String label = LogFormatter.joinObjects7(videoBean.getUuid(), -1, -1, recommend.getData().getDataSource(), -1, -1, -1);

                Integer type = -1;
                String value = LogFormatter.joinObjects7(type, sysTabUuid, index + 1, -1, -1, ActionCodes.CODE_STATUS_20, metaData);
                LogManager.reportEvent(context, logCategory, "vod_show", label, value);

                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, videoBean.getUuid(), videoBean.getVodType())
                        .setContextSourceId(recommend.getData().getDataSource());

                LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                        .setTabId(sysTabUuid)
                        .setSeq(index + 1)
                        .setStyle(ActionCodes.CODE_STATUS_20)
                        .setRcmdId(metaData)
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);

                LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
                LogManager.reportJsonEvent(logCategory, "exposure", labelData,
                        valueJsonData, detailJsonData);
            }
        } else if (recommend.getType() == 12) {
            if (recommend.getData() == null || recommend.getData().getUserLiveInfo() == null) {
                return;
            }
            LiveInfoModel userLiveInfo = recommend.getData().getUserLiveInfo();
            // Live cards are labelled by live uuid, member uuid and data source.
            String label = LogFormatter.joinObjects3(userLiveInfo.getLiveUuid(), userLiveInfo.getMemberUuid(), recommend.getData().getDataSource());
            String value = LogFormatter.joinObjectsWithString(-1, sysTabUuid, index + 1, -1, -1, 60, metaData);
            LogManager.reportEvent(context, logCategory, "live_show", label, value);
        }

    }

    /**
     * 下拉刷新上报
     */
    public void reportBackRefresh() {
        // The refresh report uses the fixed "home_page" category and a "-1" label, but still
        // carries the tab ids from setTabLogInfo.
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, "-1", "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "back_fresh", "-1", value);
    }

    /**
     * 直播点击上报
     */
    public void reportLiveClick(Context context, int position, String liveUuid, String memberUuid, RecommendData recommend) {
        if (recommend == null) {
            return;
        }
        // Missing data does not stop the report; metaData and the data source fall back to "-1".
        RecommendItemModel item = recommend.getData();
        String dataSource = "-1";
        String metaData;
        if (item != null) {
            metaData = recommend.getData().getMetaData();
            dataSource = recommend.getData().getDataSource();
        } else {
            metaData = "-1";
        }
        String label = LogFormatter.joinObjects3(liveUuid, memberUuid, dataSource);
        // Position + 1 fills the sequence slot, and the style slot holds 60, as in the live
        // exposure.
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position + 1), "-1", "-1", String.valueOf(60),
                metaData, virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(context, logCategory, "live_click", label, value);
    }

    /**
     * 直播卡片点击上报
     */
    public void reportLiveCardClick(Context context, int position, String liveUuid, String memberUuid, RecommendData recommend) {
        if (recommend == null) {
            return;
        }
        // Builds the same "live_click" event as reportLiveClick from the same arguments, with the
        // same "-1" fallbacks.
        RecommendItemModel item = recommend.getData();
        String dataSource = "-1";
        String metaData;
        if (item != null) {
            metaData = recommend.getData().getMetaData();
            dataSource = recommend.getData().getDataSource();
        } else {
            metaData = "-1";
        }
        String label = LogFormatter.joinObjects3(liveUuid, memberUuid, dataSource);
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position + 1), "-1", "-1", String.valueOf(60),
                metaData, virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(context, logCategory, "live_click", label, value);
    }

    /**
     * 服务点击上报
     */
    public void reportServiceClick(Context context, String serviceUuid, int itemPosition, ServiceInfoModel service,
                                   int cardPosition, RecommendData recommend) {
        if (service == null) {
            return;
        }
        // Only the service is required. A missing recommendation or missing data gives "-1" for
        // both metaData and the data source.
        String metaData = recommend != null && recommend.getData() != null ? recommend.getData().getMetaData() : "-1";
        String dataSource = recommend != null && recommend.getData() != null ? recommend.getData().getDataSource() : "-1";
        String label = LogFormatter.joinObjects3(serviceUuid, service.getServiceType(), dataSource);
        // itemPosition + 1 is the sequence, while cardPosition goes into the fifth slot as given.
        String value = LogFormatter.joinObjectsWithString(-1, sysTabUuid, itemPosition + 1, -100, cardPosition, 50, metaData);
        LogManager.reportEvent(context, logCategory, "mda_click", label, value);
    }

    /**
     * 动态评论按钮点击上报
     */
    public void reportTopicComment(RecommendData recommend, PostModel postModel, int position) {
        if (postModel == null) {
            return;
        }
        if (recommend == null) {
            return;
        }
        // Only the post uuid is sent; the recommendation is checked for null but not read.
        String label = postModel.getUuid();
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, position + 1, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "topic_com_btn_click", label, value);
    }

    /**
     * 动态点击上报
     */
    public void reportTopicClick(Context context, int position, RecommendData recommend, PostModel postModel) {
        if (recommend == null || recommend.getData() == null) {
            return;
        }
        if (postModel == null) {
            return;
        }
        // The label carries the post uuid, its content flag and the card's data source.
        String label = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(),
                recommend.getData().getDataSource());
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position + 1), "-1", "-1", "-1",
                recommend.getData().getMetaData(), virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(context, logCategory, "topic_click", label, value);
    }

    /**
     * 动态视频点击上报
     */
    public void reportTopicVodClick(Context context, int position, RecommendData recommend, PostModel postModel) {
        if (recommend == null) {
            return;
        }
        if (postModel == null) {
            return;
        }
        // Missing data gives metaData "-1" instead of returning.
        String metaData = recommend.getData() != null ? recommend.getData().getMetaData() : "-1";
        String label = LogManager.join(postModel.getVideoUrl(), postModel.getUuid());
        // The sequence comes from postModel.getSeq() and not from position; reportExposure sets it
        // for post cards. The event is sent through reportEventNow.
        String value = LogManager.join(-1, sysTabUuid, postModel.getSeq(), -1, -1, -1, metaData);
        LogManager.reportEventNow(context, logCategory, "topic_vod_click", label, value);
    }

    /**
     * 专题视频点击上报
     */
    public void reportThemeVodClick(Context context, int position, String vodUuid, RecommendData recommend, int vodType) {
        if (recommend == null || recommend.getData() == null) {
            return;
        }
        String themeUuid;
        // Without a theme, "-1" fills the pthi, carrier and theme label slots.
        if (recommend.getData().getTheme() != null) {
            themeUuid = recommend.getData().getTheme().getUuid();
        } else {
            themeUuid = "-1";
        }
        String label = LogFormatter.joinObjects7(vodUuid, "-1", themeUuid, recommend.getData().getDataSource(), themeUuid, "-1", "-1");
        // seq = position + 1 is shared by the string event, the JSON event and the page log.
        int seq = position + 1;
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(seq), "-1", "-1", ActionCodes.CODE_STATUS_20,
                recommend.getData().getMetaData(), virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(context, logCategory, "vod_click", label, value);

        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, vodUuid, vodType)
                .setPthiUuid(themeUuid)
                .setContextSourceId(recommend.getData().getDataSource())
                .setContextCarrierId(themeUuid);

        // Unlike reportVodClick, this JSON value sets no style.
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                .setTabId(sysTabUuid)
                .setSeq(seq)
                .setRcmdId(recommend.getData().getMetaData())
                .setVirtualTabId(virtualTabUuid)
                .setActualTabId(actualTabUuid);

        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
        LogManager.reportJsonEvent(logCategory, "click", labelData,
                valueJsonData, detailJsonData);

        // The page log starts after both click events are sent.
        PageLogHelper.Companion.beginPageLogWithSeq(getContext(), logCategory, seq);
    }

    /**
     * 关注/取消关注上报
     */
    public void reportMemberFollow(String memberUuid, int followState, int position, int isSuccess) {
        String label = LogFormatter.joinObjects2(memberUuid, isSuccess);
        // followState 0 reports an unfollow; any other value reports a follow. isSuccess is sent
        // in the label.
        String eventName = followState == 0 ? "member_unfollow" : "member_follow";
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, position + 1, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", eventName, label, value);
    }

    /**
     * 设置当前tab的上报信息
     */
    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        // Null becomes a fresh TabLogInfo, so the tracker never keeps a null and the fields take
        // that object's values.
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        this.tabLogInfo = tabLogInfo;
        // The values are read once here. Later report methods read these fields and never re-read
        // tabLogInfo.
        logCategory = tabLogInfo.getLogCategory();
        sysTabUuid = tabLogInfo.getSysTabUuid();
        virtualTabUuid = tabLogInfo.getVirtualTabUuid();
        actualTabUuid = tabLogInfo.getActualTabUuid();
    }

    /**
     * 动态点赞上报
     */
    public void reportTopicLike(String uuid, int isLike, int isSuccess, int position) {
        // Any isLike other than 1 reports "c_topic_like". Position fills the sequence slot as
        // given, without +1.
        String eventName = isLike == 1 ? "topic_like" : "c_topic_like";
        String label = LogFormatter.joinObjects2(uuid, isSuccess);
        String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position), "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.reportEvent(getContext(), logCategory, eventName, label, value);
    }

    /**
     * 动态分享上报
     */
    public void reportTopicShare(PostModel postModel, int platForm, SHARE_MEDIA shareMedia, int type) {
        if (postModel == null) {
            return;
        }
        DataSourceModel dataSource = postModel.getDataSource();
        String dataSourceUuid;
        // When the post has no data source, the label's fourth slot is "-1".
        if (dataSource != null) {
            dataSourceUuid = dataSource.getUuid();
            dataSource.getMddLogContentType();
        } else {
            dataSourceUuid = "-1";
        }
        // The label has four slots: post uuid, platform prefix, platForm and data source uuid.
        String label = LogFormatter.joinObjects4(postModel.getUuid(), ShareManager.getPlatformPrefix(shareMedia), platForm, dataSourceUuid);
        String value = LogFormatter.joinObjectsWithDefaults(-1, 2, type, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), "home_page", "topic_share", label, value);
    }

    /**
     * 视频列表曝光上报，已上报过的不再上报
     */
    public void reportVodListExposure(RecommendData recommend, int position) {
        // The recommendation itself must be non-null. With null data or an empty vod list nothing
        // is recorded or sent.
        if (recommend.getData() != null && recommend.getData().getVodList() != null && recommend.getData().getVodList().size() != 0) {
            // The key shares reportedRecommends with reportExposure, so an item already reported
            // by either method is skipped here.
            if (reportedRecommends.contains(recommend.getData().getRecommendString())) {
                return;
            }
            reportedRecommends.add(recommend.getData().getRecommendString());
            for (VideoContentModel vodsBean : recommend.getData().getVodList()) {
                String label = LogFormatter.joinObjects7(vodsBean.getUuid(), -1, -1, recommend.getData().getDataSource(), -1, -1,
                        -1);
                // Position is used as given, without +1, in both the string value and the JSON
                // value.
                String value = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(position), "-1", "-1", ActionCodes.CODE_STATUS_20,
                        recommend.getData().getMetaData(), virtualTabUuid, actualTabUuid);
                LogManager.reportEvent(MddApplication.getApp(), logCategory, "vod_show", label, value);

                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(getContext(), vodsBean.getUuid(),
                        vodsBean.getVodType()).setContextSourceId(recommend.getData().getDataSource());

                LogValueJsonData valueJsonData = LogFormatter.createLogValue(getContext())
                        .setTabId(sysTabUuid)
                        .setSeq(position)
                        .setStyle(ActionCodes.CODE_STATUS_20)
                        .setRcmdId(recommend.getData().getMetaData())
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);

                LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(getContext());
                LogManager.reportJsonEvent(logCategory, "exposure", labelData,
                        valueJsonData, detailJsonData);
            }
        }
    }

    /**
     * 标记为已上报
     */
    public void addReportedRecommend(String recommendString) {
        // Adds the key without checking, so repeated calls store duplicates. Once a key is here,
        // both exposure methods skip that recommendation.
        reportedRecommends.add(recommendString);
    }

}
