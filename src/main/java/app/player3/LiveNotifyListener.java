/*
 * Reports a LiveNotifyItemModel being shown, dismissed or clicked; each of the three callbacks
 * receives the same model type.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;

public interface LiveNotifyListener {

    void onNotifyShown(LiveNotifyItemModel notifyItemModel);

    void onNotifyDismiss(LiveNotifyItemModel notifyItemModel);

    void onNotifyClick(LiveNotifyItemModel notifyItemModel);
}
