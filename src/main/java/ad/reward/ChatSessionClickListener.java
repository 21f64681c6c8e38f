/*
 * Callback that receives a clicked chat session together with an integer label.
 */
package ad.reward;

import com.veldato.maiduidui.http.model.ChatSessionModel;

public interface ChatSessionClickListener {
    void onSessionItemClick(int label, ChatSessionModel session);
}
