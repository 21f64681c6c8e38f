/*
 * Matches only a null type or the Mapper.Null marker class; without equals or hashCode overrides,
 * instances compare by identity.
 */
package typefilter;

import com.thoughtworks.xstream.mapper.Mapper;

/**
 * Type filter accepting null or Mapper.Null.
 *
 */
public class NullOrSelfClassFilter implements TypeMatcher {

    public static final TypeMatcher INSTANCE = new NullOrSelfClassFilter();

    @Override
    public boolean matches2(final Class type) {
        return type == null || type == Mapper.Null.class;
    }
}
