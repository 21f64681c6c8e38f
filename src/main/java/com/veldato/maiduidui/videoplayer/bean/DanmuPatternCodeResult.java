/*
 * Holds a pattern match result as an overall match flag and a list of items. Each PatternItemBean
 * records a piece of text with its source, start and end offsets (both default to 0) and may
 * reference a config model and its cache entry.
 */
package com.veldato.maiduidui.videoplayer.bean;

import java.util.List;

public class DanmuPatternCodeResult {

    private boolean isMatch;
    private List<PatternItemBean> items;

    public List<PatternItemBean> getItems() {
        return items;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setItems(List<PatternItemBean> items) {
        this.items = items;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public static class PatternItemBean {
        public String content;
        public boolean isMatch;
        public boolean isConfig;
        public int start = 0;
        public int end = 0;
        public String source;
        public DanmuAnimConfigModel config;
        public DanmuAnimCacheModel cache;
    }

}
