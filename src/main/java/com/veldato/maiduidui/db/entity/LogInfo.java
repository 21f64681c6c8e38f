package com.veldato.maiduidui.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One log line waiting in the app's log store for upload; type tells the kind of record.
 */
@Entity(tableName = "LogInfo")
public class LogInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;
    private String log;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
