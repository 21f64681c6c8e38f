/*
 * Names zero, one and minus one as compile-time integer constants.
 */
package app.constants2;

public class IntConstants {
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_MINUS_ONE = -1;
}
