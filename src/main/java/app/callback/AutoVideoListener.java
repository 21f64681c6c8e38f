package app.callback;

import com.veldato.maiduidui.http.model.AutoVideoItem;

/**
 * Auto-play video callbacks, each given the AutoVideoItem concerned. onAutoVideoAction adds an
 * action code and a message.
 */
public interface AutoVideoListener {
    void onAutoPlayChanged(boolean enabled);

    void onAutoVideoAction(AutoVideoItem autoVideoItem, int action, String msg);

    void onAutoVideoComment(AutoVideoItem autoVideoItem);

    void onAutoVideoEnd(AutoVideoItem autoVideoItem);

    void onAutoVideoError(AutoVideoItem autoVideoItem);

    void onAutoVideoFollow(AutoVideoItem autoVideoItem);

    void onAutoVideoLike(AutoVideoItem autoVideoItem);

    void onAutoVideoPause(AutoVideoItem autoVideoItem);

    void onAutoVideoPrepare(AutoVideoItem autoVideoItem);

    void onAutoVideoShare(AutoVideoItem autoVideoItem);

    void onAutoVideoStart(AutoVideoItem autoVideoItem);
}
