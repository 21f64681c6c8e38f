/*
 * No-op ListVoiceListener whose fifteen row callbacks read none of their arguments. Any position
 * value, even a negative one, passes without checks.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

/**
 * Every row event is ignored, so subclasses override only what they handle.
 */
public class EmptyListVoiceListener implements ListVoiceListener {
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLinkExposure(int position) {
    }

    @Override
    public void onTopicClick(String topic, int position) {
    }

    @Override
    public void onSourceClick(int position) {
    }

    @Override
    public void onVideoClick(int position) {
    }

    /**
     * An override receives the row's ListVoicePlayView and PostModel; nothing here stores or
     * changes them.
     */
    @Override
    public void onVoiceBind(ListVoicePlayView view, PostModel post, int position) {
    }

    @Override
    public void onPlayClick(int position) {
    }

    @Override
    public void onVoicePlay(int position) {
    }

    /**
     * imageIndex counts within the row's images and is separate from the list position; both are
     * ignored here.
     */
    @Override
    public void onImageClick(int position, int imageIndex) {
    }

    @Override
    public void onCommentClick(int position) {
    }

    @Override
    public void onLinkClick(int position) {
    }

    @Override
    public void onHeaderClick(int position) {
    }

    @Override
    public void onMoreClick(int position) {
    }

    @Override
    public void onActionClick(int position) {
    }

    @Override
    public void onVideoPause(int position) {
    }
}
