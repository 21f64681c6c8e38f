package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Because keyword is unique, a duplicate search term hits the index. How that resolves depends on
 * the DAO's conflict strategy.
 */
@Entity(tableName = "VideoSearchKeyword",
        indices = {@Index(value = "keyword", unique = true)})
public class VideoSearchKeyword {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String keyword;

    // This flag is never stored, so it is false on every object read back from the table.
    @Ignore
    private boolean isShowDel = false;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }
}
