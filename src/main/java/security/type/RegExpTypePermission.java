/*
 * Allows a class when its full name matches any one of a set of compiled regular expressions.
 */
package security.type;

import java.util.regex.Pattern;

public class RegExpTypePermission implements TypePermission {

    /**
     * Never null after construction; an empty array allows nothing.
     */
    public final Pattern patterns[];

    public RegExpTypePermission(String[] regexps) {
        this(compile(regexps));
    }

    /**
     * Compiles each string in order; a null array yields null, which the constructor turns into an
     * empty array.
     */
    public static Pattern[] compile(String[] regexps) {
        if (regexps == null) {
            return null;
        }
        final int length = regexps.length;
        final Pattern[] patterns = new Pattern[length];
        for (int i = 0; i < length; i++) {
            patterns[i] = Pattern.compile(regexps[i]);
        }
        return patterns;
    }

    public RegExpTypePermission(Pattern[] patterns) {
        // The array is stored as given, not copied.
        this.patterns = patterns == null ? new Pattern[0] : patterns;
    }

    @Override
    public boolean allows(Class type) {
        if (type == null) {
            return false;
        }
        final String name = type.getName();
        // matches() needs the whole name to fit: "java\.util\..*" accepts "java.util.List" but not
        // "java.util" itself; the first matching pattern ends the loop.
        for (int i = 0; i < patterns.length; i++) {
            if (patterns[i].matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }
}
