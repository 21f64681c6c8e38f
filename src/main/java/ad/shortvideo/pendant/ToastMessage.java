/*
 * Describes one message with a type, text, tag, result listener, accept-button flag and payload.
 * Static factories build it from plain text, from a label, from a task message with a listener, or
 * from a pushed ToastInfo; the four log methods report events only when the payload is a
 * ToastInfo, reading its log ids and source type.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.model.ToastInfo;

import com.veldato.maiduidui.log.LogManager;
import ad.reward.AdResultListener;

public class ToastMessage {
    /**
     * The factories themselves assign only TYPE_TEXT and TYPE_TASK; other values come from the
     * type argument of createWithText or createWithLabel, or from setType.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TASK = 1;
    public static final int TYPE_DIALOG = 2;
    public static final int TYPE_REWARD = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_LINK = 5;
    public static final int TYPE_CUSTOM = 6;


    public int type;

    public String tag;

    public AdResultListener channel;

    public CharSequence text;

    /**
     * Copied from the pushed info's show-accept-button value in fromPush; otherwise it stays 0
     * unless set.
     */
    public int acceptButtonShown;

    /**
     * Holds the source ToastInfo for pushed messages; isServerMessage and the log methods act only
     * when it is a ToastInfo.
     */
    public Object payload;



    public static ToastMessage createWithText(int type, CharSequence msg) {
        ToastMessage data = new ToastMessage();
        data.type = type;
        // setText here and the direct assignment in createWithLabel store the value the same way,
        // so the two factories differ only in accepting any CharSequence rather than a String.
        data.setText(msg);
        return data;
    }

    public static ToastMessage createWithLabel(int type, String label) {
        ToastMessage data = new ToastMessage();
        data.type = type;
        data.text = label;
        return data;
    }

    public static ToastMessage createEmpty() {
        // Creates a task-type message with no text, tag, listener or payload.
        ToastMessage data = new ToastMessage();
        data.type = TYPE_TASK;
        return data;
    }

    public static ToastMessage createWithMessage(String contents, String tag, Object payload, AdResultListener listener) {
        ToastMessage data = new ToastMessage();
        data.text = contents;
        data.tag = tag;
        data.payload = payload;
        data.channel = listener;
        data.type = TYPE_TASK;
        return data;
    }

    public static ToastMessage fromPush(PushModel<ToastInfo> model) {
        // A null model or a null message body yields null rather than an empty message, so callers
        // must check the result.
        if (model == null || model.getMessageBody() == null) return null;

        ToastInfo info = model.getMessageBody();
        ToastMessage buildData = new ToastMessage();
        buildData.setText(info.getText());
        buildData.setAcceptButtonShown(info.getShowAcceptButton());
        buildData.setPayload(info);
        buildData.type = TYPE_TEXT;
        return buildData;
    }

    public boolean isServerMessage() {
        if (payload == null) return false;
        // Server messages are those whose payload is a ToastInfo with source type 1; any other
        // payload, including null, is not one.
        return (payload instanceof ToastInfo) && ((ToastInfo) payload).getSourceType() == 1;
    }

    public void logPrizeClick(String page) {
        if (payload == null) return;
        if (payload instanceof ToastInfo) {
            ToastInfo info = (ToastInfo) payload;
            // The log payload joins the info's log ids with its source type; a payload that is not
            // a ToastInfo logs nothing.
            String logs = LogFormatter.joinObjects2(info.getLogUuids(), info.getSourceType());
            LogManager.logEvent(MddApplication.getApp(), page,
                    "task_finish_get_prize_click",
                    logs, LogFormatter.emptyLogRecord());
        }
    }

    public void logPrizeShow(String page) {
        if (payload == null) return;
        if (payload instanceof ToastInfo) {
            ToastInfo info = (ToastInfo) payload;
            // Same record as logPrizeClick, only under the show event name.
            String logs = LogFormatter.joinObjects2(info.getLogUuids(), info.getSourceType());
            LogManager.logEvent(MddApplication.getApp(), page,
                    "task_finish_get_prize_show",
                    logs, LogFormatter.emptyLogRecord());
        }
    }

    public void logNoTipsClick(String page) {
        if (payload == null) return;
        if (payload instanceof ToastInfo) {
            ToastInfo info = (ToastInfo) payload;
            // Same record layout as the prize events, under the no-tips click event.
            String logs = LogFormatter.joinObjects2(info.getLogUuids(), info.getSourceType());
            LogManager.logEvent(MddApplication.getApp(), page,
                    "task_finish_no_tips_click",
                    logs, LogFormatter.emptyLogRecord());
        }
    }

    public void logNoTipsShow(String page) {
        if (payload == null) return;
        if (payload instanceof ToastInfo) {
            ToastInfo info = (ToastInfo) payload;
            // Same record layout as the prize events, under the no-tips show event.
            String logs = LogFormatter.joinObjects2(info.getLogUuids(), info.getSourceType());
            LogManager.logEvent(MddApplication.getApp(), page,
                    "task_finish_no_tips_show",
                    logs, LogFormatter.emptyLogRecord());
        }
    }

    public String getTag() {
        return tag;
    }

    public AdResultListener getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public CharSequence getText() {
        return text;
    }

    public int getAcceptButtonShown() {
        return acceptButtonShown;
    }

    public Object getPayload() {
        return payload;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChannel(AdResultListener channel) {
        this.channel = channel;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setAcceptButtonShown(int acceptButtonShown) {
        this.acceptButtonShown = acceptButtonShown;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setType(int type) {
        this.type = type;
    }
}
