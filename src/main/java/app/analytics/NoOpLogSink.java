/*
 * A LogSender whose enqueue, insert and flush overrides do nothing, so log entries handed to it
 * are dropped.
 */
package app.analytics;

import com.veldato.maiduidui.db.entity.LogInfo;

/**
 * 空日志发送器
 */
public class NoOpLogSink extends LogSender {

    @Override
    public void enqueue(LogInfo logInfo) {
    }

    @Override
    public void insert(LogInfo logInfo) {
    }

    @Override
    public void flush() {
    }
}
