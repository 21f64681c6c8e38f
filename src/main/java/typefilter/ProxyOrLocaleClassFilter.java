package typefilter;

import java.lang.reflect.Proxy;

import com.thoughtworks.xstream.mapper.DynamicProxyMapper;

/**
 * Type filter accepting Proxy classes or DynamicProxyMapper.DynamicProxy.
 *
 */
public class ProxyOrLocaleClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new ProxyOrLocaleClassFilter();

    @Override
    public boolean matches2(Class clazz) {
        // Accepts JDK dynamic proxy classes, not CGLIB ones, or the DynamicProxyMapper.DynamicProxy marker.
        // Null never matches.
        return clazz != null && (Proxy.isProxyClass(clazz) || clazz == DynamicProxyMapper.DynamicProxy.class);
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
