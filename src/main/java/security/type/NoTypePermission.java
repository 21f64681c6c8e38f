/*
 * TypePermission that rejects everything by throwing instead of returning false.
 */
package security.type;

import com.thoughtworks.xstream.security.ForbiddenClassException;

public class NoTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new NoTypePermission();

    /**
     * Never returns normally: every call, null included, throws ForbiddenClassException for the
     * type.
     */
    @Override
    public boolean allows(final Class type) {
        throw new ForbiddenClassException(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == NoTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
