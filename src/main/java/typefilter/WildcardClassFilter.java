/*
 * Each wildcard pattern is turned into a regular expression, and PatternClassFilter then matches
 * class names against the results.
 */
package typefilter;

/**
 * A Wildcard-based filter.
 *
 * <p>An asterisk allows any character except '.', two asterisks allow characters including '.' and
 * a questionmark indicates exactly one character. All other chars are not interpreted and must
 * match respectively.</p>
 *
 */
public class WildcardClassFilter extends PatternClassFilter {

    public static String[] toRegexPatterns(String[] wildcardPatterns) {
        // A null array stays null, which the superclass turns into no patterns; a null element
        // throws NullPointerException.
        if (wildcardPatterns == null) return null;
        String[] regexPatterns = new String[wildcardPatterns.length];
        for (int i = 0; i < wildcardPatterns.length; ++i) {
            String wildcard = wildcardPatterns[i];
            StringBuffer regex = new StringBuffer(wildcard.length() * 2);
            // (?u) sets the UNICODE_CASE flag at the start of every generated pattern.
            regex.append("(?u)");
            final int size = wildcard.length();
            for (int j = 0; j < size; ++j) {
                char c = wildcard.charAt(j);
                switch (c) {
                    case '*':
                        // A second '*' right after the first turns the pair into a run that may
                        // span dots; j skips it, so *** reads as ** followed by *.
                        if (j + 1 < size && wildcard.charAt(j + 1) == '*') {
                            // [\P{C}]* is any run of characters outside Unicode category C, dots
                            // included.
                            regex.append("[\\P{C}]*");
                            ++j;
                        } else {
                            // A lone '*' becomes the same class with '.' removed, so java.util.*
                            // matches java.util.List and java.util.Map$Entry but not
                            // java.util.concurrent.Future.
                            regex.append("[\\P{C}&&[^").append('.').append("]]*");
                        }
                        break;
                    case '?':
                        // An unescaped regex dot stands for exactly one character.
                        regex.append('.');
                        break;
                    case '.':
                    case '(':
                    case ')':
                    case '+':
                    case '|':
                    case '^':
                    case '$':
                        // Regex metacharacters are escaped so that they match literally.
                        regex.append('\\').append(c);
                        break;
                    case '\\':
                    case '[':
                    case ']':
                        regex.append('\\').append(c);
                        break;
                    default:
                        regex.append(c);
                }
            }
            regexPatterns[i] = regex.toString();
        }
        return regexPatterns;
    }

    public WildcardClassFilter(String[] wildcardPatterns) {
        super(toRegexPatterns(wildcardPatterns));
    }
}
