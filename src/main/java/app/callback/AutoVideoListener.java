package app.callback;

import com.veldato.maiduidui.http.model.AutoVideoItem;

/**
 * Auto-play video callbacks, each given the AutoVideoItem concerned. onPlayStat adds a stat code
 * and a message.
 */
public interface AutoVideoListener {
    void onScrollEnabledChanged(boolean enabled);

    void onPlayStat(AutoVideoItem autoVideoItem, int stat, String msg);

    void onCommentClick(AutoVideoItem autoVideoItem);

    void onVideoChanged(AutoVideoItem autoVideoItem);

    void onTopicClick(AutoVideoItem autoVideoItem);

    void onFollowClick(AutoVideoItem autoVideoItem);

    void onLikeClick(AutoVideoItem autoVideoItem);

    void onMemberClick(AutoVideoItem autoVideoItem);

    void onVideoPrepared(AutoVideoItem autoVideoItem);

    void onShareClick(AutoVideoItem autoVideoItem);

    void onVideoPlayCounted(AutoVideoItem autoVideoItem);
}
