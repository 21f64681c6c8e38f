/*
 * Shared-instance TypePermission for proxy types. Any two instances compare equal, and its hash is
 * fixed.
 */
package security.type;

import java.lang.reflect.Proxy;

import com.thoughtworks.xstream.mapper.DynamicProxyMapper;

public class JavaProxyTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new JavaProxyTypePermission();

    @Override
    public boolean allows(final Class type) {
        // Allows JDK dynamic proxy classes plus DynamicProxyMapper.DynamicProxy. Null is rejected before
        // Proxy.isProxyClass can see it.
        return type != null && (Proxy.isProxyClass(type) || type == DynamicProxyMapper.DynamicProxy.class);
    }

    /**
     * Subclasses are never equal, because getClass must be exactly JavaProxyTypePermission.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == JavaProxyTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 17;
    }
}
