/*
 * Holds a fixed size limit of 10,000,000 and one shared instance of the class.
 */
package app.constants3;

import org.jetbrains.annotations.NotNull;

public final class CacheConfig {
    public static final int SIZE_LIMIT = 10000000;
    @NotNull
    public static final CacheConfig INSTANCE = new CacheConfig();
}
