/*
 * Batches chat updates so the list view is refreshed at a limited rate instead of once per event.
 * Callers queue messages with addImMsg or replace the member list with updateMembers. Each call
 * posts a delayed message to flushHandler. The handler checks the last flush time and either hands
 * the pending data to the listener or posts itself again 500 ms later. The pending lists and the
 * timestamps are shared by the callers and the handler, so all calls are expected on the handler's
 * thread. release detaches the listener and drops any queued flushes.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;
import com.veldato.maiduidui.libs.im.entity.MemberInfoSet;

import java.util.ArrayList;
import java.util.List;

public class ChatListDispatcher {
    public static final int IM_FLUSH_INTERVAL = 1000;
    public static final int RETRY_DELAY = 500;
    public static final int WHAT_FLUSH_IM = 291;
    public static final int WHAT_FLUSH_CLIENT = 290;
    /**
     * IM messages wait here until a flush hands them to the listener; the list is cleared only
     * after showIMItem returns.
     */
    public List<ChatMsgEntity> pendingImMsgs = new ArrayList();
    public List<MemberInfoSet> pendingMembers = new ArrayList();
    public long lastImFlushTime = 0;
    public long lastClientFlushTime = 0;
    public ChatListener listener;
    /**
     * A no-argument Handler runs on the Looper of the thread that constructs this object.
     */
    public Handler flushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            int i = msg.what;
            if (i == ChatListDispatcher.WHAT_FLUSH_IM) {
                // Example: last flush at t-200 and a message handled at t+500 gives 700, so it
                // retries at t+1000 (1200) and flushes then. Several queued messages can each
                // arrive here; once one has flushed, the others find an empty list and stop.
                if (now - ChatListDispatcher.this.lastImFlushTime > 1000) {
                    if (ChatListDispatcher.this.pendingImMsgs.size() != 0) {
                        if (ChatListDispatcher.this.listener != null) {
                            ChatListDispatcher.this.listener.showIMItem(ChatListDispatcher.this.pendingImMsgs);
                        }
                        ChatListDispatcher.this.pendingImMsgs.clear();
                        ChatListDispatcher.this.lastImFlushTime = now;
                        return;
                    }
                    return;
                }
                ChatListDispatcher.this.flushHandler.sendEmptyMessageDelayed(ChatListDispatcher.WHAT_FLUSH_IM, 500L);
                return;
            }
            if (i == ChatListDispatcher.WHAT_FLUSH_CLIENT) {
                // Member updates are throttled to one per 5 seconds; the retries keep polling
                // every 500 ms until that gap has passed.
                if (now - ChatListDispatcher.this.lastClientFlushTime > 5000) {
                    if (ChatListDispatcher.this.listener != null) {
                        // pendingMembers is not cleared after delivery, so the listener gets the
                        // latest full set each time.
                        ChatListDispatcher.this.listener.showClientItem(ChatListDispatcher.this.pendingMembers);
                    }
                    ChatListDispatcher.this.lastClientFlushTime = now;
                    return;
                }
                ChatListDispatcher.this.flushHandler.sendEmptyMessageDelayed(ChatListDispatcher.WHAT_FLUSH_CLIENT, 500L);
            }
        }
    };

    public interface ChatListener {
        void showClientItem(List<MemberInfoSet> list);

        void showIMItem(List<ChatMsgEntity> list);
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    public void updateMembers(ChatMsgEntity msgEntity) {
        if (msgEntity == null) {
            return;
        }
        // Replaces rather than appends, so only the newest member set is shown.
        this.pendingMembers.clear();
        this.pendingMembers.addAll(msgEntity.getMemberInfoSet());
        this.flushHandler.sendEmptyMessageDelayed(WHAT_FLUSH_CLIENT, 500L);
    }

    public void addImMsg(ChatMsgEntity msg) {
        this.pendingImMsgs.add(msg);
        this.flushHandler.sendEmptyMessageDelayed(WHAT_FLUSH_IM, 500L);
    }

    public void clearImMsgs() {
        this.pendingImMsgs.clear();
    }

    public void release() {
        this.listener = null;
        this.flushHandler.removeMessages(WHAT_FLUSH_CLIENT);
        this.flushHandler.removeMessages(WHAT_FLUSH_IM);
        // With a null token this removes every pending message and callback, including both flush
        // types above.
        this.flushHandler.removeCallbacksAndMessages(null);
    }
}
