/*
 * Pairs an int position with an int kind; the one-argument constructor sets the kind to
 * TYPE_DEFAULT. STATE_IDLE and TYPE_DEFAULT both have the value 0.
 */
package app.event;

public class PositionPair {

    public static final int STATE_IDLE = 0;

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_ALT = 1;



    public int position, kind;

    public PositionPair(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    public PositionPair(int position) {
        this.position = position;
        this.kind = TYPE_DEFAULT;
    }

    public int getKind() {
        return kind;
    }

    public int getPosition() {
        return position;
    }
}
