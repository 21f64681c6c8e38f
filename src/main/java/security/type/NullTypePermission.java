package security.type;

import registry.ClassRegistry;

public class NullTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new NullTypePermission();

    @Override
    public boolean allows(final Class type) {
        // Allows null and the ClassRegistry.RootType class, nothing else.
        return type == null || type == ClassRegistry.RootType.class;
    }
}
