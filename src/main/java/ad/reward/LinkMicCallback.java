/*
 * Link mic callbacks for a live room: refresh the play view, join an anchor, end the local session
 * for a role, show an anchor with its online count, and react to mode or PK changes, where the
 * message or PKInfo may be null.
 */
package ad.reward;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;

public interface LinkMicCallback {

    void changeLinkMicStatePlayView();

    void joinAnchor(LinkMicMsgCt model);

    void endLocalLinkMic(LiveLinkMicController.LinkMicRole uid);

    void showLinkMicAnchor(int onlineCount, MemberBaseInfo memberBaseInfo);

    void onLinkMicUIChange(boolean isLinkMicMode, @Nullable LinkMicMsgCt linkMicMessage);

    void onPKChange(@Nullable PKInfo pkInfo);

}
