/*
 * Allows primitive types and whatever TypeUtils.isBoxed reports as boxed.
 */
package security.type;

import json.util.TypeUtils;

public class PrimitiveTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new PrimitiveTypePermission();

    @Override
    public boolean allows(final Class type) {
        // && binds before ||, so this reads as (non-null and primitive) or isBoxed; int.class
        // passes the first part, and Integer.class depends on isBoxed.
        return type != null && type.isPrimitive() || TypeUtils.isBoxed(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == PrimitiveTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 7;
    }

}
