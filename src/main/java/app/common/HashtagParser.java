/*
 * Pulls #topic# tags out of text and returns each tag's inner text.
 */
package app.common;

import android.text.TextUtils;

import java.util.ArrayList;

import app.util5.StringUtils2;

/**
 * 话题标签解析工具类
 * 用于从文本中提取和处理话题标签
 *
 */
public class HashtagParser {
    
    // 匹配纯文本话题的正则表达式
    public static final String HASHTAG_PATTERN = "#[^#\n]{1,20}#";
    
    /**
     * 从文本中提取所有话题标签
     * @param text 需要解析的文本
     * @return 提取出的话题标签列表（不包含#符号）
     */
    public static ArrayList<String> extractHashtags(String text) {
        ArrayList<String> hashtags = new ArrayList<>();
        ArrayList<String> matches = StringUtils2.findAllMatches(text, HASHTAG_PATTERN);
        if(null != matches)
        for(String tag: matches) {
            // Strips the two enclosing # marks: "#cat#" gives "cat". "# #" is dropped by the trim
            // check, while "# cat #" is kept untrimmed as " cat ".
            String match=tag.substring(1, tag.length() -1);
            if(!TextUtils.isEmpty(match.trim())){
            hashtags.add(match);
        }
        }
        return hashtags;
    }
}
