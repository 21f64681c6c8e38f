// Stand-in for the mediation SDK's number helpers (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.common.util;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** The integer value of the text (a decimal text is cut to its integer part); 0 if it is not a number. */
    public static Integer parseInt(Object value) {
        if (value == null) {
            return 0;
        }
        String text = String.valueOf(value);
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
