/*
 * Matches primitive classes, including void.class, which Class.isPrimitive counts, plus their
 * wrapper classes via Primitives.isBoxed.
 */
package typefilter;

import com.thoughtworks.xstream.core.util.Primitives;

/**
 * Type filter allowing primitive types or its wrappers.
 *
 */
public class PrimitiveOrBoxedClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new PrimitiveOrBoxedClassFilter();

    @Override
    public boolean matches2(final Class type) {
        // For example, int.class passes by isPrimitive and Integer.class by isBoxed, while
        // String.class fails both.
        return (type != null && type.isPrimitive()) || Primitives.isBoxed(type);
    }

    @Override
    public boolean equals(final Object obj) {
        return (obj != null && obj.getClass() == PrimitiveOrBoxedClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 7;
    }
}
