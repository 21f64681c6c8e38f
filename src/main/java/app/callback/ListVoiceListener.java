package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

public interface ListVoiceListener {
    void onVoiceClick(int i);

    void onVoiceClose(int i);

    void onVoiceDownload(String url, int i);

    void onVoiceError(int i);

    void onVoiceFinish(int i);

    void onVoiceItemPlay(ListVoicePlayView listVoicePlayView, PostModel postModel, int i);

    void onVoicePause(int i);

    void onVoicePlay(int i);

    /**
     * Unlike the other methods, this takes progress and duration instead of a list position.
     */
    void onVoiceProgress(int progress, int duration);

    void onVoiceSeek(int i);

    void onVoiceStop(int i);
}
