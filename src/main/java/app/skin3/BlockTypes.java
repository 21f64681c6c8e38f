/*
 * Holds two integer type constants, 1 and 2, plus one shared instance that has no state.
 */
package app.skin3;

import org.jetbrains.annotations.NotNull;

public final class BlockTypes {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    @NotNull
    public static final BlockTypes INSTANCE = new BlockTypes();
}
