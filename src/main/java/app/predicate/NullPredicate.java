/*
 * Accepts only null input and is the case Predicates.isEqualTo picks for a null target; and, or
 * and negate build new composites through Predicates.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Objects;
import com.velrilio.sdk.common.function.Predicate;

public final class NullPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.not(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object t) {
        return Objects.isNull(t);
    }
}
