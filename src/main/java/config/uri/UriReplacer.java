/*
 * Contract for URI rewriting sources: an enable switch, a refresh interval in two units, config
 * loading, and URI or domain lookup.
 */
package config.uri;

import org.jetbrains.annotations.Nullable;

public abstract interface UriReplacer {
    public abstract boolean isEnabled();

    public abstract long getIntervalMillis();

    public abstract int getIntervalMinutes();

    public abstract void loadConfig();

    @Nullable
    public abstract String replaceUri(@Nullable String uri);

    @Nullable
    public abstract String findDomain(@Nullable String api);
}
