package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A key/value row of the app's database; the unique index keeps one value per key.
 */
@Entity(tableName = "T_KV",
        indices = {@Index(value = "key", unique = true)})
public class KVEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String key;
    private String value;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
