/*
 * Holds one ad break point: an integer kind, the server time read when the object is built, and an
 * offset that starts at zero; create builds one and sets the offset in one call.
 */
package ad.shortvideo.pendant;

import app.common.ServerTimeHolder;

public class AdBreakPoint {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_NONE = -1;

    public int kind;
    public long timestamp;
    public int offset = 0;

    public AdBreakPoint(int kind) {
        this.timestamp = -1;
        // The timestamp is always the server clock at construction, never a value passed in.
        this.timestamp = ServerTimeHolder.getServerTime();
        this.kind = kind;
    }

    public static AdBreakPoint create(int kind, int offset) {
        AdBreakPoint point = new AdBreakPoint(kind);
        point.offset = offset;
        return point;
    }

    public int getKind() {
        return this.kind;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getOffset() {
        return this.offset;
    }


    public void setOffset(int offset) {
        this.offset = offset;
    }
}
