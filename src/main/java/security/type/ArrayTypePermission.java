/*
 * Allows a type only when it is an array class; null is rejected.
 */
package security.type;

public class ArrayTypePermission implements TypePermission {
    public static final TypePermission INSTANCE = new ArrayTypePermission();

    @Override
    public boolean allows(final Class type) {
        return type != null && type.isArray();
    }

    /**
     * Subclasses never compare equal, because getClass must be exactly ArrayTypePermission.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == ArrayTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 13;
    }
}
