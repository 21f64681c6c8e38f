/*
 * Allows exactly the classes whose names were listed, either as Class objects or as name strings,
 * by exact getName comparison.
 */
package security.type;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ExplicitTypePermission implements TypePermission {

    /**
     * Raw set of class names; duplicates collapse, and a null input array leaves it empty, so
     * nothing is allowed.
     */
    public final Set names;

    public ExplicitTypePermission(Class[] types) {
        // The anonymous object converts the Class array to names within the this(...) call, where
        // no instance method could run yet; a null array stays null.
        this(new Object() {
            public String[] toNames() {
                if (types == null) {
                    return null;
                }
                String[] result = new String[types.length];
                for (int i = 0; i < types.length; i++) {
                    result[i] = types[i].getName();
                }
                return result;
            }
        }.toNames());
    }

    public ExplicitTypePermission(String[] names) {
        // Collections.EMPTY_SET is immutable, while a given array is copied into a new HashSet.
        this.names =
                names == null ? Collections.EMPTY_SET : new HashSet(Arrays.asList(names));
    }

    @Override
    public boolean allows(Class type) {
        if (type == null) {
            return false;
        }
        // getName gives binary names, such as "java.util.Map$Entry" for a nested class or "[I" for
        // int[], so listed names must use that form.
        String name = type.getName();
        return names.contains(name);
    }
}
