/*
 * A fixed set of mode descriptors, each with an id, an enabled flag and a deprecated flag.
 */
package model;

public class Mode2 {
    public static final Mode2 MODE_0 = new Mode2(0, true, false);
    /**
     * MODE_1 is the only entry with deprecated set to true.
     */
    @Deprecated
    public static final Mode2 MODE_1 = new Mode2(1, true, true);
    /**
     * MODE_2 is the only entry with enabled set to false.
     */
    public static final Mode2 MODE_2 = new Mode2(2, false, false);
    public static final Mode2 MODE_3 = new Mode2(3, true, false);
    public static final Mode2 MODE_4 = new Mode2(4, true, false);

    /**
     * The array is indexed by id: VALUES[n].id equals n for each entry.
     */
    public static final Mode2[] VALUES = new Mode2[]{
            MODE_0,
            MODE_1,
            MODE_2,
            MODE_3,
            MODE_4,
    };

    public final int id;
    public final boolean enabled;
    public final boolean deprecated;

    public Mode2(int id, boolean enabled, boolean deprecated) {
        this.id = id;
        this.enabled = enabled;
        this.deprecated = deprecated;
    }
}
