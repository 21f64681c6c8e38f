/*
 * Supplies an identity Function that returns its input unchanged.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Function;

public final class Functions<T, R> {
    public static <T> Function<T, T> identity() {
        return t -> t;
    }
}
