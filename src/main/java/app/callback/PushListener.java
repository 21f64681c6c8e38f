/*
 * Callback that receives a PushModel when a push arrives.
 */
package app.callback;

import com.veldato.maiduidui.model.PushModel;

public interface PushListener {
    void onReceivePush(PushModel data);
}
