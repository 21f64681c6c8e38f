/*
 * Session list callbacks: head click by position, item click with its model, and long click with
 * the view.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.http.model.ChatSessionModel;

public interface SessionListener {
    void onSessionHeadClick(int pos);

    void onSessionItemClick(int pos, ChatSessionModel item);

    void onSessionItemLongClick(View view, ChatSessionModel data);
}
