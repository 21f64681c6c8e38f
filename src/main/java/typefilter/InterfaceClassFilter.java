/*
 * Matches interface types only; null gives false.
 */
package typefilter;

/**
 * Type filter accepting interfaces.
 *
 */
public class InterfaceClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new InterfaceClassFilter();

    @Override
    public boolean matches2(final Class type) {
        // Class.isInterface is also true for annotation types, so those match too.
        return type != null && type.isInterface();
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality is by exact class, paired with the constant hash 31.
        return (obj != null && obj.getClass() == InterfaceClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 31;
    }
}
