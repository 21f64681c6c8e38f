/*
 * Carries the result of an operation, with its uuid, message and code string, to subscribers, and
 * classifies that result by its code.
 */
package app.event2;

import android.text.TextUtils;

import app.bus.EventDispatcher;

public class ResultEvent {

    public static final String SUCCESS_CODE = "10000";

    public String uuid;
    public String message;
    public String code;

    public ResultEvent(String uuid, String message, String code) {
        this.uuid = uuid;
        this.message = message;
        this.code = code;
    }

    public static void post(String uuid, String message, String code) {
        EventDispatcher.getDefault().post(new ResultEvent(uuid, message, code));
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * TextUtils.equals accepts null, so a null code is simply not a success. Only the exact string
     * "10000" counts, so "10000 " with a trailing space fails.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, SUCCESS_CODE);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
