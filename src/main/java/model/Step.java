/*
 * Ordered steps, each with an ordinal and a selectable flag. next and previous move between them
 * by indexing VALUES with the ordinal, and isBefore orders them.
 */
package model;

public class Step {
    public static final Step STEP_0 = new Step(0, false);
    public static final Step STEP_1 = new Step(1, true);
    public static final Step STEP_2 = new Step(2, false);
    public static final Step STEP_3 = new Step(3, true);
    public static final Step STEP_4 = new Step(4, false);
    public static final Step STEP_5 = new Step(5, true);
    public static final Step STEP_6 = new Step(6, false);
    public static final Step STEP_7 = new Step(7, true);
    public static final Step STEP_8 = new Step(8, false);
    public static final Step STEP_9 = new Step(9, true);
    public static final Step STEP_10 = new Step(10, false);
    /**
     * STEP_10_ALT shares ordinal 10 with STEP_10, but it sits at VALUES[11], so an index lookup by
     * ordinal 10 reaches STEP_10.
     */
    public static final Step STEP_10_ALT = new Step(10, true);

    public static final Step[] VALUES = new Step[]{
            STEP_0,
            STEP_1,
            STEP_2,
            STEP_3,
            STEP_4,
            STEP_5,
            STEP_6,
            STEP_7,
            STEP_8,
            STEP_9,
            STEP_10,
            STEP_10_ALT,
    };

    public final boolean selectable;
    public final int ordinal;

    public Step(int ordinal, boolean selectable) {
        this.ordinal = ordinal;
        this.selectable = selectable;
    }


    public Step next() {
        // A selectable step stays where it is. A non-selectable one moves to VALUES[ordinal+1], so
        // STEP_2 gives STEP_3 and STEP_10 gives STEP_10_ALT.
        return selectable ? this : VALUES[ordinal + 1];
    }

    public Step previous() {
        // A non-selectable step returns itself, so STEP_0 never indexes -1. A selectable step
        // returns the step one ordinal back if that step is non-selectable, as STEP_3 gives
        // STEP_2. Otherwise it falls to STEP_0, as STEP_10_ALT looks back to STEP_9 and gets
        // STEP_0.
        if (selectable) {
            Step step = VALUES[ordinal - 1];
            if (!step.selectable) {
                return step;
            } else {
                return Step.STEP_0;
            }
        }
        else {
            return this;
        }
    }

    public boolean isBefore(Step other) {
        // && binds tighter than ||, so equal ordinals count as "before" only when this step is
        // non-selectable or is STEP_9. For example, STEP_4.isBefore(STEP_4) and
        // STEP_10.isBefore(STEP_10_ALT) are true, and STEP_3.isBefore(STEP_3) is false.
        return ordinal < other.ordinal || (!selectable || STEP_9 == this) && ordinal == other.ordinal;
    }
}
