/*
 * Wraps another permission and turns its approval into a ForbiddenClassException, so allows never
 * returns true.
 */
package security.type;

import com.thoughtworks.xstream.security.ForbiddenClassException;

public class DenyingTypePermission implements TypePermission {

    public final TypePermission delegate;

    public DenyingTypePermission(final TypePermission delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean allows(final Class type) {
        // A null delegate counts as approving every type, so each call throws; a delegate that
        // returns false leads to a plain false.
        if (delegate == null || delegate.allows(type)) {
            throw new ForbiddenClassException(type);
        }
        return false;
    }
}
