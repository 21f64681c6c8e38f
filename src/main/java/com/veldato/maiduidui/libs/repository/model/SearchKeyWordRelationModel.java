/*
 * One suggested search word and its score, with getters only, so deserialization must fill them.
 */
package com.veldato.maiduidui.libs.repository.model;

/**
 * 搜索联想词
 */
public class SearchKeyWordRelationModel {

    private String word;
    private double score;

    public String getWord() {
        return word;
    }

    public double getScore() {
        return score;
    }
}
