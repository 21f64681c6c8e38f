package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

/**
 * No-op ListVoiceListener: override only the events needed. The url parameter is named path here,
 * which does not affect overriding.
 */
public class ListVoiceAdapter implements ListVoiceListener {

    @Override
    public void onVoiceStart(int index) {

    }

    @Override
    public void onVoicePause(int index) {

    }

    @Override
    public void onVoiceStop(int index) {

    }

    @Override
    public void onVoiceComplete(int index) {

    }

    @Override
    public void onVoiceError(int index) {

    }

    @Override
    public void onVoiceBuffer(int index) {

    }

    @Override
    public void onVoiceLoad(String path, int index) {

    }

    @Override
    public void onVoiceRetry(int index) {

    }

    @Override
    public void onVoiceSeek(int index, int seekValue) {

    }

    @Override
    public void onVoiceRelease(int index) {

    }

    @Override
    public void onVoiceBind(ListVoicePlayView play, PostModel postModel, int index) {

    }
}
