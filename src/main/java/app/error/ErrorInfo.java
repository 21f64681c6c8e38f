/*
 * Holds an error code and message, built directly or from an et.a_2 result, and sorts codes into
 * retryable and final.
 */
package app.error;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.openinstall.sdk.et;

public final class ErrorInfo {

    public static final int ERROR_GENERIC = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_NETWORK = -4;
    public static final int ERROR_IO = -8;
    public static final int ERROR_CANCELED = -12;
    public static final int ERROR_DENIED = -7;

    public int code;
    public String msg;

    public ErrorInfo() {

    }

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Returns null for a null result. Otherwise the message is result.j, followed by a full-width
     * colon and result.l when l is non-empty, and the code is result.i.
     */
    public static ErrorInfo fromResult(et.a_2 result) {
        if (result == null) {
            return null;
        }
        String msg = result.j;
        if (!TextUtils.isEmpty(result.l)) {
            msg += "：" + result.l;
        }
        return new ErrorInfo(result.i, msg);
    }

    public int getCode() {
        return code;
    }

    public @Nullable String getMsg() {
        return msg;
    }

    public boolean isRetryable() {
        // Only -1, -4 and -8 count as retryable; timeout -2, denied -7 and canceled -12 do not.
        return getCode() == ERROR_GENERIC || getCode() == ERROR_NETWORK || getCode() == ERROR_IO;
    }

    @Override
    public String toString() {
        return "Error {" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
