/*
 * Allows a type only when it is an interface; null is rejected.
 */
package security.type;

public class InterfaceTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new InterfaceTypePermission();

    @Override
    public boolean allows(final Class type) {
        return type != null && type.isInterface();
    }

    /**
     * Equality is by exact class, so any two instances are equal, matching the constant hash of
     * 31.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == InterfaceTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 31;
    }
}
