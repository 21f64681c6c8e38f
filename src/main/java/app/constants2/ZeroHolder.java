/*
 * Names the integer zero as a single compile-time constant.
 */
package app.constants2;

public class ZeroHolder {
    public static final int VALUE_ZERO = 0;
}
