/*
 * Describes the send status of a chat message, keyed by chat uuid and token, with an optional
 * toast text that can be replaced later through its setter. postDelayed does not post on the
 * calling thread: it queues a task on the IoExecutor instance, and that task waits 200 ms, builds
 * the event and sends it to the default EventBus.
 */
package app.event;

import app.util5.IoExecutor;
import org.greenrobot.eventbus.EventBus;

public class ChatMsgSendEvent {


    public String chatUuid;
    public String token;
    public String toastInfo;

    public int status;

    public ChatMsgSendEvent(String chatUuid, String token, int status,String toastInfo) {
        this.chatUuid = chatUuid;
        this.token = token;
        this.status = status;
        this.toastInfo = toastInfo;
    }




    /**
     * The parameters are captured by the anonymous Runnable, so the call returns as soon as the
     * task is queued, before the event exists.
     */
    public static void postDelayed(String chatUuid, String token, int status,String toastInfo){
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If this sleep is interrupted, the stack trace is printed and the event is
                    // still built and posted straight away.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ChatMsgSendEvent event = new ChatMsgSendEvent(chatUuid, token, status,toastInfo);
                EventBus.getDefault().post(event);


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
