package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

/**
 * Every voice event is ignored, including errors and download requests, so subclasses override
 * only what they handle.
 */
public class EmptyListVoiceListener implements ListVoiceListener {
    @Override
    public void onVoiceClick(int position) {
    }

    @Override
    public void onVoiceClose(int position) {
    }

    @Override
    public void onVoiceDownload(String url, int position) {
    }

    @Override
    public void onVoiceError(int position) {
    }

    @Override
    public void onVoiceFinish(int position) {
    }

    @Override
    public void onVoiceItemPlay(ListVoicePlayView view, PostModel post, int position) {
    }

    @Override
    public void onVoicePause(int position) {
    }

    @Override
    public void onVoicePlay(int position) {
    }

    @Override
    public void onVoiceProgress(int progress, int duration) {
    }

    @Override
    public void onVoiceSeek(int position) {
    }

    @Override
    public void onVoiceStop(int position) {
    }
}
