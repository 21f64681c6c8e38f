/*
 * Batches incoming chat messages and member lists and hands them to a ChatDisplayListener no more
 * often than fixed intervals. The Handler runs on the looper of the thread that builds the
 * dispatcher. Each add schedules a check 500 ms later, and the handler either flushes, if enough
 * time has passed since the last flush, or schedules itself again. release removes every pending
 * check, so no callback arrives after the listener is dropped.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;
import com.veldato.maiduidui.libs.im.entity.MemberInfoSet;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDispatcher {
    public static final int MSG_SHOW_CLIENT = 0x122;
    public static final int MSG_SHOW_IM = 0x123;
    public static final int IM_THROTTLE_MS = 1000;
    public static final int RETRY_DELAY_MS = 500;
    /**
     * Handed to the listener by reference and cleared right after, so a listener that keeps the
     * list must copy it.
     */
    public List<ChatMsgEntity> imMessages = new ArrayList<>();
    public List<MemberInfoSet> clientMembers = new ArrayList<>();
    public ChatDisplayListener listener;
    public long lastImFlush = 0;
    public long lastClientFlush = 0;

    public void setListener(ChatDisplayListener listener) {
        this.listener = listener;
    }

    public void addImMessage(ChatMsgEntity msg) {
        imMessages.add(msg);
        handler.sendEmptyMessageDelayed(MSG_SHOW_IM, RETRY_DELAY_MS);
    }

    /**
     * Replaces the whole member list, so only the latest set is shown; the list is not cleared
     * after showing.
     */
    public void addClientMembers(ChatMsgEntity msg) {
        if (msg == null) return;
        clientMembers.clear();
        clientMembers.addAll(msg.getMemberInfoSet());
        handler.sendEmptyMessageDelayed(MSG_SHOW_CLIENT, RETRY_DELAY_MS);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_SHOW_IM:
                    if (now - lastImFlush > IM_THROTTLE_MS) {
                        // An empty batch ends the check without rescheduling; this happens when an
                        // earlier check already flushed messages queued by several adds.
                        if (imMessages.size() == 0) return;
                        if (listener != null) {
                            listener.showIMItem(imMessages);
                        }
                        imMessages.clear();
                        lastImFlush = now;
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_SHOW_IM, RETRY_DELAY_MS);
                    }
                    break;
                case MSG_SHOW_CLIENT:
                    // Members are shown at most once every 5000 ms; a list added 2 s after the
                    // last flush waits through repeated 500 ms retries until the gap exceeds 5 s.
                    if (now - lastClientFlush > 5000) {
                        if (listener != null) {
                            listener.showClientItem(clientMembers);
                        }
                        lastClientFlush = now;
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_SHOW_CLIENT, RETRY_DELAY_MS);
                    }
                    break;
            }
        }
    };

    public void clearImMessages() {
        imMessages.clear();
    }

    public void release() {
        listener = null;
        handler.removeMessages(MSG_SHOW_CLIENT);
        handler.removeMessages(MSG_SHOW_IM);
        handler.removeCallbacksAndMessages(null);
    }

    public interface ChatDisplayListener {
        void showIMItem(List<ChatMsgEntity> messageList);
        void showClientItem(List<MemberInfoSet> receiverList);
    }
}
