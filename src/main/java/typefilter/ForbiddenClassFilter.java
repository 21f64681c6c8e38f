/*
 * A delegate match becomes a ForbiddenClassException; otherwise false is returned, so a match is
 * never reported.
 */
package typefilter;

import com.thoughtworks.xstream.security.ForbiddenClassException;

public class ForbiddenClassFilter implements TypeMatcher {

    public final TypeMatcher delegate;

    public ForbiddenClassFilter(final TypeMatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean matches2(final Class type) {
        // A null delegate counts as matching, so every type, null included, throws.
        if (delegate == null || delegate.matches2(type)) {
            throw new ForbiddenClassException(type);
        }
        return false;
    }
}
