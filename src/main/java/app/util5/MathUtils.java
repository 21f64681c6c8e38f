package app.util5;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic for log values. The ad logs send durations in seconds with two decimals, e.g.
 * divide(12345, 1000.0, 2) gives 12.35.
 */
public class MathUtils {

    /**
     * a / b rounded half up to scale decimals. A zero divisor gives 0.
     */
    public static double divide(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
