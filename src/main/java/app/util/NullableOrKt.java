/*
 * Returns a value, or the result of a supplier when that value is null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工程侧通用空值回退。
 */
public final class NullableOrKt {

    /** 非空返自身；为空用 {@code block()} 兜底。 */
    public static <T> T valueOrElse(@Nullable T self, @NotNull Function0<? extends T> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (self == null) {
            // The block runs only on this path and may itself return null.
            return block.invoke();
        }
        return self;
    }
}
