/*
 * Receives a call's outcome, either an error with code, message and details or a success value.
 */
package app.flutter.channel2;

import androidx.annotation.Nullable;

public interface ResultSink {
    void error(String code, String message, Object details);
    void success(@Nullable Object result);
}
