/*
 * Mutable message object holding a numeric code, a message and an extra string; the static post()
 * hands an instance to the default EventBus, which delivers it to subscribers registered for this
 * type.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
* 公共消息体
**/
public class PostEvent {
    /**
     * 公共消息码
     */
    private int code;

    /**
     * 公共消息
     */
    private String message;

    /**
     * 扩展字段
     */
    private String extra;

    public static void post(PostEvent event) {
        EventBus.getDefault().post(event);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
