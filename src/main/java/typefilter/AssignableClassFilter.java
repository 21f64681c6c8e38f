package typefilter;

/**
 * Type filter allowing a type or its subtypes.
 *
 */
public class AssignableClassFilter implements TypeMatcher {

    public Class type;

    public AssignableClassFilter(final Class type) {
        this.type = type;
    }

    @Override
    public boolean matches2(Class type) {
        // Null is rejected. Otherwise this accepts the configured type and its subtypes or
        // implementors.
        return type == null ? false : this.type.isAssignableFrom(type);
    }
}
