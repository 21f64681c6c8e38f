/*
 * Allows cglib proxy types: concrete classes that cglib's Proxy reports as proxies, or classes
 * declared anywhere under Proxy's package. Object and interfaces are always rejected.
 */
package security.type;

import net.sf.cglib.proxy.Proxy;

public class CglibProxyTypePermission implements TypePermission {

    public static final TypePermission INSTANCE = new CglibProxyTypePermission();

    @Override
    public boolean allows(final Class type) {
        // Appending "." makes the prefix test respect the package boundary: a class in
        // net.sf.cglib.proxy passes, but one in a package named net.sf.cglib.proxyx does not.
        return type != null
                && type != Object.class
                && !type.isInterface()
                && (Proxy.isProxyClass(type)
                || type.getName().startsWith(Proxy.class.getPackage().getName() + "."));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj.getClass() == CglibProxyTypePermission.class;
    }

    @Override
    public int hashCode() {
        return 19;
    }
}
