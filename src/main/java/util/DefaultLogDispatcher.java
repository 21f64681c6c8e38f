package util;

import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

import java.util.List;

/**
 * Audio-play log of the reply message list: the played row's audio and message, on
 * "msg_topic_page", in the form the article detail page logs its audio plays.
 */
public class DefaultLogDispatcher {

    public static void dispatch(int position, List<ReplyMsgModel> data) {
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        ReplyMsgModel model = data.get(position);
        if (model == null) {
            return;
        }
        String label = String.format("%s,%s", model.getReplyAudioUrl(), model.getUuid());
        String location = LogFormatter.joinObjectsWithDefaults(-1, -1, position + 1, 1, -1, -1);
        LogManager.logEvent("msg_topic_page", "topic_audio_click", label, location, null);
    }
}
