/*
 * Keeps the context of one topic screen (module name, topic id, topic type and source) and turns
 * comment, like and publish actions into log records sent through LogManager under that module
 * name. init sets all four fields. Reports made before init carry the defaults: null moduleName
 * and topicId, topicType 0 and source 1. Each report method uses LogFormatter to join its values
 * into two comma strings and calls LogManager.logEvent with the application context.
 * reportPubTopicCom always builds an extra label/value record for LogManager.recordBaseLog;
 * reportPublishTopic does so only for special topics.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.LogManager;

public class TopicLogger2 {

    public String moduleName;
    public String topicId;
    public int topicType;
    public int source = 1;

    public int getTopicType() {
        return topicType;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getSource() {
        return source;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Topic types 3 and 16 count as special. For them, the JSON records also carry this screen's
     * own topicId as current_media_id.
     */
    public boolean isSpecialTopic() {
        return topicType == 3 || topicType == 16;
    }

    public TopicLogger2() {
    }

    public void init(String moduleName, String topicId, int topicType, int source) {
        this.moduleName = moduleName;
        this.topicId = topicId;
        this.topicType = topicType;
        this.source = source;
    }

    public void reportTopicComLike(String id, int type, int pos, String parentId, String uuid, int flag, int praiseCount) {
        // pos 1 selects "topic_com_like"; any other value, including 0, selects the "c_"-prefixed
        // name. The flag and praise count fill the third and fifth of seven slots, with "-1" in
        // the rest.
        String event = (pos == 1) ? "topic_com_like" : "c_topic_com_like";
        String param0 = LogFormatter.joinObjects4(id, type, parentId, uuid);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(flag), "-1", String.valueOf(praiseCount), "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, event, param0, param1);
    }

    public void reportTopicLike(String topicId, int flag, int seq, int praiseCount) {
        // seq 1 gives "topic_like" and any other value gives "c_topic_like". The praise count
        // fills the third of seven slots.
        String event = (seq == 1) ? "topic_like" : "c_topic_like";
        String param0 = LogFormatter.joinObjects2(topicId, flag);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(praiseCount), "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, event, param0, param1);
    }

    /**
     * Writes two records: a comma-joined "pub_topic_com" event, and a recordBaseLog entry under
     * "comment" whose value carries comCount as its seq. The parameter topicId shadows the field,
     * so this.topicId is used wherever the screen's own id is meant.
     */
    public void reportPubTopicCom(@Nullable Context context, String topicId, int topicType, String subjId, String parentTopicId, String replayId,
                                  int comCount, String curMediaSeq) {
        String param0 = LogFormatter.joinObjects5(topicId, topicType, subjId, parentTopicId, replayId);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(comCount), "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, "pub_topic_com", param0, param1);

        LogLabelJsonData logLabel = LogFormatter.createLogLabel(context, 5)
                .putParam0("post_uuid", topicId)
                .putParam1("is_success", String.valueOf(topicType))
                .putParam2("new_post_uuid", subjId)
                .putParam3("reply_post_uuid", parentTopicId)
                .putParam4("topic_uuid", replayId)
                .putData("current_media_seq", curMediaSeq);

        // The label gets current_media_id only for special topics, added after the fixed params.
        if (isSpecialTopic()) {
            logLabel.putData("current_media_id", this.topicId);
        }

        LogValueJsonData logValue = LogFormatter.createLogValue(context)
                .setSeq(comCount);
        LogManager.recordBaseLog(moduleName, "comment", logLabel, logValue, LogFormatter.createLogDetail(context));
    }

    public void reportPublishTopic(Context context, String topicId, int topicType, int isSuccess, String curMediaSeq) {
        // A null topicId is replaced by "-1" before use, so both the event params and the
        // post_uuid label receive "-1" instead of null.
        String topic = topicId != null ? topicId : "-1";
        String param0 = LogFormatter.joinObjects5(topic, topicType, isSuccess, this.topicType, this.topicId);
        String param1 = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), moduleName, LogEvent.PUBLISH_TOPIC, param0, param1);
        // logEvent has already run by this point, so a non-special topic gets only the comma
        // record and no JSON one.
        if (isSpecialTopic()) {
            LogLabelJsonData logLabel = LogFormatter.createLogLabel(context, 6)
                    .putParam0("post_uuid", topic)
                    .putParam1("post_type", String.valueOf(topicType))
                    .putParam2("is_success", String.valueOf(isSuccess))
                    .putParam3("topic_type", String.valueOf(this.topicType))
                    .putParam4("topic_uuid", this.topicId)
                    .putData("current_media_seq", curMediaSeq)
                    .putData("current_media_id", this.topicId);
            LogValueJsonData logValue = LogFormatter.createLogValue(context);
            LogManager.recordBaseLog(moduleName, LogEvent.PUBLISH_TOPIC, logLabel, logValue, LogFormatter.createLogDetail(context));
        }
    }

    public void reportCommentShow(String topicId, int topicType, int position, int count, int hasMore) {
        // Sends both ids: the shown comment's topicId first, then this screen's own topic id and
        // type.
        String param0 = LogFormatter.joinObjects5(topicId, this.topicId, this.topicType, topicType, position);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(count), "-1", String.valueOf(hasMore), "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, "comment_show", param0, param1);
    }

    public void reportCommentNClick(String topicId, int position, int hasMore) {
        // The fourth value is a fixed 1 and the fifth is this screen's source, the same layout
        // reportCommentMoreClick and reportCommentPackUp use.
        String param0 = LogFormatter.joinObjects6(topicId, this.topicId, this.topicType, 1, source, position);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(hasMore), "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, "comment_n_click", param0, param1);
    }

    /**
     * Identical to reportCommentPackUp apart from the event name. The topicType argument goes into
     * the third param1 slot, not into param0.
     */
    public void reportCommentMoreClick(String topicId, int topicType) {
        String param0 = LogFormatter.joinObjects5(topicId, this.topicId, this.topicType, 1, source);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(topicType), "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, "comment_more_click", param0, param1);
    }

    public void reportCommentPackUp(String topicId, int topicType) {
        String param0 = LogFormatter.joinObjects5(topicId, this.topicId, this.topicType, 1, source);
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(topicType), "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), moduleName, "comment_pack_up", param0, param1);
    }

    public void reportBigEmojiClick(long timeStamp, int playIcon, int isMine) {
        String param1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(playIcon), "-1", String.valueOf(isMine), "-1", "-1");
        // The timestamp alone, as its decimal string, is the first param; no LogFormatter join is
        // applied to it.
        LogManager.logEvent(MddApplication.getApp(), moduleName, "big_emoji_click", String.valueOf(timeStamp), param1);
    }
}
