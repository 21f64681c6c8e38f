/*
 * Collects the src values of img tags in an HTML string, in document order, with the quotes
 * removed.
 */
package app.util5;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSrcExtractor {

    /**
     * Group 1 takes everything after src= up to the next '>', so the value is cut down afterwards.
     * Matching ignores case.
     */
    public static final Pattern imgSrcPattern = Pattern.compile(
            "<img\\s+(?:[^>]*?\\s)?src\\s*=\\s*([^>]+)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE
    );

    public static List<String> extractImageSrcs(String html) {
        Matcher matcher = imgSrcPattern.matcher(html);
        List<String> imageSrcs = new ArrayList<>();
        while (matcher.find()) {
            String srcValue = matcher.group(1);
            if (srcValue == null){
                continue;
            }
            // A quoted value stops at its matching quote. If that quote is missing, the value
            // is skipped.
            if (srcValue.startsWith("'")) {
                int secondQuote = srcValue.indexOf("'", 1);
                if (secondQuote < 0) continue;
                imageSrcs.add(srcValue.substring(1, secondQuote));
            } else if (srcValue.startsWith("\"")) {
                int secondQuote = srcValue.indexOf("\"", 1);
                if (secondQuote < 0) continue;
                imageSrcs.add(srcValue.substring(1, secondQuote));
            } else {
                // An unquoted value ends at the first whitespace, so src=a.png alt=x gives a.png,
                // while src=a.png/> keeps the slash and gives a.png/.
                String[] parts = srcValue.split("\\s");
                imageSrcs.add(parts[0]);
            }
        }
        return imageSrcs;
    }
}
