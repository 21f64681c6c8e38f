/*
 * Allows class names matching shell-style wildcards by translating each into a regex, then using
 * the regex matching of the parent class.
 */
package security.type;

public class WildcardTypePermission extends RegExpTypePermission {

    /**
     * Translates each wildcard independently; a null array yields null, which ends in a permission
     * that allows nothing.
     */
    public static String[] toRegexPatterns(String[] wildcards) {
        if (wildcards == null) {
            return null;
        }
        String regexps[] = new String[wildcards.length];
        for (int i = 0; i < wildcards.length; i++) {
            String wcard = wildcards[i];
            StringBuffer buffer = new StringBuffer(2 * wcard.length());
            // Sets the UNICODE_CASE flag inline for the whole pattern.
            buffer.append("(?u)");
            final int length = wcard.length();
            for (int j = 0; j < length; j++) {
                final char c = wcard.charAt(j);
                switch (c) {
                    case '?':
                        buffer.append('.');
                        break;
                    case '*':
                        // Looks one character ahead; a doubled star consumes both characters, so
                        // "***" becomes a double-star part followed by a single-star part.
                        int k = j + 1;
                        if (k < length && wcard.charAt(k) == '*') {
                            // Double star matches any run of characters outside the Unicode C
                            // category, dots included, so "java.**" matches
                            // "java.util.concurrent.Future".
                            buffer.append("[\\P{C}]*");
                            j = k;
                        } else {
                            // Single star is the same class minus '.', so it stays within one name
                            // segment: "java.util.*" becomes "(?u)java\.util\.[\P{C}&&[^.]]*",
                            // matching "java.util.List" but not "java.util.concurrent.Future".
                            buffer.append("[\\P{C}&&[^");
                            buffer.append('.');
                            buffer.append("]]*");
                        }
                        break;
                    // Regex metacharacters receive a backslash, so '.' and '$' in a wildcard match
                    // literally, as in "a.B$C".
                    case '^':
                    case '+':
                    case '|':
                    case ']':
                    case '[':
                    case ')':
                    case '(':
                    case '\\':
                    case '$':
                    case '.':
                        buffer.append('\\');
                        // falls through to append the escaped character itself
                    default:
                        buffer.append(c);
                }
            }
            // '?' became '.' above, so "Foo?" yields "(?u)Foo." and matches any name made of Foo
            // plus one more character.
            regexps[i] = buffer.toString();
        }
        return regexps;
    }

    /**
     * Translation happens before the parent constructor compiles the regexes.
     */
    public WildcardTypePermission(String[] wildcardPatterns) {
        super(toRegexPatterns(wildcardPatterns));
    }
}
