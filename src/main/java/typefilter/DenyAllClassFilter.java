/*
 * Rejects every type by throwing ForbiddenClassException, so matches2 never returns normally.
 */
package typefilter;

import com.thoughtworks.xstream.security.ForbiddenClassException;

/**
 * Type filter denying anything.
 *
 */
public class DenyAllClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new DenyAllClassFilter();

    @Override
    public boolean matches2(final Class type) {
        // Throws even for a null type; callers get the exception, never a false result.
        throw new ForbiddenClassException(type);
    }

    @Override
    public boolean equals(final Object obj) {
        return (obj != null && obj.getClass() == DenyAllClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
