/*
 * Holds one call event: its type name and a wall-clock time in milliseconds taken when the record
 * is constructed, so the order of creation fixes the timings.
 */
package app.miletor;

import androidx.annotation.NonNull;

public class ChainRecord {
    public final String type;
    public final long timeMillis;

    public ChainRecord(String type) {
        this.type = type;
        this.timeMillis = System.currentTimeMillis();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "Type："+type+"，Time："+getTimeMillis();
    }

}
