/*
 * Builds and records analytics logs for topic (subject) and data-source items of a post, and
 * builds share-log strings. Each report method reads ids from a PostModel and its DataSourceModel
 * and joins them with LogFormatter into a subject string and a section string. It then hands both,
 * with an event name, to LogManager under the application context. The simpler report overloads
 * fill fixed positions and forward to a fuller method, ending in reportTopicShow or
 * reportDataSourceShow. Missing values are written as "-1" throughout.
 */
package app.log;

import com.veldato.maiduidui.log.LogManager;

import app.common.ShareManager;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
* 《主题日志埋点框架》
 *
**/
public class SubjectLogger {

    /**
     * 接口下发主题点击
     */
    public static void reportSubjectClick(String pageName, Object tabId, PostModel ct,
                                          String subjectUuid,
                                          int locateTabState,
                                          String cms) {
        // Nothing is logged without a post. The click is also skipped when the post has no topic
        // array, even though the subject joined below uses the passed subjectUuid rather than that
        // array.
        if (ct == null) return;

        if (ct.getTopicUuidArray() == null) return;

        String subject = LogFormatter.joinObjects4(
                subjectUuid,
                ct.getUuid(), 0, -1);

        // Section positions: fixed -1, tab id, locate-tab state, three fixed -1 slots, then the
        // cms string.
        String section = LogFormatter.joinObjectsWithString(-1, tabId, locateTabState,
                -1, -1, -1
                , cms);

        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "subj_click",
                subject, section);

    }


    /**
     * 接口下发数据源条目点击
     */
    public static void reportDataSourceClick(String pageName, Object tabId, PostModel ct,
                                             Object tabType, Object projectTabShowType,
                                             int locateTabState, String cms, String extra) {
        if (ct == null) return;

        // Click logs exist only for posts carrying a data source, and its data type picks the
        // subject layout below.
        DataSourceModel dataSource = ct.getDataSource();
        if (dataSource == null) return;

        String subject = null;

        // Each data type gets its own field count, always led by the data source uuid: 0 gives six
        // fields, 1 gives seven, 2 gives three and 3 gives four. Any other type leaves subject
        // null and nothing is logged.
        switch (dataSource.getDataType()) {
            case 0:

                subject = LogFormatter.joinObjects6(
                        dataSource.getUuid(),
                        "-1", "-1", "-1", ct.getUuid(), "-1");
                break;

            case 1:
                subject = LogFormatter.joinObjects7(
                        dataSource.getUuid(),
                        "-1", "-1", "-1", ct.getUuid(), "-1", "-1");
                break;

            case 2:

                subject = LogFormatter.joinObjects3(
                        dataSource.getUuid(),
                        "-1", "-1");
                break;

            case 3:
                subject = LogFormatter.joinObjects4(
                        dataSource.getUuid(),
                        ct.getUuid(), "0", "-1");

                break;
            default:
                break;

        }
        if (subject == null) {
            return;
        }

        // Unlike the subject click, this section carries tab type and project tab show type in the
        // fourth and fifth slots.
        String section = LogFormatter.joinObjectsWithString(-1, tabId, locateTabState,
                tabType, projectTabShowType, -1
                , cms);

        // The event name is derived from the data source by AbstractLogReporter rather than fixed
        // here.
        String et = AbstractLogReporter.dataTypeToClickEvent(dataSource);

        LogManager.addDataSourceLog(MddApplication.getApp(), pageName, et,
                subject, section, extra);

    }

    public static void reportTopicShowSimple(String pageName, Object tabId, PostModel ct, String cms) {
        // Forwards with "-1" in the tabId slot, the caller's tabId in the tabType slot and the
        // post's seq in the project tab show type slot. ct must not be null, because getSeq is
        // called on it directly.
        reportTopicShowWithSource(pageName, "-1", tabId, ct.getSeq(), ct, cms, null);
    }

    public static void reportTopicShowWithSource(String pageName, Object tabId, Object tabType,
                                                 Object projectTabShowType, PostModel ct,
                                                 String cms, String extra) {
        reportTopicShowWithFlags(pageName, tabId, tabType, projectTabShowType, ct, cms, extra, "-1", "-1");
    }

    public static void reportTopicShowWithFlags(String pageName, Object tabId, Object tabType,
                                                Object projectTabShowType, PostModel ct,
                                                String cms, String extra,
                                                String paramContentPostion, String paramTagPostion) {
        // Passing null as the ignored topic ignores nothing, since equals against null never
        // matches.
        reportTopicShow(pageName, tabId, tabType, projectTabShowType, ct, cms, extra, paramContentPostion, paramTagPostion, null);
    }

    public static String buildContentLog(PostModel ct) {
        return LogFormatter.joinObjects3(ct.getUuid(), ct.getContentFlag(), ct.getSourceType());
    }

    public static void reportTopicShow(String pageName, Object tabId, Object tabType,
                                       Object projectTabShowType, PostModel ct,
                                       String cms, String extra, String paramContentPostion,
                                       String paramTagPostion, String ignoredTopicId) {

        List<String> topicUuidArray = ct.getTopicUuidArray();
        // A null extra becomes "-1", so the fourth subject field is written as -1.
        extra = extra == null ? "-1" : extra;
        if (topicUuidArray != null && topicUuidArray.size() > 0) {
            // One subj_show log per topic uuid. For example, a post with topics A, B and C and
            // ignoredTopicId B yields two logs, for A and C. An empty or null array logs nothing.
            for (String topicUuid : topicUuidArray) {
                if (topicUuid.equals(ignoredTopicId)) {
                    continue;
                }
                String subject = LogFormatter.joinObjects4(
                        topicUuid,
                        ct.getUuid(), "0", extra);

                // String.valueOf turns a null tab id, tab type or show type into the text "null"
                // rather than failing.
                String section = LogFormatter.joinObjects7(String.valueOf(tabId),
                        String.valueOf(tabType), String.valueOf(projectTabShowType),
                        paramContentPostion, paramTagPostion, "-1", cms);


                LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "subj_show",
                        subject, section);
            }
        }
    }

    /**
     * 分享日志参数
     */
    public static String buildShareLog(PostModel ct, int sharePosition, SHARE_MEDIA shareChannel) {

        // Four fields: post uuid, platform prefix for the share channel, share position, and the
        // data source uuid or "-1" when the post has none.
        DataSourceModel dataSource = ct.getDataSource();
        return LogFormatter.joinObjects4(ct.getUuid(),
                ShareManager.getPlatformPrefix(shareChannel),
                sharePosition, dataSource != null ? dataSource.getUuid() : "-1");
    }

    /**
     * 数据源展示埋点
     */
    public static void reportDataSourceShow(String pageName, Object tabId, Object tabType,
                                            PostModel ct, String cms,
                                            int locateTabState, String intentAction, String sourceType,
                                            String pushType, String contentPosition, String avatarUrl, String wdcUrl
    ) {
        DataSourceModel dataSource = ct.getDataSource();
        if (dataSource == null) return;
        String section = null;
        // Types 2 and 3 are skipped when the data source uuid equals the passed sourceType or
        // pushType respectively. Any type outside 0 to 3 returns without logging.
        int dataType = ct.getDataSource().getDataType();
        switch (dataType) {

            case 0:
                section = LogFormatter.joinObjects6(
                        dataSource.getUuid(),
                        "-1", "-1", "-1", ct.getUuid(), "-1");
                break;
            case 1:
                section = LogFormatter.joinObjects7(
                        dataSource.getUuid(),
                        "-1", "-1", "-1", ct.getUuid(), "-1", "-1");
                break;
            case 2:
                if (dataSource.getUuid().equals(sourceType)) {
                    return;
                }
                section = LogFormatter.joinObjects3(
                        dataSource.getUuid(),
                        "-1", "-1");
                break;
            case 3:
                if (dataSource.getUuid().equals(pushType)) {
                    return;
                }
                section = LogFormatter.joinObjects4(
                        dataSource.getUuid(),
                        ct.getUuid(), "0", "-1");
                break;
            default:
                return;
        }

        // Nine sensor fields: tab id, tab type, locate-tab state, cms, two fixed -1 slots, intent
        // action, avatar url and wdc url.
        String sensor = LogFormatter.joinObjects9(String.valueOf(tabId), String.valueOf(tabType),
                String.valueOf(locateTabState),
                cms, "-1", "-1", intentAction, avatarUrl, wdcUrl);


        String ev = AbstractLogReporter.dataTypeToShowEvent(dataSource);

        // The id string built above, named section, goes in the argument slot where the click
        // reporter passes subject, and contentPosition fills the slot used there for extra.
        LogManager.addDataSourceLog(MddApplication.getApp(), pageName, ev, section, sensor, contentPosition);
    }

    public static void reportDataSourceShowSimple(String pageName, Object tabId, Object tabType,
                                                  PostModel ct,
                                                  int locateTabState,
                                                  String cms) {
        // Passes "-1" as cms and places the caller's cms in the intentAction slot. sourceType and
        // pushType are null, so the type 2 and 3 skip checks do not match, and avatar url, wdc url
        // and content position are null.
        reportDataSourceShow(pageName, tabId, tabType, ct, "-1", locateTabState, cms, null, null, null, null, null);
    }

}
