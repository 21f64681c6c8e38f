/*
 * Inverts a wrapped predicate, accepting exactly the values it rejects. Its negate wraps it once
 * more rather than unwrapping, so a double negation is a two-level chain; and and or build new
 * composites through Predicates.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Predicate;

public final class NotPredicate implements Predicate {
    public final Predicate predicate;

    public NotPredicate(final Predicate predicate) {
        this.predicate = predicate;
    }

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
        return Predicates.matchesNone(predicate, t);
    }
}
