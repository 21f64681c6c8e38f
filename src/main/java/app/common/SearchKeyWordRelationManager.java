/*
 * Holds one shared current search keyword plus a set of distinct past keywords. setKeyword
 * followed by saveCurrentKeyword moves the current keyword into the history, and reset or
 * clearKeywords empties it.
 */
package app.common;

import java.util.HashSet;
import java.util.Set;

public class SearchKeyWordRelationManager {

	public static final String TAG = "SearchKeyWordRelationManager";

	public Set<String> keywordHistory = new HashSet<String>();

	public String keyword;

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	public volatile static SearchKeyWordRelationManager instance;

	public static SearchKeyWordRelationManager getInstance() {
		if (instance == null) {
			synchronized (SearchKeyWordRelationManager.class) {
				if (instance == null) {
					instance = new SearchKeyWordRelationManager();
				}
			}
		}
		return instance;
	}

	public void saveCurrentKeyword() {
		if (!containsKeyword(keyword)) {
			keywordHistory.add(keyword);
		}
	}
	
	public void addKeyword(String keyword) {
		if (!containsKeyword(keyword)) {
			keywordHistory.add(keyword);
		}
	}

	/**
	 * Unlike clearKeywords, this also sets the current keyword to an empty string.
	 */
	public void reset() {
		keywordHistory.clear();
		keyword = "";
	}

	public String getKeyword() {
		return keyword;
	}

	public boolean containsKeyword(String keyword) {
		return keywordHistory.contains(keyword);
	}

	public void removeKeyword(String keyword) {
		if (containsKeyword(keyword)) {
			keywordHistory.remove(keyword);
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void clearKeywords() {
		keywordHistory.clear();
	}

}
