/*
 * Splits a non-empty log message into pieces of at most 3072 characters and calls
 * HttpClientFactory.getLogTag once per piece; for example 7000 characters make pieces of 3072,
 * 3072 and 856, so three calls.
 */
package com.veldato.maiduidui.core.modules.network;

import android.text.TextUtils;

// 分块处理日志
public class ChunkedLogger implements HttpLogInterceptor.Logger {
    @Override
    public void log(String message) {
        if (TextUtils.isEmpty(message)) return;

        int chunkSize = 3 * 1024; // 每块 3072 个字符
        if (message.length() <= chunkSize) {
            HttpClientFactory.getLogTag();
        } else {
            String remaining = message;
            while (remaining.length() > chunkSize) {
                String chunk = remaining.substring(0, chunkSize);
                remaining = remaining.substring(chunkSize);
                HttpClientFactory.getLogTag();
            }
            HttpClientFactory.getLogTag();
        }
    }
}
