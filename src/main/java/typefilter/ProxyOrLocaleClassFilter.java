package typefilter;

import java.lang.reflect.Proxy;

import marker.ProxyTypes;

/**
 * Type filter accepting Proxy classes or ProxyTypes.ProxyType.
 *
 */
public class ProxyOrLocaleClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new ProxyOrLocaleClassFilter();

    @Override
    public boolean matches2(Class clazz) {
        // Accepts JDK dynamic proxy classes, not CGLIB ones, or the ProxyTypes.ProxyType marker.
        // Null never matches.
        return clazz != null && (Proxy.isProxyClass(clazz) || clazz == ProxyTypes.ProxyType.class);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj.getClass() == ProxyOrLocaleClassFilter.class);
    }

    @Override
    public int hashCode() {
        return 17;
    }

}
