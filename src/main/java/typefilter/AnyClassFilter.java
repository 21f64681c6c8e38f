/*
 * Matches every type, null included, and equality holds between any two instances of exactly this
 * class.
 */
package typefilter;

/**
 * Type filter accepting anything.
 *
 */
public class AnyClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new AnyClassFilter();

    @Override
    public boolean matches2(final Class type) {
        return true;
    }

    @Override
    public boolean equals(final Object obj) {
        return (obj != null && obj.getClass() == AnyClassFilter.class);
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals because all instances are equal.
        return 3;
    }
}
