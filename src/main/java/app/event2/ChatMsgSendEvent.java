/*
 * Reports the outcome of sending a chat message, with its chat id, token, status and toast text,
 * to event-bus subscribers. The static helper hands the work to the shared thread pool and posts
 * after a short pause, so the post is made from a pool thread and not from the caller's thread.
 */
package app.event2;

import app.bus.EventDispatcher;
import app.common2.ThreadPoolManager;

public class ChatMsgSendEvent {

    public String chatUuid;
    public String token;
    public int status;
    public String toastInfo;

    public ChatMsgSendEvent(String chatUuid, String token, int status, String toastInfo) {
        this.chatUuid = chatUuid;
        this.token = token;
        this.status = status;
        this.toastInfo = toastInfo;
    }

    public static void postDelayed(final String chatUuid, final String token, final int status, final String toastInfo) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 200 ms before posting. The caller returns at once and gets no handle
                    // to cancel the post.
                    Thread.sleep(100 * 2);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short, and the event is still built and
                    // posted.
                    e.printStackTrace();
                }

                ChatMsgSendEvent event = new ChatMsgSendEvent(chatUuid, token, status, toastInfo);
                EventDispatcher.getDefault().post(event);
            }
        });
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public int getStatus() {
        return status;
    }

    public String getToastInfo() {
        return toastInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }

    @Override
    public String toString() {
        return "ChatMsgSendEvent{" +
                "chatUuid='" + chatUuid + '\'' +
                ", token='" + token + '\'' +
                ", toasInfo='" + toastInfo + '\'' +
                ", status=" + status +
                '}';
    }
}
