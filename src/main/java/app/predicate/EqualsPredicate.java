/*
 * Accepts values equal to the stored one by calling the stored value's equals, so that value must
 * be non-null; Predicates.isEqualTo keeps this by sending a null target to NullPredicate instead.
 * Chaining methods build new composites through Predicates.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Predicate;

public final class EqualsPredicate implements Predicate {
    public final Object value;

    public EqualsPredicate(final Object value) {
        this.value = value;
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
        return Predicates.objectsEqual(value, t);
    }
}
