// Stand-in for the mediation SDK's function type (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.common.function;

public interface Function<T, R> {
    R apply(T t);
}
