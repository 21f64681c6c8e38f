/*
 * Gives each ListVoiceListener event an empty body. Most events name a list item only by its
 * index; onTopicClick adds the topic text, onImageClick the image's index within that item, and
 * onVoiceBind the ListVoicePlayView and PostModel being bound.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

/**
 * No-op ListVoiceListener: override only the events needed.
 */
public class ListVoiceAdapter implements ListVoiceListener {

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onLinkExposure(int index) {

    }

    @Override
    public void onSourceClick(int index) {

    }

    @Override
    public void onVideoClick(int index) {

    }

    @Override
    public void onPlayClick(int index) {

    }

    @Override
    public void onVoicePlay(int index) {

    }

    @Override
    public void onTopicClick(String topic, int index) {

    }

    @Override
    public void onCommentClick(int index) {

    }

    @Override
    public void onImageClick(int index, int imageIndex) {

    }

    @Override
    public void onLinkClick(int index) {

    }

    /**
     * Receives the play view and post for one index; the empty body leaves the view unchanged.
     */
    @Override
    public void onVoiceBind(ListVoicePlayView play, PostModel postModel, int index) {

    }

    @Override
    public void onHeaderClick(int index) {
    }

    @Override
    public void onMoreClick(int index) {
    }

    @Override
    public void onActionClick(int index) {
    }

    @Override
    public void onVideoPause(int index) {
    }
}
