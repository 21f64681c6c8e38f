/*
 * Carries a key, a code and a message over the default EventBus, with a static post as a one-call
 * sender and isSuccess testing the code field against SUCCESS_CODE.
 */
package app.event;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

public class CodeEvent {
    public String code;
    public String message;
    public String key;
    public static final String SUCCESS_CODE = "10000";

    public CodeEvent(String key, String code, String message) {
        this.key = key;
        this.message = code;
        this.code = message;
    }

    public static void post(String key, String code, String message) {
        EventBus.getDefault().post(new CodeEvent(key, code, message));
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

    public boolean isSuccess() {
        // TextUtils.equals is null-safe, so a null code yields false instead of throwing.
        return TextUtils.equals(code, SUCCESS_CODE);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
