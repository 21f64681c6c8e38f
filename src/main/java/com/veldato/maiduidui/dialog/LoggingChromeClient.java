/*
 * Console messages are passed straight to the base WebChromeClient, so they are handled exactly as
 * the default client handles them.
 */
package com.veldato.maiduidui.dialog;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;

import org.jetbrains.annotations.Nullable;

public final class LoggingChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(@Nullable ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
