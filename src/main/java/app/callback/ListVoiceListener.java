package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

/**
 * Row events of a post list (item, link, topic, source, image, video, voice and comment), each with
 * the row position; NewTopicHolderUtil reports them.
 */
public interface ListVoiceListener {
    void onItemClick(int i);

    void onLinkExposure(int i);

    void onTopicClick(String topic, int i);

    void onSourceClick(int i);

    void onVideoClick(int i);

    void onVoiceBind(ListVoicePlayView listVoicePlayView, PostModel postModel, int i);

    void onPlayClick(int i);

    void onVoicePlay(int i);

    /**
     * Besides the list position, this takes the index of the clicked image.
     */
    void onImageClick(int position, int imageIndex);

    void onCommentClick(int i);

    void onLinkClick(int i);

    void onHeaderClick(int i);

    void onMoreClick(int i);

    void onActionClick(int i);

    void onVideoPause(int i);
}
