/*
 * Matches CGLIB proxy classes, excluding null, Object and interfaces; a class also passes when its
 * name lies under the proxy package.
 */
package typefilter;

import net.sf.cglib.proxy.Proxy;

/**
 * Type filter accepting CGLIB proxy classes.
 *
 */
public class ProxyClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new ProxyClassFilter();

    @Override
    public boolean matches2(final Class type) {
        // The appended dot limits the prefix to that package and its subpackages, so
        // net.sf.cglib.proxyx.A would not match.
        return type != null
                && type != Object.class
                && !type.isInterface()
                && (Proxy.isProxyClass(type) || type.getName().startsWith(
                Proxy.class.getPackage().getName() + "."));
    }

    @Override
    public boolean equals(final Object obj) {
        return (obj != null && obj.getClass() == ProxyClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 19;
    }
}
