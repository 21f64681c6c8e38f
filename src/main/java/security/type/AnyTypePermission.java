/*
 * TypePermission that allows every class, null included, shared through a single INSTANCE.
 */
package security.type;

public class AnyTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new AnyTypePermission();

    @Override
    public boolean allows(final Class type) {
        return true;
    }

    /**
     * Equal only to objects of exactly this class, so any two instances are equal, which fits the
     * constant hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == AnyTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 3;
    }
}
