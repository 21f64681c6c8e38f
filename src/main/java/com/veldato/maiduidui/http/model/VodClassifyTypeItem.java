/*
 * Describes one filter category of the video classification, carrying its own list of
 * VodclassifyWordsItem entries. getTitles flattens those entries into a String array of their
 * words, kept in list order.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class VodClassifyTypeItem {
    private String fieldName;
    private int isSystem;
    private String name;
    /**
     * seq and status are stored as strings, unlike the int isSystem, and nothing here parses them.
     */
    private String seq;
    private String status;
    private String type;
    private String uuid;
    private List<VodclassifyWordsItem> words;

    public String getFieldName() {
        return this.fieldName;
    }

    public int getIsSystem() {
        return this.isSystem;
    }

    public String getName() {
        return this.name;
    }

    public String getSeq() {
        return this.seq;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public List<VodclassifyWordsItem> getWords() {
        return this.words;
    }

    /**
     * Builds a new array on every call, and the array is empty for a null or empty list. A list
     * whose words are A, B and C gives ["A", "B", "C"]. A null entry in the list raises
     * NullPointerException, while an entry whose word is null leaves null in that slot.
     */
    public String[] getTitles() {
        List<VodclassifyWordsItem> list = this.words;
        if (list == null || list.isEmpty()) {
            return new String[0];
        }
        String[] arr = new String[this.words.size()];
        for (int i = 0; i < this.words.size(); i++) {
            arr[i] = this.words.get(i).getWord();
        }
        return arr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setWords(List<VodclassifyWordsItem> words) {
        this.words = words;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
