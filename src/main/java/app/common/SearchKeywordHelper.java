/*
 * Holds one process-wide search state, a current query plus a keyword set, and renders text as
 * HTML in which matches of the query and extra keywords appear in a highlight colour.
 * buildHighlightedText works in stages. First it swaps each query occurrence for a mark and fences
 * each other keyword with separators. Then it splits on the separator, HTML-encodes each piece,
 * and wraps matches in a font tag through encodeAndHighlight. Html.fromHtml turns the assembled
 * string into styled text. highlight supplies the singleton's current query.
 */
package app.common;

import android.text.Html;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchKeywordHelper {
    public static final String TAG = "SearchKeywordManager";
    /**
     * Being a HashSet, it ignores duplicates, and it has no synchronization of its own.
     */
    public Set<String> keywords;
    public String query; //搜索

    public static String highlightColor = "#00A9FF";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SearchKeywordHelper instance; // 单例
    /**
     * The first %s takes the colour and the second takes the already-encoded text.
     */
    public final static String highlightFormat = "<font color='%s'>%s</font>";

    public static SearchKeywordHelper getInstance() {
        if (instance == null) {
            synchronized (SearchKeywordHelper.class) {
                if (instance == null) {
                    instance = new SearchKeywordHelper();
                }
            }
        }

        return instance;
    }

    public SearchKeywordHelper() {
        keywords = new HashSet<>();
        query = "";
    }

    public void addKeyword(String keyword) {
        if (!hasKeyword(keyword)) {
            keywords.add(keyword);
        }
    }

    /**
     * Adds the current query as it stands, which after reset is the empty string.
     */
    public void addCurrentQuery() {
        if (!hasKeyword(query)) {
            keywords.add(query);
        }
    }

    public boolean hasKeyword(String keyword) {
        return keywords.contains(keyword);
    }

    public void removeKeyword(String keyword) {
        if (hasKeyword(keyword)) {
            keywords.remove(keyword);
        }
    }

    public void clearKeywords() {
        keywords.clear();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Clears both the keyword set and the query.
     */
    public void reset() {
        clearKeywords();
        setQuery("");
    }

    public static CharSequence highlight(String text,List<String> additionalKeywords) {
        String query = SearchKeywordHelper.getInstance().getQuery();
        return buildHighlightedText(text, query, additionalKeywords);
    }
    /**
     * @param text                原内容
     * @param query               主要高亮
     * @param additionalKeywords  附加高亮
     */
    public static CharSequence buildHighlightedText(String text, String query, List<String> additionalKeywords) {
        // Null or empty text returns an empty string rather than parsed HTML.
        if (TextUtils.isEmpty(text)) return "";
        String result = null;
        boolean isMatched = false;
        // The mark replaces every query occurrence and the separator fences additional keywords.
        // split treats the separator as a regular expression, and none of its characters are
        // special there.
        String separator = "#￥%@#￥%";
        String mark = "_@#!$@#";

        String tempText = new String(text);
        // The query is replaced first, and the loop below skips any keyword equal to the query.
        if (!TextUtils.isEmpty(query) && tempText.contains(query)) {
            tempText = tempText.replace(query, mark);
            isMatched = true;
        }
        if (additionalKeywords != null && !additionalKeywords.isEmpty()) {
            for (String keyword : additionalKeywords) {
                if (!TextUtils.isEmpty(keyword) && !TextUtils.equals(query, keyword) && tempText.contains(keyword)) {
                    // Example: text "red apple pie", query "apple", keywords ["pie"]. The text
                    // becomes "red " + mark + " " + separator + "pie" + separator. Splitting gives
                    // "red " + mark + " " and "pie".
                    tempText = tempText.replace(keyword, separator + keyword + separator);
                    isMatched = true;
                }
            }
        }
        // With no match, the text is returned as a plain String, with no HTML encoding or parsing.
        if (!isMatched) return tempText; //整个内容无匹配关键词，不需要分断处理了
        // Keywords that touch produce back-to-back separators; merging them avoids an empty piece
        // between them.
        tempText = tempText.replace(separator + separator, separator);
        String[] splitText = tempText.split(separator);
        StringBuilder builder = new StringBuilder();
        for (String item : splitText) {
            if (item == null || item.length() == 0) continue; //过滤空字符
            if (item.contains(mark)) {
                builder.append(encodeAndHighlight(item, mark, query));
            } else {
                boolean hasAdditionHighlight = false;
                if (additionalKeywords != null && !additionalKeywords.isEmpty()) {
                    for (String keyword : additionalKeywords) {
                        // Only the first listed keyword found in a piece is coloured. Other
                        // keywords in the same piece stay plain text.
                        if (!TextUtils.isEmpty(keyword) && item.contains(keyword)) {
                            builder.append(encodeAndHighlight(item, keyword, keyword));
                            hasAdditionHighlight = true;
                            break;
                        }
                    }
                }
                if (!hasAdditionHighlight) {
                    builder.append(TextUtils.htmlEncode(item));
                }
            }
        }
        result = builder.toString();
        return Html.fromHtml(result);
    }

    /**
     * Scans left to right, encoding the text between matches and replacing each target with the
     * encoded display text. For example, item "a"+mark+"b" with display "apple" gives a<font
     * color='#00A9FF'>apple</font>b.
     */
    private static String encodeAndHighlight(String item, String target, String display) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        while ((index = item.indexOf(target, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(item.substring(start, index)));
            sb.append(String.format(highlightFormat, highlightColor, TextUtils.htmlEncode(display)));
            start = index + target.length();
        }
        sb.append(TextUtils.htmlEncode(item.substring(start)));
        return sb.toString();
    }

}
