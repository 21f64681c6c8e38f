/*
 * Holds the test logic and the chaining factories the predicate classes delegate to, so every and,
 * or or not yields a new AndPredicate, OrPredicate or NotPredicate node over raw Predicate types.
 */
package app.predicate;

import com.velrilio.sdk.common.function.Objects;
import com.velrilio.sdk.common.function.Predicate;

@SuppressWarnings("unchecked")
public final class Predicates<T> {
    public static boolean matchesAll(final Predicate first, final Predicate second, final Object o) {
        return first.test(o) && second.test(o);
    }

    public static boolean matchesNone(final Predicate predicate, final Object o) {
        return !predicate.test(o);
    }

    public static boolean matchesAny(final Predicate first, final Predicate second, final Object o) {
        return first.test(o) || second.test(o);
    }

    /**
     * Calls a.equals(b), so a must be non-null while b may be null.
     */
    public static boolean objectsEqual(final Object a, final Object b) {
        return a.equals(b);
    }

    public static Predicate and(final Predicate first, final Predicate second) {
        // Only the second operand is checked; the first is normally the composite calling in.
        Objects.requireNonNull(second);
        return new AndPredicate(first, second);
    }

    public static Predicate or(final Predicate first, final Predicate second) {
        Objects.requireNonNull(second);
        return new OrPredicate(first, second);
    }

    public static Predicate not(final Predicate target) {
        return new NotPredicate(target);
    }

    public static <T> Predicate<T> isEqualTo(final Object target) {
        // For example, isEqualTo(null) gives a NullPredicate, while isEqualTo("x") gives an
        // EqualsPredicate testing "x".equals(t).
        return (null == target)
                ? new NullPredicate()
                : new EqualsPredicate(target);
    }

    public static <T> Predicate<T> negate(final Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }
}
