// Stand-in for the mediation SDK's predicate type (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.common.function;

public interface Predicate<T> {
    boolean test(T t);

    Predicate<T> and(Predicate<? super T> other);

    Predicate<T> negate();

    Predicate<T> or(Predicate<? super T> other);
}
