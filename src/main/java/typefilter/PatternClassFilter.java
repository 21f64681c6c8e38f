/*
 * Matches a class when any compiled regular expression matches its whole Class.getName value;
 * String patterns are compiled first.
 */
package typefilter;

import java.util.regex.Pattern;

/**
 * A Pattern-based filter.
 *
 * <p>If at least one pattern matches, the given type is allowed or denied
 * respectively.</p>
 *
 */
public class PatternClassFilter implements TypeMatcher {

    public final Pattern[] patterns;

    public PatternClassFilter(String[] regexAllowedPatterns) {
        this(compilePatterns(regexAllowedPatterns));
    }

    public static Pattern[] compilePatterns(String[] regexAllowedPatterns) {
        // A null array returns null, which the Pattern[] constructor turns into an empty array; an
        // invalid regex throws PatternSyntaxException.
        if (regexAllowedPatterns == null) return null;
        int length = regexAllowedPatterns.length;
        Pattern[] patterns = new Pattern[length];
        for (int i = 0; i < length; i++) {
            patterns[i] = Pattern.compile(regexAllowedPatterns[i]);
        }
        return patterns;
    }

    public PatternClassFilter(Pattern[] allowedPatterns) {
        // The array is kept as given, not copied.
        patterns = allowedPatterns == null ? new Pattern[0] : allowedPatterns;
    }

    @Override
    public boolean matches2(Class type) {
        if (type != null) {
            String className = type.getName();
            for (int i = 0; i < patterns.length; ++i) {
                // matches() tests the whole name: the pattern java.lang.* accepts
                // java.lang.String, while the pattern String alone does not.
                if (patterns[i].matcher(className).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

}
