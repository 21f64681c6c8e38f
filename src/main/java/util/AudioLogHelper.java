package util;

import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.AtMsgInfoModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

import java.util.List;

/**
 * Audio-play log of the at-me message list: the played row's audio and message, on "at_page",
 * in the form the article detail page logs its audio plays.
 */
public class AudioLogHelper {

    public static void logAudioPlay(int index, List<AtMeMsgModel> data) {
        if (data == null || index < 0 || index >= data.size()) {
            return;
        }
        AtMeMsgModel model = data.get(index);
        AtMsgInfoModel info = model != null ? model.getAtInfo() : null;
        if (info == null) {
            return;
        }
        String label = String.format("%s,%s", info.getAudioURL(), model.getUuid());
        String location = LogFormatter.joinObjectsWithDefaults(-1, -1, index + 1, 1, -1, -1);
        LogManager.logEvent("at_page", "topic_audio_click", label, location, null);
    }
}
