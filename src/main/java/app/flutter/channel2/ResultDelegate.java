/*
 * Base for requests that forward every error or success reply to the sink returned by getSink.
 * getSink is called again on each reply.
 */
package app.flutter.channel2;

import androidx.annotation.Nullable;

public abstract class ResultDelegate extends ResultBase {

    @Override
    public abstract ResultSink getSink();

    @Override
    public void error(String code, String message, Object details) {
        getSink().error(code, message, details);
    }

    @Override
    public void success(@Nullable Object result) {
        getSink().success(result);
    }
}
