package security.type;

import com.thoughtworks.xstream.mapper.Mapper;

public class NullTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new NullTypePermission();

    @Override
    public boolean allows(final Class type) {
        // Allows null and the Mapper.Null class, nothing else.
        return type == null || type == Mapper.Null.class;
    }
}
