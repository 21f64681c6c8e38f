/*
 * Matches array classes only, such as String[].class or int[].class; null gives false.
 */
package typefilter;

/**
 * Type filter accepting arrays.
 *
 */
public class ArrayClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new ArrayClassFilter();

    @Override
    public boolean matches2(final Class type) {
        return type != null && type.isArray();
    }

    @Override
    public boolean equals(final Object obj) {
        // Comparing getClass keeps subclasses unequal, and the fixed hash 13 stays consistent with
        // that.
        return (obj != null && obj.getClass() == ArrayClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 13;
    }
}
