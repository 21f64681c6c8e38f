package app.util;

import org.jetbrains.annotations.Nullable;

/**
 * Long? / Long 比较工具（工程侧通用）。
 */
public final class LongCompareKt {

    /** {@code this < target}；空值保守返回 false。 */
    public static boolean isLessThan(@Nullable Long self, long target) {
        // A null self returns false from both methods. So negating is not safe: !isLessThan(null,
        // 0) is true, yet null is not >= 0 either.
        if (self == null) {
            return false;
        }
        return self.longValue() < target;
    }

    /** {@code this <= target}；空值保守返回 false。 */
    public static boolean isLessOrEqual(@Nullable Long self, long target) {
        if (self == null) {
            return false;
        }
        return self.longValue() <= target;
    }
}
