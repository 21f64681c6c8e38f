/*
 * Holds a single mutable integer type; the constructor and the setter accept any value, not only
 * TYPE_SIMPLE or TYPE_DETAILED.
 */
package ad.shortvideo.pendant;

public class TypedFlag {
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_DETAILED = 1;

    public int type;

    public TypedFlag(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
