/*
 * Callback for a bitrate choice, which may be null, plus show and hide events and a login check.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import org.jetbrains.annotations.Nullable;

public interface BitrateListener {
    boolean isLogin();

    void onBitrateSelect(@Nullable MddBitrateModel mddBitrateModel);

    void onHide();

    void onShow();
}
