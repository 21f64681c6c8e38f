/*
 * Keeps the current search keyword and a set of keywords in one lazily created instance. The set
 * and the current keyword are independent: setKeyword alone does not add to the set.
 */
package app.common;

import java.util.HashSet;
import java.util.Set;

public class SearchKeywordManager {

    public static final String TAG = "SearchKeyWordRelationManager";

    public static volatile SearchKeywordManager instance;

    /**
     * Double-checked locking on the volatile field, so only one instance is built even under
     * concurrent first calls.
     */
    public static SearchKeywordManager getInstance() {
        if (instance == null) {
            synchronized (SearchKeywordManager.class) {
                if (instance == null) {
                    instance = new SearchKeywordManager();
                }
            }
        }
        return instance;
    }

    public String keyword;
    public Set<String> keywords = new HashSet<String>();

    /**
     * Adds the current keyword; if setKeyword was never called it is null, and HashSet stores that
     * null.
     */
    public void commitKeyword() {
        if (!containsKeyword(keyword)) {
            this.keywords.add(keyword);
        }
    }

    public void addKeyword(String keyword) {
        if (!containsKeyword(keyword)) {
            this.keywords.add(keyword);
        }
    }

    /**
     * Unlike clearKeywords, this also sets the current keyword to "".
     */
    public void reset() {
        keywords.clear();
        keyword = "";
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean containsKeyword(String kw) {
        return keywords.contains(kw);
    }

    public void removeKeyword(String keyword) {
        if (containsKeyword(keyword)) {
            keywords.remove(keyword);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clearKeywords() {
        keywords.clear();
    }
}
