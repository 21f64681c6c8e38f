/*
 * Matches a class whose Class.getName value is in a set built from names or from classes.
 */
package typefilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class filter based on names.
 *
 */
public class NameSetClassFilter implements TypeMatcher {

    public final Set names;

    public NameSetClassFilter(final Class[] types) {
        // An anonymous object does the conversion because this(...) must be the first statement; a
        // null element throws NullPointerException.
        this(new Object() {
            public String[] toNames() {
                if (types == null) return null;
                String[] names = new String[types.length];
                for (int i = 0; i < types.length; i++) {
                    names[i] = types[i].getName();
                }
                return names;
            }
        }.toNames());
    }

    public NameSetClassFilter(String[] names) {
        // A null array gives an empty set, which matches nothing; duplicate names collapse into
        // one entry.
        this.names = names == null ? Collections.EMPTY_SET : new HashSet(Arrays.asList(names));
    }

    @Override
    public boolean matches2(final Class type) {
        // The match is exact, so nested classes need the '$' form, as in java.util.Map$Entry.
        return type == null ? false : names.contains(type.getName());
    }

}
