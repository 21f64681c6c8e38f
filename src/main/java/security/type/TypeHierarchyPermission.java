/*
 * Allows a class when it is the stored type or a subtype of it.
 */
package security.type;

public class TypeHierarchyPermission implements TypePermission {

    public Class type;

    public TypeHierarchyPermission(Class type) {
        this.type = type;
    }

    @Override
    public boolean allows(Class type) {
        if (type == null) {
            return false;
        }
        // With Number stored, Integer.class passes and String.class does not; a null stored type
        // would throw here for any non-null argument.
        return this.type.isAssignableFrom(type);
    }
}
