/*
 * Combines two predicates so a value passes when either accepts it, with the second tested only
 * after the first rejects. Chaining methods return new composites built by Predicates, leaving
 * this node unchanged.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Predicate;

public final class OrPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public OrPredicate(final Predicate first, final Predicate second) {
        this.first = first;
        this.second = second;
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
    public final boolean test(Object o) {
        return Predicates.matchesAny(first, second, o);
    }
}
