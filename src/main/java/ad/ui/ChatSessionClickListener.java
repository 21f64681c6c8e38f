/*
 * Callback for a tap on a chat session item, with its list position.
 */
package ad.ui;

import com.veldato.maiduidui.http.model.ChatSessionModel;

public interface ChatSessionClickListener {
    void onSessionItemClick(int pos, ChatSessionModel sessionModel);
}
