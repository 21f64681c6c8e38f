/*
 * Callbacks for danmu items: a login query, plus notices for inserting a DanmuModel at a position
 * and for adding, deleting, updating, showing, hiding, pinning and tapping one.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

public interface DanmuListener {

    boolean isLogin();

    void onDanmuInserted(int pos, DanmuModel danmuModel);

    void onDanmuAdded(DanmuModel danmuModel);

    void onDanmuDeleted(DanmuModel danmuModel);

    void onDanmuUpdated(DanmuModel danmuModel);

    void onDanmuShown(DanmuModel danmuModel);

    void onDanmuHidden(DanmuModel danmuModel);

    void onDanmuPinned(DanmuModel danmuModel);

    void onDanmuTapped(DanmuModel danmuModel);
}
