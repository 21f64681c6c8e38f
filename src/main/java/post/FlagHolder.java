/*
 * Holds one process-wide content-statement option in a volatile static field. Setters normalize it
 * through ContentStatementOptions; reset writes 0 directly. isEnabled asks ContentStatementOptions
 * whether the option marks AI-synthetic content.
 */
package post;

import app.common.ContentStatementOptions;

public final class FlagHolder {

    public static volatile int value;

    public static int getValue() {
        return value;
    }

    public static boolean isEnabled() {
        return ContentStatementOptions.isAiSynthetic(value);
    }

    public static void reset() {
        value = 0;
    }

    public static void setEnabled(boolean enabled) {
        setValue(enabled ? 1 : 0);
    }

    public static void setValue(int option) {
        value = ContentStatementOptions.normalizeOption(option);
    }
}
