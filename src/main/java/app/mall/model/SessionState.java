/*
 * Holds an enabled flag, a long timestamp and a token string as a mutable bean. The token starts
 * empty and setToken rejects null, while enabled defaults to false and timestamp to 0 until set.
 */
package app.mall.model;

import com.veldato.maiduidui.model.bean.Bean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SessionState implements Bean {
    public boolean enabled;
    public long timestamp;

    @NotNull
    public String token = "";

    @NotNull
    public final String getToken() {
        return this.token;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setToken(@NotNull String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
